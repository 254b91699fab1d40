// Stand-in for androidx.appcompat's AppCompatActivity, which no registry here serves:
// a plain framework Activity, as the screens call nothing beyond it.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
