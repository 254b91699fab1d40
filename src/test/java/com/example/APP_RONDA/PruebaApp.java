package com.example.APP_RONDA;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import servidor.Servidor;

/** Runs each test with the stand-in server on this machine, and the screens' tasks on demand. */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {
    protected Servidor servidor;
    private PausedExecutorService tareas;

    @Before
    public void iniciarServidor() throws Exception {
        servidor = new Servidor(0);
        System.setProperty("servidor", "http://127.0.0.1:" + servidor.puerto());
        tareas = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tareas);
    }

    @After
    public void detenerServidor() {
        System.clearProperty("servidor");
        servidor.detener();
        tareas.shutdownNow();
    }

    /** Runs the main looper and the background tasks it starts until nothing is left to do. */
    protected void correr() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (tareas.runAll() > 0);
    }

    /** Points the screens at a port of this machine where nothing answers, as with no signal. */
    static void sinServidor() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("servidor", "http://127.0.0.1:" + s.getLocalPort());
        }
    }

    /** Picks that position of the screen's spinner and runs what the choice starts. */
    protected void elegir(Activity a, int spinner, int posicion) {
        ((Spinner) a.findViewById(spinner)).setSelection(posicion);
        correr();
    }

    /** Presses that button, runs what it starts and checks the toast it leaves. */
    protected void pulsar(Activity a, int boton, String toast) {
        a.findViewById(boton).performClick();
        correr();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The latest form posted to that path (e.g. "grabarAP2.php"), or null when none was. */
    protected Map<String, String> enviado(String ruta) {
        List<Map<String, String>> formularios = servidor.recibidos(ruta);
        return formularios.isEmpty() ? null : formularios.get(formularios.size() - 1);
    }

    /** Posts that form (name, value, name, value…) to that path (e.g. "grabarAP2.php") as the screens do. */
    static void sembrar(String ruta, String... campos) {
        List<NameValuePair> p = new ArrayList<>();
        for (int i = 0; i < campos.length; i += 2) p.add(new BasicNameValuePair(campos[i], campos[i + 1]));
        new ServiceHandler().makeServiceCall("https://ronda.example/app/" + ruta, 1, p);
    }

    /** Opens the date picker from that button and picks that day (month 1 to 12). */
    protected void elegirFecha(Activity a, int boton, int anio, int mes, int dia) {
        a.findViewById(boton).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(anio, mes - 1, dia);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        correr();
    }

    static void escribir(Activity a, int campo, String texto) {
        ((EditText) a.findViewById(campo)).setText(texto);
    }

    static String texto(Activity a, int vista) {
        return ((TextView) a.findViewById(vista)).getText().toString();
    }

    static String pista(Activity a, int campo) {
        return String.valueOf(((EditText) a.findViewById(campo)).getHint());
    }

    /** The latest dialog's title as text, or null when no dialog was shown. */
    static String tituloDialogo() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getTitle().toString().trim();
    }
}
