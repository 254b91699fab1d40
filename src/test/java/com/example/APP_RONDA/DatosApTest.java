/*
 * Drives the network-plant reading screen in a simulated Android runtime. Each test opens the
 * screen with a "tetoma" extra, fills or changes the form, presses save, and then checks the
 * toast, the form's reset, the hints shown on reselecting a plant, and the fields that reached
 * grabarAP2.php. Readings seeded on the server with sembrar, or saved by an earlier step, are what
 * later plant selections show as hints. The hour is fixed at 10 on every open, so the checks that
 * depend on the time of day behave the same on each run.
 */
package com.example.APP_RONDA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DatosApTest extends PruebaApp {

    /**
     * The "tetoma" extra reaches the server as t_etoma, so "7" shows up as t_etoma "7" in what was
     * sent.
     */
    private datosap abrir(String tetoma) {
        datosap a = Robolectric.buildActivity(datosap.class, new Intent().putExtra("tetoma", tetoma)).setup().get();
        // Pins the hour at 10, inside the span the test name camposObligatoriosEntreNueveYCatorce
        // gives for the mandatory-field checks, so those checks apply whatever the real clock
        // says.
        a.hora = 10;
        return a;
    }

    /** A full reading of the plant at that position, with the switch on. */
    private void llenar(datosap a, int planta) {
        elegir(a, R.id.spinner_seleccion_planta, planta);
        escribir(a, R.id.editTextMacroRed, "1234");
        ((Spinner) a.findViewById(R.id.spinnerNivelTanque)).setSelection(4);
        escribir(a, R.id.editTextPresionRed, "45");
        ((Switch) a.findViewById(R.id.switchRed)).setChecked(true);
        escribir(a, R.id.editTextCaudal, "12.5");
        escribir(a, R.id.editTextPh, "7.2");
        escribir(a, R.id.editTextCloroAntes, "0.8");
        escribir(a, R.id.editTextCloroDespues, "0.6");
    }

    @Test
    public void lecturaGuardadaVuelveComoPistas() {
        datosap a = abrir("7");
        llenar(a, 2);
        // After a successful save the form resets: the plant spinner returns to position 0 and the
        // total field is empty.
        pulsar(a, R.id.buttonGuardarRed, "Lectura registrada con Exito!!!!");
        Spinner planta = a.findViewById(R.id.spinner_seleccion_planta);
        assertEquals(0, planta.getSelectedItemPosition());
        assertEquals("", texto(a, R.id.editTextMacroRed));

        // Choosing the same plant again brings the saved values back as hints, not as text, and
        // restores the tank-level position and the switch.
        elegir(a, R.id.spinner_seleccion_planta, 2);
        assertEquals("1234", pista(a, R.id.editTextMacroRed));
        assertEquals("45", pista(a, R.id.editTextPresionRed));
        assertEquals("12.5", pista(a, R.id.editTextCaudal));
        assertEquals("0.8", pista(a, R.id.editTextCloroAntes));
        assertEquals(4, ((Spinner) a.findViewById(R.id.spinnerNivelTanque)).getSelectedItemPosition());
        assertTrue(((Switch) a.findViewById(R.id.switchRed)).isChecked());
        Map<String, String> enviado = enviado("grabarAP2.php");
        assertEquals("7", enviado.get("t_etoma"));
        assertEquals("40", enviado.get("nivel"));
    }

    /** The last reading of that plant on the server, running. */
    private static void enMarcha(String planta) {
        // Seeds a running reading (estado "1") for that plant, so selecting it later finds a
        // previous reading on the server.
        sembrar("grabarAP2.php", "t_etoma", "7", "planta", planta, "total", "10", "nivel", "0", "presion", "30",
                "estado", "1", "caudal", "5", "cloro_a21", "0", "cloro_a", "0.7", "cloro_d", "0.5", "ph", "7");
    }

    @Test
    public void plantasUnoYSieteCambianElFormulario() {
        enMarcha("Planta Laguna");
        enMarcha("Planta Alto");
        datosap a = abrir("7");
        // Position 1 relabels the total as "Total A RED:" and hides both the tank level and the
        // after-chlorine field.
        elegir(a, R.id.spinner_seleccion_planta, 1);
        assertEquals("Total A RED:", texto(a, R.id.textViewMacroRed));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.spinnerNivelTanque).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.editTextCloroDespues).getVisibility());
        elegir(a, R.id.spinner_seleccion_planta, 7);
        // Moving to position 7 leaves the after-chlorine field with no text, so nothing typed for
        // plant 1 carries over.
        assertEquals("", texto(a, R.id.editTextCloroDespues));
        llenar(a, 7);
        // Filling position 7 brings back the standard total label and shows the extra chlorine
        // field, so the form follows the plant chosen last.
        assertEquals(a.getString(R.string.macro), texto(a, R.id.textViewMacroRed));
        assertEquals(View.VISIBLE, a.findViewById(R.id.editTextCloroAntes21).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.editTextCloroDespues).getVisibility());
        pulsar(a, R.id.buttonGuardarRed, "Lectura registrada con Exito!!!!");
        // Position 7 is saved as "Planta Alto", and its after-chlorine value "0.6" is sent.
        assertEquals("Planta Alto", enviado("grabarAP2.php").get("planta"));
        assertEquals("0.6", enviado("grabarAP2.php").get("cloro_d"));
    }

    @Test
    public void camposObligatoriosEntreNueveYCatorce() {
        datosap a = abrir("7");
        llenar(a, 2);
        // With the pressure missing, the save is refused with the level/pressure/total message.
        // Once pressure is back, a missing pH brings the broader all-fields message. Neither
        // attempt reaches the server.
        escribir(a, R.id.editTextPresionRed, "");
        pulsar(a, R.id.buttonGuardarRed, "¡ATENCION! Son obligatorios, datos de Nivel de Pozo, Presion y Total M3.");
        escribir(a, R.id.editTextPresionRed, "45");
        escribir(a, R.id.editTextPh, "");
        pulsar(a, R.id.buttonGuardarRed, "¡ATENCION! Son Obligatorios TODOS los campos, Revisar.");
        assertNull(enviado("grabarAP2.php"));
    }

    @Test
    public void conElSwitchApagadoLasMedidasVanEnCero() {
        datosap a = abrir("7");
        llenar(a, 2);
        ((Switch) a.findViewById(R.id.switchRed)).setChecked(false);
        pulsar(a, R.id.buttonGuardarRed, "Lectura registrada con Exito!!!!");
        Map<String, String> enviado = enviado("grabarAP2.php");
        assertEquals("0", enviado.get("estado"));
        assertEquals("0", enviado.get("caudal"));
        assertEquals("0", enviado.get("cloro_a"));
        assertEquals("0", enviado.get("ph"));
        assertEquals("1234", enviado.get("total"));
    }

    @Test
    public void errorDelServidorMuestraSuDialogo() {
        // An empty "tetoma" extra leads to the server's "Error 2" reply, and the screen shows it
        // in a dialog titled "¡Problemas con el Servidor!".
        datosap a = abrir("");
        llenar(a, 2);
        pulsar(a, R.id.buttonGuardarRed, "NO SE HA PODIDO GUARDAR Error 2");
        assertEquals("¡Problemas con el Servidor!", tituloDialogo());
    }
}
