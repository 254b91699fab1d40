// Stand-in for androidx.constraintlayout's ConstraintLayout, which no registry here serves:
// a plain FrameLayout that inflates from a layout by this full name.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
