/*
 * Tests the well reading screen, where a plant is chosen first and then one of its wells. The pump
 * switch decides which water-level fields are shown, required and sent, and the hour, set by
 * reflection, decides whether missing fields block the save. Each test fills a well's form, saves,
 * and checks what reached grabarpozo2.php or that nothing did. Seeded or saved readings come back
 * as hints when the same well is selected again.
 */
package com.example.APP_RONDA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class DatosPozosTest extends PruebaApp {
    private static final String OBLIGATORIOS = "¡ATENCION! Son Obligatorios TODOS los campos, Revisar.";

    private datospozos abrir() {
        datospozos a = Robolectric.buildActivity(datospozos.class, new Intent().putExtra("tetoma", "7")).setup().get();
        // Sets the screen's hour through reflection. At 10 the missing-field checks apply;
        // camposObligatoriosSegunLaBomba later moves it to 20 and a save with gaps goes through.
        ReflectionHelpers.setField(a, "hora", 10);
        return a;
    }

    /**
     * The well spinner is filled for the chosen plant, so the plant has to be selected before the
     * well.
     */
    private void elegirPozo(datospozos a, int planta, int pozo) {
        elegir(a, R.id.spinnerSeleccionPlanta, planta);
        elegir(a, R.id.spinnerPozos, pozo);
    }

    /** A full reading of the first well of that plant ("Pozo 4" of the first), with the pump on or off. */
    private void llenar(datospozos a, int planta, boolean bomba) {
        // Well position 1 of plant 1 is saved as "Pozo 4" of "Planta Laguna"; of plant 2 it is
        // "Pozo 13" of "Planta Centro".
        elegirPozo(a, planta, 1);
        ((Switch) a.findViewById(R.id.switchPozo)).setChecked(bomba);
        escribir(a, R.id.editTextMacroPozo, "5500");
        escribir(a, R.id.editTextDinamico, "30");
        escribir(a, R.id.editTextEstatico, "22");
        escribir(a, R.id.editTextCaudalPozo, "15");
        ((Spinner) a.findViewById(R.id.spinnerHCL)).setSelection(7);
    }

    private Map<String, String> guardar(datospozos a, String toast) {
        pulsar(a, R.id.buttonGuardarPozo, toast);
        return enviado("grabarpozo2.php");
    }

    @Test
    public void lecturaDelPozoVuelveComoPistas() {
        datospozos a = abrir();
        Spinner pozo = a.findViewById(R.id.spinnerPozos);
        // The well spinner stays hidden until a plant is picked. It then holds two entries for
        // plant 1, and the total label changes to "Total LAGUNA m3:".
        assertEquals(View.INVISIBLE, pozo.getVisibility());
        llenar(a, 1, true);
        assertEquals(View.VISIBLE, pozo.getVisibility());
        assertEquals(2, pozo.getCount());
        assertEquals("Total LAGUNA m3:", texto(a, R.id.textView2));
        Map<String, String> enviado = guardar(a, "Lectura registrada con Exito!!!!");
        assertEquals("Pozo 4", enviado.get("pozo"));
        assertEquals("Planta Laguna", enviado.get("planta"));
        assertEquals(0, ((Spinner) a.findViewById(R.id.spinnerSeleccionPlanta)).getSelectedItemPosition());

        elegirPozo(a, 1, 1);
        assertEquals("5500", pista(a, R.id.editTextMacroPozo));
        assertEquals("30", pista(a, R.id.editTextDinamico));
        assertEquals("15", pista(a, R.id.editTextCaudalPozo));
        assertEquals(7, ((Spinner) a.findViewById(R.id.spinnerHCL)).getSelectedItemPosition());
        assertTrue(((Switch) a.findViewById(R.id.switchPozo)).isChecked());
    }

    @Test
    public void camposObligatoriosSegunLaBomba() {
        datospozos a = abrir();
        llenar(a, 1, true);
        // With the pump on, an empty flow blocks the save. With the pump off, an empty static
        // level blocks it too, and guardar returns null because nothing was posted.
        escribir(a, R.id.editTextCaudalPozo, "");
        guardar(a, OBLIGATORIOS);
        escribir(a, R.id.editTextCaudalPozo, "15");
        ((Switch) a.findViewById(R.id.switchPozo)).setChecked(false);
        escribir(a, R.id.editTextEstatico, "");
        ShadowToast.reset();
        assertEquals(null, guardar(a, OBLIGATORIOS));
        ((Spinner) a.findViewById(R.id.spinnerHCL)).setSelection(0);
        // At hour 20 the same gaps, with the HCL level left at position 0, no longer block the
        // save, and level position 0 is sent as "Nivel Aproximado".
        ReflectionHelpers.setField(a, "hora", 20);
        assertEquals("Nivel Aproximado", guardar(a, "Lectura registrada con Exito!!!!").get("nivelcl"));
        elegirPozo(a, 1, 1);
        assertEquals(0, ((Spinner) a.findViewById(R.id.spinnerHCL)).getSelectedItemPosition());
    }

    @Test
    public void bombaEncendidaMandaEstaticoCero() {
        datospozos a = abrir();
        llenar(a, 1, true);
        Map<String, String> enviado = guardar(a, "Lectura registrada con Exito!!!!");
        // With the pump on, the static level is sent as "0" although "22" was typed, while the
        // dynamic level "30" is kept.
        assertEquals("0", enviado.get("estatico"));
        assertEquals("30", enviado.get("dinamico"));
        assertEquals("70", enviado.get("nivelcl"));
    }

    @Test
    public void bombaApagadaMandaDinamicoYCaudalCero() {
        datospozos a = abrir();
        llenar(a, 1, false);
        Map<String, String> enviado = guardar(a, "Lectura registrada con Exito!!!!");
        // With the pump off, the dynamic level and the flow go as "0", and the static "22" is
        // sent.
        assertEquals("0", enviado.get("dinamico"));
        assertEquals("0", enviado.get("caudal"));
        assertEquals("22", enviado.get("estatico"));
    }

    /** The last reading of that well on the server, with the pump on. */
    private static void bombaEncendida(String planta, String pozo) {
        sembrar("grabarpozo2.php", "t_etoma", "7", "planta", planta, "pozo", pozo, "macrop", "100", "nivelcl", "50",
                "estado", "1", "dinamico", "20", "estatico", "0", "caudal", "8");
    }

    @Test
    public void otroPozoSinGuardarMuestraSusCampos() {
        bombaEncendida("Planta Laguna", "Pozo 4");
        bombaEncendida("Planta Centro", "Pozo 13");
        datospozos a = abrir();
        // Selecting the first well shows the dynamic level. Then, without saving, switching to
        // plant 2 with the pump on shows dynamic and flow and hides static, and the save names
        // "Pozo 13".
        elegirPozo(a, 1, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.editTextDinamico).getVisibility());
        llenar(a, 2, true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.editTextDinamico).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.editTextCaudalPozo).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.editTextEstatico).getVisibility());
        Map<String, String> enviado = guardar(a, "Lectura registrada con Exito!!!!");
        assertEquals("Pozo 13", enviado.get("pozo"));
        assertEquals("30", enviado.get("dinamico"));
    }
}
