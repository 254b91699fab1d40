package com.example.APP_RONDA;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import servidor.Servidor;

/** Runs each test with the stand-in server on this machine, and waits for the screens' tasks. */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {
    protected Servidor servidor;

    @Before
    public void iniciarServidor() throws Exception {
        servidor = new Servidor(0);
        System.setProperty("servidor", "http://127.0.0.1:" + servidor.puerto());
    }

    @After
    public void detenerServidor() {
        System.clearProperty("servidor");
        servidor.detener();
    }

    /** The latest dialog's title as text, or null when no dialog was shown. */
    static String tituloDialogo() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getTitle().toString().trim();
    }

    /** Runs the main looper until that toast shows, and returns it. */
    static String esperarToast(String texto) {
        esperar(() -> texto.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    static void esperar(BooleanSupplier listo) {
        long fin = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (listo.getAsBoolean()) return;
            if (System.currentTimeMillis() > fin) throw new AssertionError("no result in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
