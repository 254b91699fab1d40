package com.example.APP_RONDA;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the screens' background tasks have shown their result. */
final class Espera {
    private Espera() {}

    /** The latest dialog's title as text, or null when no dialog was shown. */
    static String tituloDialogo() {
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getTitle().toString().trim();
    }

    static void hasta(BooleanSupplier listo) {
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
