package com.example.APP_RONDA;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void limpiar() {
        System.clearProperty("servidor");
    }

    @Test
    public void sinServidorAvisaFaltaDeSenal() throws Exception {
        int puerto;
        try (ServerSocket s = new ServerSocket(0)) {
            puerto = s.getLocalPort();
        }
        System.setProperty("servidor", "http://127.0.0.1:" + puerto);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.user)).setText("JPEREZ");
        ((EditText) a.findViewById(R.id.password)).setText("clave");
        a.findViewById(R.id.ingresar).performClick();

        Espera.hasta(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("NO SE HA PODIDO GUARDAR Error 3", ShadowToast.getTextOfLatestToast());
        assertEquals("¡No Hay Señal de Internet!", Espera.tituloDialogo());
    }
}
