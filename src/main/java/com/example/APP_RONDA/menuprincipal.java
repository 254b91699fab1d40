/*
 * Main menu with four images, each opening another screen (datosap, datosarsenico, datospozos or
 * menulab) and passing along the "tetoma" extra received from the launching intent. Forwarding it
 * to menulab lets that menu hand it on to its own screens. The launching intent must carry extras,
 * since getExtras() is read without a check.
 */
package com.example.APP_RONDA;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class menuprincipal extends AppCompatActivity {
    private ImageView ap;
    private ImageView pozo;
    private ImageView lab;
    private String tetoma;
    private ImageView as;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menuprincipal);
        Bundle extras = getIntent().getExtras();
        // Read once here and put on every outgoing intent under the same key.
        tetoma = extras.getString("tetoma");

        ap = (ImageView)findViewById(R.id.imageView);
        // As in menulab, only the touch's first event (ACTION_DOWN) starts the screen, so one tap
        // starts it once.
        ap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return false;
                Intent i = new Intent(view.getContext(), datosap.class);
                i.putExtra("tetoma",tetoma);
                startActivityForResult(i,0);
                return false;

            }
        });
        as = (ImageView)findViewById(R.id.imageView4);
        // Opens the datosarsenico screen on the touch's first event.
        as.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return false;
                Intent i = new Intent(view.getContext(), datosarsenico.class);
                i.putExtra("tetoma",tetoma);
                startActivityForResult(i,0);
                return false;

            }
        });

        // Opens the datospozos screen.
        pozo = (ImageView)findViewById(R.id.imageView3);
        pozo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return false;
                Intent i = new Intent(view.getContext(), datospozos.class);
                i.putExtra("tetoma",tetoma);
                startActivityForResult(i,0);
                return false;

            }
        });

        // Opens the lab submenu, which expects "tetoma" in its extras and reads it without a
        // check, so this extra has to be set.
        lab = (ImageView)findViewById(R.id.imageView5);
        lab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return false;
                Intent i = new Intent(view.getContext(), menulab.class);
                i.putExtra("tetoma",tetoma);
                // Every button uses request code 0, so a result could not tell them apart.
                startActivityForResult(i,0);
                return false;

            }
        });
    }
}
