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

    private datosap abrir(String tetoma) {
        datosap a = Robolectric.buildActivity(datosap.class, new Intent().putExtra("tetoma", tetoma)).setup().get();
        a.hora = 10;
        return a;
    }




    /** A full reading of the plant at position 2, with the switch on. */
    private void llenar(datosap a) {
        elegir(a, R.id.spinner_seleccion_planta, 2);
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
        llenar(a);
        pulsar(a, R.id.buttonGuardarRed, "Lectura registrada con Exito!!!!");
        Spinner planta = a.findViewById(R.id.spinner_seleccion_planta);
        assertEquals(0, planta.getSelectedItemPosition());
        assertEquals("", texto(a, R.id.editTextMacroRed));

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

    @Test
    public void plantasUnoYSieteCambianElFormulario() {
        datosap a = abrir("7");
        elegir(a, R.id.spinner_seleccion_planta, 1);
        assertEquals("Total A RED:", texto(a, R.id.textViewMacroRed));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.spinnerNivelTanque).getVisibility());
        elegir(a, R.id.spinner_seleccion_planta, 7);
        ((Switch) a.findViewById(R.id.switchRed)).setChecked(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.editTextCloroAntes21).getVisibility());
    }

    @Test
    public void camposObligatoriosEntreNueveYCatorce() {
        datosap a = abrir("7");
        llenar(a);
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
        llenar(a);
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
        datosap a = abrir("");
        llenar(a);
        pulsar(a, R.id.buttonGuardarRed, "NO SE HA PODIDO GUARDAR Error 2");
        assertEquals("¡Problemas con el Servidor!", tituloDialogo());
    }
}
