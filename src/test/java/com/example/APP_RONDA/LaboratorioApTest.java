/*
 * Tests the network-sample lab screen, which allows a save only when the device's GPS position
 * matches a sampling point. abrirEn grants location permission, opens the screen, lets pending
 * work run, and then reports a GPS fix. The point's details, the screen's background color, the
 * save button's visibility and the status text all follow that fix. Saving posts the sample to
 * grabarlab_ap2.php and keeps the typed values as hints, and closing the screen removes its
 * location listener.
 */
package com.example.APP_RONDA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LaboratorioApTest extends PruebaApp {
    /**
     * Kept so a test can destroy the screen and check that the listener is gone.
     */
    private ActivityController<laboratorioap> pantalla;

    /** Opens the screen with location allowed, at that latitude and longitude. */
    private laboratorioap abrirEn(double latitud, double longitud) {
        // Permission is granted before the screen is built, so the screen may register for
        // location updates when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        pantalla = Robolectric.buildActivity(laboratorioap.class, new Intent().putExtra("tetoma", "7")).setup();
        laboratorioap a = pantalla.get();
        // Pending work is run before the fix is reported, so the screen already has what it needs
        // to match the position.
        correr();
        ubicar(a, latitud, longitud);
        return a;
    }

    private static LocationManager ubicacion(laboratorioap a) {
        return (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
    }

    private void ubicar(laboratorioap a, double latitud, double longitud) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitud);
        l.setLongitude(longitud);
        // The fix gets the current time, so it reads as a fresh fix.
        l.setTime(System.currentTimeMillis());
        shadowOf(ubicacion(a)).simulateLocation(l);
        correr();
    }

    private static int fondo(laboratorioap a) {
        return ((ColorDrawable) a.findViewById(R.id.layoutlab).getBackground()).getColor();
    }

    private static void llenar(laboratorioap a) {
        escribir(a, R.id.editText_clr, "0.5");
        escribir(a, R.id.editText_serie, "1234-5678");
        escribir(a, R.id.editText_lec, "123.456");
        escribir(a, R.id.editText_psi, "40");
    }

    @Test
    public void muestraJuntoAlPuntoSeGuardaYVuelveComoPistas() {
        // At this fix the labels show the point's address, number and name, "FALTA DATO" for a
        // missing value, and latitude "-33.4620". The save button is visible and the status reads
        // "CORRECTO!".
        laboratorioap a = abrirEn(-33.4610, -70.6490);
        assertEquals("Calle Los Aromos, ", texto(a, R.id.textView12));
        assertEquals("320", texto(a, R.id.textView13));
        assertEquals("Escuela Los Aromos", texto(a, R.id.textView14));
        assertEquals("FALTA DATO", texto(a, R.id.textView20));
        assertEquals("-33.4620", texto(a, R.id.textView21));
        assertEquals(View.VISIBLE, a.findViewById(R.id.buttonGuardar).getVisibility());
        assertEquals(Color.parseColor("#3ac25e"), fondo(a));
        assertEquals("CORRECTO! Ubicacion Actual: ", texto(a, R.id.textView8));

        llenar(a);
        pulsar(a, R.id.buttonGuardar, "Datos Laboratorio registrados con Exito!!!!");
        Map<String, String> enviado = enviado("grabarlab_ap2.php");
        // The device latitude -33.4610 is sent as "-33.461", the double's own text form. Chlorine
        // goes quoted as "'0.5'", and the empty pH goes as "NULL".
        assertEquals("-33.461", enviado.get("latitud"));
        assertEquals("'0.5'", enviado.get("cloro"));
        assertEquals("NULL", enviado.get("ph"));
        // After saving, the chlorine field is emptied but keeps "0.5" as its hint.
        assertEquals("", texto(a, R.id.editText_clr));
        assertEquals("0.5", pista(a, R.id.editText_clr));
        assertEquals("1234-5678", pista(a, R.id.editText_serie));
        assertEquals("40", pista(a, R.id.editText_psi));
        // One GPS listener is registered while the screen is open, and none remain after it is
        // destroyed.
        assertEquals(1, shadowOf(ubicacion(a)).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        pantalla.destroy();
        assertEquals(0, shadowOf(ubicacion(a)).getLocationUpdateListeners().size());
    }

    @Test
    public void faltanDatosObligatoriosNoGuarda() {
        laboratorioap a = abrirEn(-33.4620, -70.6480);
        llenar(a);
        // An empty reading blocks the save with the message naming all four mandatory fields, and
        // nothing is posted.
        escribir(a, R.id.editText_lec, "");
        pulsar(a, R.id.buttonGuardar, "FALTAN DATOS, REVISAR CLORO, SERIE, LECTURA Y PSI OBLIGATORIOS");
        assertNull(enviado("grabarlab_ap2.php"));
    }

    @Test
    public void valoresFueraDeNormaAvisanYElCloroAltoSeRecorta() {
        laboratorioap a = abrirEn(-33.4620, -70.6480);
        // The dialog baseline is taken after a lone "." is typed, so only the next two entries are
        // counted.
        escribir(a, R.id.editText_clr, ".");
        int dialogos = ShadowDialog.getShownDialogs().size();
        // Chlorine 0.1 and pH 9 each raise one critical dialog, which is two in all.
        escribir(a, R.id.editText_clr, "0.1");
        escribir(a, R.id.editText_ph, "9");
        assertEquals(dialogos + 2, ShadowDialog.getShownDialogs().size());
        assertEquals("¡Parametro Critico!", tituloDialogo());
        // Chlorine 12 is cut down to "10", with an error toast.
        escribir(a, R.id.editText_clr, "12");
        assertEquals("Error, Valor Cloro Muy Alto", ShadowToast.getTextOfLatestToast());
        assertEquals("10", texto(a, R.id.editText_clr));
    }

    @Test
    public void lejosDelPuntoNoSePuedeGuardar() throws Exception {
        laboratorioap a = abrirEn(-33.4620, -70.6480);
        // A new fix away from the point hides the save button, switches the background color and
        // shows "ERROR, UBICACION INCORRECTA: ".
        ubicar(a, -33.4500, -70.6600);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.buttonGuardar).getVisibility());
        assertEquals(Color.parseColor("#ff6e6e"), fondo(a));
        assertEquals("ERROR, UBICACION INCORRECTA: ", texto(a, R.id.textView8));
        // With the server unreachable, reopening at the good position still leaves the save button
        // hidden.
        sinServidor();
        a = abrirEn(-33.4620, -70.6480);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.buttonGuardar).getVisibility());
    }
}
