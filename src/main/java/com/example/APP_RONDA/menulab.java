/*
 * Lab menu with three images, each opening another screen (lab, informes or laboratorioap) and
 * passing on the "tetoma" extra it was started with. The launching intent must carry extras,
 * because getExtras() is dereferenced directly.
 */
package com.example.APP_RONDA;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class menulab extends AppCompatActivity {
    private ImageView lab;
    private ImageView inf;
    private ImageView ap;
    private String tetoma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menulab);
        Bundle extras = getIntent().getExtras();
        // Kept so each screen opened from here gets the same value under the same key.
        tetoma = extras.getString("tetoma");


        lab = (ImageView)findViewById(R.id.imageView3);
        // Only the touch's first event (ACTION_DOWN) starts the activity, so one tap (down, then
        // up) starts it once. Returning false leaves the event unconsumed.
        lab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return false;
                // The screen opened here is the lab class.
                Intent i = new Intent(view.getContext(), lab.class);
                i.putExtra("tetoma",tetoma);
                // All three buttons use request code 0, so a result could not tell them apart.
                startActivityForResult(i,0);
                return false;

            }
        });

        // Opens the informes report screen.
        inf = (ImageView)findViewById(R.id.imageView2);
        inf.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return false;
                Intent i = new Intent(view.getContext(), informes.class);
                i.putExtra("tetoma",tetoma);
                startActivityForResult(i,0);
                return false;

            }
        });

        // Opens the laboratorioap screen.
        ap = (ImageView)findViewById(R.id.imageView);
        ap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return false;
                Intent i = new Intent(view.getContext(), laboratorioap.class);
                i.putExtra("tetoma",tetoma);
                startActivityForResult(i,0);
                return false;

            }
        });


    }
}
