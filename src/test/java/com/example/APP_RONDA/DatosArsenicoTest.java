/*
 * Exercises the arsenic-removal plant screen with the same pattern: open with tetoma "7", fill one
 * plant's form, save, and read back what reached grabarAS.php. The plant position decides which
 * fields are shown and which are sent as zero. North, Calle Uno, El Juncal and Sur are the
 * positions 1 to 4. guardar pairs the button press with the expected toast and returns the posted
 * fields, or null when nothing was posted. That null is how refused saves are detected.
 */
package com.example.APP_RONDA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DatosArsenicoTest extends PruebaApp {
    /**
     * Spinner positions of the plants. Position 0 is where the spinner sits after a reset, so it
     * is not a plant.
     */
    private static final int NORTE = 1, CALLE_UNO = 2, EL_JUNCAL = 3, SUR = 4;

    private datosarsenico abrir() {
        return Robolectric.buildActivity(datosarsenico.class, new Intent().putExtra("tetoma", "7")).setup().get();
    }

    /** A full reading of that plant with the switch on. */
    private void llenar(datosarsenico a, int planta) {
        elegir(a, R.id.spinnerSeleccionPlanta, planta);
        escribir(a, R.id.editTextMacroE, "100");
        escribir(a, R.id.editTextMacroS, "90");
        ((Spinner) a.findViewById(R.id.spinnerHCL)).setSelection(5);
        ((Spinner) a.findViewById(R.id.spinnerFE)).setSelection(3);
        ((Switch) a.findViewById(R.id.switchAbatidora)).setChecked(true);
        escribir(a, R.id.editTextPresionPlanta, "40");
        escribir(a, R.id.editTextCaudalE, "10");
        escribir(a, R.id.editTextCaudalS, "9");
        escribir(a, R.id.editTextFiltro1E, "1.1");
        escribir(a, R.id.editTextFiltro1S, "1.2");
        escribir(a, R.id.editTextFiltro2E, "2.1");
        escribir(a, R.id.editTextFiltro2S, "2.2");
    }

    /**
     * Returns what the most recent save posted to grabarAS.php, or null if no save has reached it.
     */
    private Map<String, String> guardar(datosarsenico a, String toast) {
        pulsar(a, R.id.buttonGuardarAbatidora, toast);
        return enviado("grabarAS.php");
    }

    @Test
    public void lecturaGuardadaVuelveComoPistas() {
        datosarsenico a = abrir();
        llenar(a, NORTE);
        guardar(a, "Lectura registrada con Exito!!!!");
        assertEquals(0, ((Spinner) a.findViewById(R.id.spinnerSeleccionPlanta)).getSelectedItemPosition());
        assertEquals("", texto(a, R.id.editTextMacroE));

        // Reselecting North after the save shows the earlier values as hints and restores the HCL
        // position 5 and the switch.
        elegir(a, R.id.spinnerSeleccionPlanta, NORTE);
        assertEquals(5, ((Spinner) a.findViewById(R.id.spinnerHCL)).getSelectedItemPosition());
        assertTrue(((Switch) a.findViewById(R.id.switchAbatidora)).isChecked());
        assertEquals("100", pista(a, R.id.editTextMacroE));
        assertEquals("90", pista(a, R.id.editTextMacroS));
        assertEquals("40", pista(a, R.id.editTextPresionPlanta));
        assertEquals("9", pista(a, R.id.editTextCaudalS));
        assertEquals("2.2", pista(a, R.id.editTextFiltro2S));
    }

    @Test
    public void faltaTotalONivelNoGuarda() {
        datosarsenico a = abrir();
        llenar(a, NORTE);
        // A missing inlet total and an HCL level left at position 0 are both refused with the same
        // level/total message.
        escribir(a, R.id.editTextMacroE, "");
        guardar(a, "¡ATENCION! Son obligatorios, datos de Nivel de Pozo y Total M3.");
        escribir(a, R.id.editTextMacroE, "100");
        ((Spinner) a.findViewById(R.id.spinnerHCL)).setSelection(0);
        // Clears earlier toasts, so the second check with the same text proves a new toast was
        // shown and not the one left from the first refusal.
        ShadowToast.reset();
        guardar(a, "¡ATENCION! Son obligatorios, datos de Nivel de Pozo y Total M3.");
        ((Spinner) a.findViewById(R.id.spinnerHCL)).setSelection(5);
        escribir(a, R.id.editTextFiltro1S, "");
        // With total and level present, an empty filter field brings the all-fields message, and
        // nothing is posted.
        assertEquals(null, guardar(a, "¡ATENCION! Son Obligatorios TODOS los campos, Revisar."));
    }

    @Test
    public void conElSwitchApagadoLoDeMarchaVaEnCero() {
        datosarsenico a = abrir();
        llenar(a, NORTE);
        ((Switch) a.findViewById(R.id.switchAbatidora)).setChecked(false);
        Map<String, String> enviado = guardar(a, "Lectura registrada con Exito!!!!");
        assertEquals("0", enviado.get("estado"));
        assertEquals("0", enviado.get("presion"));
        assertEquals("0", enviado.get("caudale"));
        assertEquals("0", enviado.get("f2s"));
        assertEquals("90", enviado.get("macros"));
        assertEquals("50", enviado.get("nivelhcl"));
    }

    @Test
    public void elJuncalYCalleUnoNoTienenSalida() {
        datosarsenico a = abrir();
        // El Juncal shows the FE spinner but hides the outlet total.
        elegir(a, R.id.spinnerSeleccionPlanta, EL_JUNCAL);
        assertEquals(View.VISIBLE, a.findViewById(R.id.spinnerFE).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.editTextMacroS).getVisibility());
        // Calle Uno hides both the FE spinner and the outlet flow. Because those fields are
        // hidden, the save posts macros and caudales as "0" even though "90" and "9" were typed,
        // while the inlet flow "10" goes through.
        llenar(a, CALLE_UNO);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.spinnerFE).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.editTextCaudalS).getVisibility());
        Map<String, String> enviado = guardar(a, "Lectura registrada con Exito!!!!");
        assertEquals("0", enviado.get("macros"));
        assertEquals("0", enviado.get("caudales"));
        assertEquals("10", enviado.get("caudale"));
    }

    /** The last reading of that plant on the server, running. */
    private static void enMarcha(String planta) {
        sembrar("grabarAS.php", "t_etoma", "7", "planta", planta, "macroe", "50", "macros", "40", "nivelhcl", "30",
                "nivelfe", "20", "estado", "1", "presion", "35", "caudale", "6", "caudales", "5",
                "f1e", "1", "f1s", "1", "f2e", "2", "f2s", "2");
    }

    @Test
    public void otraPlantaSinGuardarMuestraSusCampos() throws Exception {
        // Seeds running readings for Sur and El Juncal, so selecting either finds a previous
        // reading.
        enMarcha("Planta Sur");
        enMarcha("El Juncal");
        datosarsenico a = abrir();
        elegir(a, R.id.spinnerSeleccionPlanta, SUR);
        assertEquals(View.VISIBLE, a.findViewById(R.id.editTextCaudalS).getVisibility());
        // Switching from Sur to El Juncal without saving hides the outlet flow again, so the field
        // layout follows the current plant and not the one shown before.
        llenar(a, EL_JUNCAL);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.editTextCaudalS).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.editTextFiltro1E).getVisibility());
        Map<String, String> enviado = guardar(a, "Lectura registrada con Exito!!!!");
        assertEquals("El Juncal", enviado.get("planta"));
        assertEquals("0", enviado.get("caudales"));
        assertEquals("10", enviado.get("caudale"));

        elegir(a, R.id.spinnerSeleccionPlanta, SUR);
        // With the server unreachable, selecting North leaves the total hint at the app's default
        // macro text and the switch off, because no previous reading comes back.
        sinServidor();
        elegir(a, R.id.spinnerSeleccionPlanta, NORTE);
        assertEquals(a.getString(R.string.macro), pista(a, R.id.editTextMacroE));
        assertFalse(((Switch) a.findViewById(R.id.switchAbatidora)).isChecked());
    }
}
