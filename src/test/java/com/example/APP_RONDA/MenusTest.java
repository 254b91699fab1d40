package com.example.APP_RONDA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenusTest extends PruebaApp {

    private static <T extends Activity> T abrir(Class<T> pantalla) {
        Intent i = new Intent().putExtra("tetoma", "7");
        return Robolectric.buildActivity(pantalla, i).setup().get();
    }

    /** A tap (down, then up) on the icon starts that screen once, with "tetoma". */
    private static void tocar(Activity menu, int icono, Class<?> destino) {
        View v = menu.findViewById(icono);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent i = shadowOf(menu).getNextStartedActivity();
        assertEquals(destino.getName(), i.getComponent().getClassName());
        assertEquals("7", i.getStringExtra("tetoma"));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void menuPrincipalAbreSusCuatroPantallas() {
        menuprincipal m = abrir(menuprincipal.class);
        tocar(m, R.id.imageView, datosap.class);
        tocar(m, R.id.imageView4, datosarsenico.class);
        tocar(m, R.id.imageView3, datospozos.class);
        tocar(m, R.id.imageView5, menulab.class);
    }

    @Test
    public void menuLabAbreSusTresPantallas() {
        menulab m = abrir(menulab.class);
        tocar(m, R.id.imageView3, lab.class);
        tocar(m, R.id.imageView2, informes.class);
        tocar(m, R.id.imageView, laboratorioap.class);
    }
}
