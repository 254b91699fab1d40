/*
 * Checks the daily report screen built from readings that the plant screen posts to grabarAP2.php.
 * Before each test two readings are seeded, then the screen asks informeAP.php for the day and
 * fills a grid with one map per reading. The tests check how each card formats its values, copying
 * a card to the clipboard, the toggle between sort orders, picking another date, and what a lost
 * connection clears.
 */
package com.example.APP_RONDA;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InformesTest extends PruebaApp {
    private informes a;
    private GridView grilla;

    /** Today's readings of two plants, posted as the plant screen posts them. */
    @Before
    public void dosLecturasDeHoy() {
        // Sur has total "0", flow "12", pressure "25" and state "1". Centro has total "5000", flow
        // "0", pressure "42.5" and state "0". These values drive the card texts asserted below.
        lectura("Planta Sur", "0", "12", "25", "0.8", "1.5", "1");
        lectura("Planta Centro", "5000", "0", "42.5", "0.4", "0", "0");
        a = Robolectric.buildActivity(informes.class).setup().get();
        grilla = a.findViewById(R.id.gridview1);
    }

    private void lectura(String planta, String total, String caudal, String presion, String cloroA, String cloroA21, String estado) {
        sembrar("grabarAP2.php", "t_etoma", "7", "planta", planta, "total", total, "nivel", "60", "presion", presion,
                "estado", estado, "caudal", caudal, "cloro_a21", cloroA21, "cloro_a", cloroA, "cloro_d", "0.5", "ph", "7.1");
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> tarjeta(int i) {
        // Each grid item is a map from a card label such as "Total" or "Estado" to its full
        // display text.
        return (Map<String, String>) grilla.getItemAtPosition(i);
    }

    private void tocar(int id) {
        a.findViewById(id).performClick();
        correr();
    }

    @Test
    public void reporteDelDiaMuestraUnaTarjetaPorLectura() {
        tocar(R.id.btnObtener);
        assertEquals(2, grilla.getCount());
        Map<String, String> sur = tarjeta(0);
        assertEquals("Planta Sur", sur.get("planta"));
        // A zero total or flow is shown as "--", and 5000 as "Macro: 5000 m3". Sur's pressure 25
        // appears as "**25**", while Centro's 42.5 is rounded to "43". State "1" reads
        // "Funcionando" and "0" reads "Detenida".
        assertEquals("Total: --", sur.get("Total"));
        assertEquals("Presion: **25** psi", sur.get("Presion"));
        assertEquals("Cloro Antes: 0.8", sur.get("Cloro Antes"));
        assertEquals("Estado: Funcionando", sur.get("Estado"));
        Map<String, String> centro = tarjeta(1);
        assertEquals("Macro: 5000 m3", centro.get("Total"));
        assertEquals("Caudal: --", centro.get("Caudal"));
        assertEquals("Presion: 43 psi", centro.get("Presion"));
        assertEquals("Estado: Detenida", centro.get("Estado"));

        // Tapping a card copies its text and shows "Reporte Copiado". The copy starts with the
        // plant, the card's date, the state and the total, one per line, before the flow line.
        grilla.performItemClick(null, 0, 0);
        assertEquals("Reporte Copiado", ShadowToast.getTextOfLatestToast());
        ClipboardManager portapapeles = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        String copiado = portapapeles.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("Planta Sur\n" + sur.get("fecha") + "\nEstado: Funcionando\nTotal: --", copiado.substring(0, copiado.indexOf("\nCaudal")));
    }

    @Test
    public void elFiltroAlternaElOrden() {
        TextView filtro = a.findViewById(R.id.textFilter);
        // The first press sends tipofiltro "1" and sorts by plant, so Centro comes first. The
        // second sends "0" and sorts by date, which puts Sur, posted first, back on top.
        tocar(R.id.btnFilter);
        assertEquals("Ordenado por planta", filtro.getText().toString());
        assertEquals("1", servidor.recibidos("informeAP.php").get(0).get("tipofiltro"));
        assertEquals("Planta Centro", tarjeta(0).get("planta"));
        tocar(R.id.btnFilter);
        assertEquals("Ordenado por fecha", filtro.getText().toString());
        assertEquals("0", servidor.recibidos("informeAP.php").get(1).get("tipofiltro"));
        assertEquals("Planta Sur", tarjeta(0).get("planta"));
    }

    @Test
    public void unDiaSinLecturasDejaLaGrillaVacia() {
        tocar(R.id.btnObtener);
        assertEquals(2, grilla.getCount());
        // The picked date is sent as "2020-01-15", zero-padded, and a day with no readings leaves
        // the grid empty.
        elegirFecha(a, R.id.btnFecha, 2020, 1, 15);
        assertEquals("2020-01-15", servidor.recibidos("informeAP.php").get(1).get("fecha"));
        assertEquals(0, grilla.getCount());
    }

    @Test
    public void sinSenalNoQuedanLasTarjetasNiDiceSincronizado() throws Exception {
        tocar(R.id.btnObtener);
        assertEquals("Sincronizado!", texto(a, R.id.sync));
        // When the server cannot be reached, a new request empties the grid and the status changes
        // from "Sincronizado!" to "No Sincronizado!".
        sinServidor();
        tocar(R.id.btnObtener);
        assertEquals(0, grilla.getCount());
        assertEquals("No Sincronizado!", texto(a, R.id.sync));
    }
}
