package com.example.APP_RONDA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends PruebaApp {

    private MainActivity ingresar(String usuario, String clave) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.user)).setText(usuario);
        ((EditText) a.findViewById(R.id.password)).setText(clave);
        a.findViewById(R.id.ingresar).performClick();
        return a;
    }

    @Test
    public void usuarioCorrectoAbreElMenuConSuId() {
        MainActivity a = ingresar("jperez", "ronda2024");
        correr();
        assertEquals("Correcto, Bienvenido.", ShadowToast.getTextOfLatestToast());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(menuprincipal.class.getName(), i.getComponent().getClassName());
        assertEquals("7", i.getStringExtra("tetoma"));
        a = ingresar(" jperez ", "ronda2024");
        correr();
        assertEquals(menuprincipal.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claveIncorrectaNoEntra() {
        MainActivity a = ingresar("JPEREZ", "otra");
        correr();
        assertEquals("Usuario o Clave Incorrecto..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a = ingresar("", "otra");
        correr();
        assertEquals("Usuario o Clave Incorrecto..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sinServidorAvisaFaltaDeSenal() throws Exception {
        sinServidor();
        ingresar("JPEREZ", "ronda2024");
        correr();
        assertEquals("NO SE HA PODIDO GUARDAR Error 3", ShadowToast.getTextOfLatestToast());
        assertEquals("¡No Hay Señal de Internet!", tituloDialogo());
    }
}
