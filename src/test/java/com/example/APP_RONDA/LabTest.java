/*
 * Tests the plant lab-analysis screen, where a plant and then a date are chosen before the values
 * can be typed and saved to grabarlab.php. Values are posted quoted, and empty fields are posted
 * as "NULL". Reselecting a plant and the saved date brings the analysis back as hints. Typed
 * values outside the expected range raise a "¡Parametro Critico!" dialog, and values above a
 * ceiling are cut down to it with a toast.
 */
package com.example.APP_RONDA;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LabTest extends PruebaApp {

    private lab abrir() {
        return Robolectric.buildActivity(lab.class, new Intent().putExtra("tetoma", "7")).setup().get();
    }

    @Test
    public void analisisGuardadoVuelveParaEsaPlantaYFecha() {
        lab a = abrir();
        // The date button appears only after a plant is picked. Plant 1 hides the FE field; plant
        // 3 shows it.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.buttonFecha).getVisibility());
        elegir(a, R.id.spinnerSeleccionPlanta, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.buttonFecha).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.editText_FE).getVisibility());
        elegirFecha(a, R.id.buttonFecha, 2026, 11, 5);
        assertEquals("2026-11-05", texto(a, R.id.buttonFecha));
        escribir(a, R.id.editText_phe, "7.5");
        escribir(a, R.id.editText_phs, "7.1");
        escribir(a, R.id.editText_ase, "40");
        escribir(a, R.id.editText_ass, "8");
        pulsar(a, R.id.buttonGuardarlab, "Datos Laboratorio registrados con Exito!!!!");
        assertEquals(0, ((Spinner) a.findViewById(R.id.spinnerSeleccionPlanta)).getSelectedItemPosition());
        Map<String, String> enviado = enviado("grabarlab.php");
        assertEquals("2026-11-05", enviado.get("fechaSel"));
        // The pH "7.5" is posted wrapped in single quotes, while the untouched phr field is posted
        // as "NULL".
        assertEquals("'7.5'", enviado.get("phe"));
        assertEquals("NULL", enviado.get("phr"));

        elegir(a, R.id.spinnerSeleccionPlanta, 1);
        // Before a date is chosen the pH hint is "00.00". Choosing 2026-11-05 again loads that
        // day's saved values as hints.
        assertEquals("00.00", pista(a, R.id.editText_phe));
        elegirFecha(a, R.id.buttonFecha, 2026, 11, 5);
        assertEquals("7.5", pista(a, R.id.editText_phe));
        assertEquals("8", pista(a, R.id.editText_ass));
        elegir(a, R.id.spinnerSeleccionPlanta, 3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.editText_FE).getVisibility());
    }

    /** Typing that value raises one more "¡Parametro Critico!" dialog. */
    private static void critico(lab a, int campo, String valor) {
        // Counts dialogs before and after typing, so exactly one new dialog must appear for the
        // value.
        int antes = ShadowDialog.getShownDialogs().size();
        escribir(a, campo, valor);
        assertEquals(antes + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("¡Parametro Critico!", tituloDialogo());
    }

    @Test
    public void valoresFueraDeNormaAvisanYLosAltosSeRecortan() {
        lab a = abrir();
        elegir(a, R.id.spinnerSeleccionPlanta, 3);
        // The dialog baseline is taken after a lone "." is typed, so anything that entry shows is
        // left out of the count.
        escribir(a, R.id.editText_FE, ".");
        int dialogos = ShadowDialog.getShownDialogs().size();
        // pH 7, arsenic 5 and FE 0.2 raise no dialog, while 9, 20 and 1 each raise one.
        escribir(a, R.id.editText_phs, "7");
        escribir(a, R.id.editText_ass, "5");
        escribir(a, R.id.editText_FE, "0.2");
        assertEquals(dialogos, ShadowDialog.getShownDialogs().size());
        critico(a, R.id.editText_phs, "9");
        critico(a, R.id.editText_ass, "20");
        critico(a, R.id.editText_FE, "1");
        // Values above the ceiling are replaced in the field: pH 15 becomes "14", arsenic 200
        // becomes "150" and FE 6 becomes "5", each with its own "Muy Alto" toast.
        escribir(a, R.id.editText_phe, "15");
        assertEquals("Valor pH Entrada Muy Alto", ShadowToast.getTextOfLatestToast());
        assertEquals("14", texto(a, R.id.editText_phe));
        escribir(a, R.id.editText_ase, "200");
        assertEquals("Valor Arsenico Entrada Muy Alto", ShadowToast.getTextOfLatestToast());
        assertEquals("150", texto(a, R.id.editText_ase));
        escribir(a, R.id.editText_FE, "6");
        assertEquals("Valor Fe Entrada Muy Alto", ShadowToast.getTextOfLatestToast());
        assertEquals("5", texto(a, R.id.editText_FE));
    }
}
