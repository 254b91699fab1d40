/*
 * Collects one reading for a plant chosen from a spinner and posts it to a server endpoint.
 * Picking a plant shows the base fields, adjusted by plant name, and starts cargadatos, which
 * fetches that plant's records into datosList. cargartextviews then turns the first record into
 * level selections and field hints and sets the on/off switch, whose listener shows or hides the
 * running fields. The save button checks the visible fields and starts GrabarDatosAS, which reads
 * the widgets, sends them with the tetoma extra, and maps the reply to a status code shown as a
 * toast and, on failure, an alert. Both tasks share one progress dialog field, and a successful
 * save blanks the form and returns the plant spinner to its first item.
 */
package com.example.APP_RONDA;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class datosarsenico extends AppCompatActivity {

    private String tetoma;
    /**
     * Endpoint that receives a reading; GrabarDatosAS posts to it and expects a JSON object with a
     * boolean "error" key.
     */
    private String URL_GRABAR= "https://app-host.example/app/grabarAS.php";
    /**
     * Endpoint that returns a plant's earlier readings as a JSON array under "datosarsenico";
     * cargadatos queries it.
     */
    private String URL_DATOS = "https://app-host.example/app/datosAS.php";

    /**
     * Records from the last load, filled on the cargadatos background thread and read afterwards
     * by cargartextviews on the UI thread; only the first entry is ever applied to the form.
     */
    private ArrayList<datos2> datosList;

    private TextView entradamacro;
    private TextView salidamacro;
    private TextView caudalentrada;
    private TextView caudalsalida;
    private TextView hcl;
    private TextView fcl;
    private TextView presion;
    private TextView filtro1;
    private TextView filtro2;
    private TextView abatidora;

    private Spinner nombrePlanta;
    private Button botonGuardar;
    private Spinner nivelHCL;
    private Spinner nivelfeCl;
    private Switch onOff;

    private EditText caudalE;
    private EditText macroE;
    private EditText caudalS;
    private EditText macroS;
    private EditText presionAs;
    private EditText f1E;
    private EditText f1S;
    private EditText f2E;
    private EditText f2S;

    /**
     * Shared by both tasks: each onPreExecute replaces it with a new dialog, and each
     * onPostExecute dismisses whatever it holds at that point.
     */
    ProgressDialog pDialog;

    /**
     * String flag "1" or "0" sent as estado; GrabarDatosAS sets it from the switch at send time,
     * so the "0" given in onCreate only holds until the first save.
     */
    private String funcionando;
    /**
     * Name of the selected plant, null until an item whose id is not 0 is picked; activarboton and
     * activarform compare it with plant names, so neither may run before it is set.
     */
    private String plantaselect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datosarsenico);

        botonGuardar = (Button)findViewById(R.id.buttonGuardarAbatidora);

        datosList = new ArrayList<>();
        entradamacro = (TextView)findViewById(R.id.textViewEntrada);
        salidamacro = (TextView)findViewById(R.id.textViewSalida2);
        caudalentrada = (TextView)findViewById(R.id.textViewEntrada2);
        caudalsalida = (TextView)findViewById(R.id.textViewSalida);
        hcl = (TextView)findViewById(R.id.textViewHCL);
        fcl = (TextView)findViewById(R.id.textViewFECL);
        presion = (TextView)findViewById(R.id.textViewPresionPlanta);
        filtro1 = (TextView)findViewById(R.id.textViewFiltro1);
        filtro2 = (TextView)findViewById(R.id.textViewFiltro2);
        abatidora = (TextView)findViewById(R.id.textViewAbatidora);

        nombrePlanta = (Spinner) findViewById(R.id.spinnerSeleccionPlanta);
        nivelHCL = (Spinner)findViewById(R.id.spinnerHCL);
        nivelfeCl = (Spinner)findViewById(R.id.spinnerFE);

        onOff = (Switch)findViewById(R.id.switchAbatidora);

        caudalE = (EditText)findViewById(R.id.editTextCaudalE);
        macroE = (EditText)findViewById(R.id.editTextMacroE);
        caudalS = (EditText)findViewById(R.id.editTextCaudalS);
        macroS = (EditText)findViewById(R.id.editTextMacroS);
        presionAs = (EditText)findViewById(R.id.editTextPresionPlanta);
        f1E = (EditText)findViewById(R.id.editTextFiltro1E);
        f2E = (EditText)findViewById(R.id.editTextFiltro2E);
        f1S = (EditText)findViewById(R.id.editTextFiltro1S);
        f2S = (EditText)findViewById(R.id.editTextFiltro2S);

        // Requires the launching intent to carry extras; the value is sent unchanged as t_etoma
        // with every save.
        tetoma = getIntent().getExtras().getString("tetoma");
        funcionando = "0";


        //SETONCLICK LISTENERS DE BOTON GUARDAR
        botonGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A hidden field cannot be filled in by the user, so it gets a fixed value here
                // (position 1 for the iron level, "0" for the outlet totals) before the checks
                // below read it.
                if (nivelfeCl.getVisibility() == View.INVISIBLE) {
                    nivelfeCl.setSelection(1);
                }

                if (macroS.getVisibility() == View.INVISIBLE) {
                    macroS.setText("0");
                }

                if (caudalS.getVisibility() == View.INVISIBLE) {
                    caudalS.setText("0");
                }


                // This base check applies whether or not the plant is running: both totals must be
                // non-empty and neither level spinner may show the "Nivel Aproximado" text.
                if (macroE.getText().toString().equals("") || macroS.getText().toString().equals("")
                        || nivelHCL.getSelectedItem().toString().equals("Nivel Aproximado")
                        || nivelfeCl.getSelectedItem().toString().equals("Nivel Aproximado")) {

                    Toast.makeText(getApplicationContext(),
                            "¡ATENCION! Son obligatorios, datos de Nivel de Pozo y Total M3.",
                            Toast.LENGTH_SHORT).show();

                } else {
                    // With the switch on, the running fields must also be filled; with it off they
                    // are not checked, because GrabarDatosAS then sends "0" for each of them.
                    if (onOff.isChecked()) {

                        if (caudalE.getText().toString().equals("") || presionAs.getText().toString().equals("") || caudalS.getText().toString().equals("")
                                || f1E.getText().toString().equals("") || f1S.getText().toString().equals("") || f2E.getText().toString()
                                .equals("") || f2S.getText().toString().equals("")) {

                            Toast.makeText(getApplicationContext(),
                                    "¡ATENCION! Son Obligatorios TODOS los campos, Revisar.",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // The task gets the plant name as its only argument; every other value
                            // is read from the widgets when the task runs.
                            new GrabarDatosAS().execute(nombrePlanta.getSelectedItem().toString());
                        }
                    } else {
                        new GrabarDatosAS().execute(nombrePlanta.getSelectedItem().toString());
                    }
                }
            }
        });
        //FIN SETONCLICK LISTENERS DE BOTON GUARDAR


        //SETONCLICK ITEMSELECT DE SPINNER DE PLANTAS

        nombrePlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Android also calls this when the spinner is first laid out, so an initial item
                // with id 0 keeps the whole form hidden until a plant is picked.
                if (nombrePlanta.getSelectedItemId() == 0) {
                    desactivarboton();
                    desactivarform();
                } else {
                    // Must be set before activarboton and before the load finishes, since both
                    // paths compare it with plant names.
                    plantaselect= nombrePlanta.getItemAtPosition(i).toString();
                    // Unchecked as blancos does, so the load's setChecked fires the switch
                    // listener and shows the fields that match this plant's reading.
                    onOff.setChecked(false);
                    // The load runs in the background; activarboton below shows the base fields at
                    // once, and the earlier values arrive later through cargartextviews.
                    new cargadatos().execute(plantaselect);
                    activarboton();
                }
            }

            // Nothing to do here; the form keeps whatever state it had.
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

        //onChange de switch
        onOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This also fires on programmatic setChecked calls that change the state. The plant
                // listener unchecks the switch, so the call in cargartextviews shows the form too.
                if (isChecked) {
                    activarform();
                } else {
                    desactivarform();
                }
            }
        });

    }

    //dejar en blanco
    private void blancos() {
        // If the switch was on, unchecking it fires the switch listener, which hides the running
        // fields.
        onOff.setChecked(false);
        nivelHCL.setSelection(0);
        nivelfeCl.setSelection(0);
        caudalE.setText("");
        macroE.setText("");
        caudalS.setText("");
        macroS.setText("");
        presionAs.setText("");
        f1E.setText("");
        f1S.setText("");
        f2E.setText("");
        f2S.setText("");
    }

    /**
     * Restores the default hints; cargartextviews calls this first and then overrides them with
     * the last recorded values.
     */
    private void hintsblancos() {
        macroE.setHint(R.string.macro);
        macroS.setHint(R.string.macro);
        caudalE.setHint(R.string.caudal);
        caudalS.setHint(R.string.caudal);
        presionAs.setHint(R.string.cero);
        f1E.setHint(R.string.entrada);
        f1S.setHint(R.string.salida);
        f2E.setHint(R.string.entrada);
        f2S.setHint(R.string.salida);
    }

    //aparecer panel y boton de guardar
    private void activarboton() {
        onOff.setVisibility(View.VISIBLE);
        abatidora.setVisibility(View.VISIBLE);
        entradamacro.setVisibility(View.VISIBLE);
        macroE.setVisibility(View.VISIBLE);
        hcl.setVisibility(View.VISIBLE);
        nivelHCL.setVisibility(View.VISIBLE);

        // For "El Juncal" and "Calle Uno" the outlet total is hidden, and the save listener then
        // fills it with "0".
        if(plantaselect.equals("El Juncal") || plantaselect.equals("Calle Uno") ){
            macroS.setVisibility(View.INVISIBLE);
            salidamacro.setVisibility(View.INVISIBLE);
        }else {
            salidamacro.setVisibility(View.VISIBLE);
            macroS.setVisibility(View.VISIBLE);
        }
        // Only "El Juncal" shows the iron level spinner; for any other plant the save listener
        // sets it to position 1 before checking.
        if (plantaselect.equals("El Juncal")) {
            nivelfeCl.setVisibility(View.VISIBLE);
            fcl.setVisibility(View.VISIBLE);
        } else {
            nivelfeCl.setVisibility(View.INVISIBLE);
            fcl.setVisibility(View.INVISIBLE);
        }

        botonGuardar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the switch, the base fields and the save button; used when the id-0 item is selected
     * and after a successful save.
     */
    private void desactivarboton() {
        onOff.setVisibility(View.INVISIBLE);
        abatidora.setVisibility(View.INVISIBLE);
        entradamacro.setVisibility(View.INVISIBLE);
        salidamacro.setVisibility(View.INVISIBLE);
        macroE.setVisibility(View.INVISIBLE);
        macroS.setVisibility(View.INVISIBLE);
        salidamacro.setVisibility(View.INVISIBLE);
        hcl.setVisibility(View.INVISIBLE);
        nivelHCL.setVisibility(View.INVISIBLE);
        fcl.setVisibility(View.INVISIBLE);
        nivelfeCl.setVisibility(View.INVISIBLE);
        botonGuardar.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the running fields and reads plantaselect, so a plant must already be selected. The
     * outlet flow stays hidden for the same two plants whose outlet total is hidden.
     */
    private void activarform() {

        if(plantaselect.equals("El Juncal") || plantaselect.equals("Calle Uno") ){
            caudalsalida.setVisibility(View.INVISIBLE);
            caudalS.setVisibility(View.INVISIBLE);
        }else {
            caudalsalida.setVisibility(View.VISIBLE);
            caudalS.setVisibility(View.VISIBLE);
        }

        presion.setVisibility(View.VISIBLE);
        presionAs.setVisibility(View.VISIBLE);
        caudalentrada.setVisibility(View.VISIBLE);
        caudalE.setVisibility(View.VISIBLE);
        filtro1.setVisibility(View.VISIBLE);
        filtro2.setVisibility(View.VISIBLE);
        f1E.setVisibility(View.VISIBLE);
        f1S.setVisibility(View.VISIBLE);
        f2E.setVisibility(View.VISIBLE);
        f2S.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every running field regardless of plant; the text they hold is left as it is.
     */
    private void desactivarform() {
        presion.setVisibility(View.INVISIBLE);
        presionAs.setVisibility(View.INVISIBLE);
        caudalentrada.setVisibility(View.INVISIBLE);
        caudalsalida.setVisibility(View.INVISIBLE);
        caudalE.setVisibility(View.INVISIBLE);
        caudalS.setVisibility(View.INVISIBLE);
        filtro1.setVisibility(View.INVISIBLE);
        filtro2.setVisibility(View.INVISIBLE);
        f1E.setVisibility(View.INVISIBLE);
        f1S.setVisibility(View.INVISIBLE);
        f2E.setVisibility(View.INVISIBLE);
        f2S.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies the first loaded record to the form, or returns the form to its empty state when the
     * load produced no records.
     */
    private void cargartextviews(){
    if(datosList.size()>0) {
        String estado = datosList.get(0).getestado();

        // The stored level must parse as an integer. Each multiple of ten from 10 to 100 maps to
        // spinner position value/10, so 70 selects position 7; any other value leaves the current
        // selection unchanged.
        int nivelhcl = Integer.parseInt(datosList.get(0).getnivelhcl());

        if (nivelhcl == 10) {
            nivelHCL.setSelection(1);
        }
        if (nivelhcl == 20) {
            nivelHCL.setSelection(2);
        }
        if (nivelhcl == 30) {
            nivelHCL.setSelection(3);
        }
        if (nivelhcl == 40) {
            nivelHCL.setSelection(4);
        }
        if (nivelhcl == 50) {
            nivelHCL.setSelection(5);
        }
        if (nivelhcl == 60) {
            nivelHCL.setSelection(6);
        }
        if (nivelhcl == 70) {
            nivelHCL.setSelection(7);
        }
        if (nivelhcl == 80) {
            nivelHCL.setSelection(8);
        }
        if (nivelhcl == 90) {
            nivelHCL.setSelection(9);
        }
        if (nivelhcl == 100) {
            nivelHCL.setSelection(10);
        }

        // Same mapping for the iron level: a stored 30 selects position 3 of nivelfeCl.
        int nivelfe = Integer.parseInt(datosList.get(0).getnivelfe());

        if (nivelfe == 10) {
            nivelfeCl.setSelection(1);
        }
        if (nivelfe == 20) {
            nivelfeCl.setSelection(2);
        }
        if (nivelfe == 30) {
            nivelfeCl.setSelection(3);
        }
        if (nivelfe == 40) {
            nivelfeCl.setSelection(4);
        }
        if (nivelfe == 50) {
            nivelfeCl.setSelection(5);
        }
        if (nivelfe == 60) {
            nivelfeCl.setSelection(6);
        }
        if (nivelfe == 70) {
            nivelfeCl.setSelection(7);
        }
        if (nivelfe == 80) {
            nivelfeCl.setSelection(8);
        }
        if (nivelfe == 90) {
            nivelfeCl.setSelection(9);
        }
        if (nivelfe == 100) {
            nivelfeCl.setSelection(10);
        }

        // The last reading is shown as a hint, not as text. The fields stay empty, so the user
        // must enter a new value to pass validation. The default hints come first, so a stopped
        // plant does not keep an earlier plant's running values.
        hintsblancos();
        // Concatenating with an empty string turns the getter result into hint text.
        macroE.setHint(datosList.get(0).getmacroe()+"");
        macroS.setHint(datosList.get(0).getmacros()+"");

        // Starts as off, so a record whose estado is not "1" leaves the switch unchecked.
        boolean value = false;


        // Running-field hints are only filled when the last record has estado "1". Checking the
        // switch, unchecked by the plant listener, then shows the form through its listener.
        if (estado.equals("1")) {
            caudalE.setHint(datosList.get(0).getcaudale()+"");
            caudalS.setHint(datosList.get(0).getcaudales()+"");
            presionAs.setHint(datosList.get(0).getpresion()+"");
            f1E.setHint(datosList.get(0).getf1e()+"");
            f1S.setHint(datosList.get(0).getf1s()+"");
            f2E.setHint(datosList.get(0).getf2e()+"");
            f2S.setHint(datosList.get(0).getf2s()+"");

            value = true;

        }

        // Set after the hints, so activarform shows fields that already carry this record's
        // values; setting false on a switch that is already unchecked does not fire the listener.
        onOff.setChecked(value);

    }else{
        // With no records, blancos unchecks the switch and clears every field, and hintsblancos
        // puts the default hints back.
        desactivarform();
        blancos();
        hintsblancos();
    }

    }

    // SUB CLASSE ASYNC TASK PARA GRABAR DATOS
private class GrabarDatosAS extends AsyncTask<String, Void, Void> {

    /**
     * Outcome read in onPostExecute: 0 when the reply could not be parsed or had no boolean
     * "error", 1 saved, 2 server reported an error, 3 no reply at all.
     */
    int GuardadoExitoso = 0;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Not cancelable, so the user cannot act on the form while the save is in flight.
        pDialog = new ProgressDialog(datosarsenico.this);
        pDialog.setMessage("Grabando Datos....");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected Void doInBackground(String... arg0) {

        String planta = arg0[0];

        // The estado flag comes from the switch as it stands when the task runs, not when the
        // button was pressed.
        if (onOff.isChecked()) {
            funcionando = "1";
        } else {
            funcionando = "0";
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Base values are always sent, including the "0" and position-1 values forced on hidden
        // fields.
        params.add(new BasicNameValuePair("t_etoma", tetoma));
        params.add(new BasicNameValuePair("planta", planta));
        params.add(new BasicNameValuePair("macroe", macroE.getText().toString()));
        params.add(new BasicNameValuePair("macros", macroS.getText().toString()));
        params.add(new BasicNameValuePair("nivelhcl", nivelHCL.getSelectedItem().toString()));
        params.add(new BasicNameValuePair("nivelfe", nivelfeCl.getSelectedItem().toString()));

        // The running branch sends the typed values; the other branch sends the flag itself, "0",
        // for estado and every running field.
        if (funcionando == "1") {
            params.add(new BasicNameValuePair("estado", funcionando));
            params.add(new BasicNameValuePair("presion", presionAs.getText().toString()));
            params.add(new BasicNameValuePair("caudale", caudalE.getText().toString()));
            params.add(new BasicNameValuePair("caudales", caudalS.getText().toString()));
            params.add(new BasicNameValuePair("f1e", f1E.getText().toString()));
            params.add(new BasicNameValuePair("f1s", f1S.getText().toString()));
            params.add(new BasicNameValuePair("f2e", f2E.getText().toString()));
            params.add(new BasicNameValuePair("f2s", f2S.getText().toString()));

        } else {
            params.add(new BasicNameValuePair("estado", funcionando));
            params.add(new BasicNameValuePair("presion", funcionando));
            params.add(new BasicNameValuePair("caudale", funcionando));
            params.add(new BasicNameValuePair("caudales", funcionando));
            params.add(new BasicNameValuePair("f1e", funcionando));
            params.add(new BasicNameValuePair("f1s", funcionando));
            params.add(new BasicNameValuePair("f2e", funcionando));
            params.add(new BasicNameValuePair("f2s", funcionando));
        }

        // Runs on the background thread; a null result is treated as no connection and gives code
        // 3.
        String jsonStr = new ServiceHandler().makeServiceCall(URL_GRABAR, 1, params);

        Log.d("Create Response: ", "> " + jsonStr);

        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);

                // getBoolean throws if the key is missing or not a boolean, which lands in the
                // catch and leaves the code at 0.
                boolean error = jsonObj.getBoolean("error");

                // Checking for error node in json
                if (!error) {
                    GuardadoExitoso = 1;
                } else {
                    GuardadoExitoso = 2;
                    // The server's message is only logged; the user sees the generic server
                    // dialog.
                    Log.e("Error en la creacion: ", "> " + jsonObj.getString("message"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            GuardadoExitoso = 3;
            Log.e("JSON Data", "No ha recibido ningún dato desde el servidor!");
        }

        return null;

    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Dismiss the progress dialog
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }

        // Code 0 gets the same toast and dialog as code 3, so a malformed reply is reported as a
        // connection problem.
        if (GuardadoExitoso == 0) {

            Toast.makeText(getApplicationContext(),
                    "NO SE HA PODIDO GUARDAR Error 3",
                    Toast.LENGTH_LONG).show();
            ProblemaInternet();
        }

        if (GuardadoExitoso == 1){
            Toast.makeText(getApplicationContext(),
                    "Lectura registrada con Exito!!!!",
                    Toast.LENGTH_LONG).show();

            // On success the form is reset; moving the plant spinner back to its first item fires
            // the plant listener, which hides the fields again.
            datosarsenico.this.runOnUiThread(new Runnable() {
                public void run() {

                    desactivarboton();
                    desactivarform();
                    blancos();
                    nombrePlanta.setSelection(0);
                }
            });

        } else {

            if (GuardadoExitoso == 2) {

                Toast.makeText(getApplicationContext(),
                        "NO SE HA PODIDO GUARDAR Error 2",
                        Toast.LENGTH_LONG).show();
                ProblemaServidor();

            } else {

                if (GuardadoExitoso == 3) {

                    Toast.makeText(getApplicationContext(),
                            "NO SE HA PODIDO GUARDAR Error 3",
                            Toast.LENGTH_LONG).show();
                    ProblemaInternet();
                }
            }
        }
    }
}

    //SUB CLASSE ASYNC TASK PARA CARGAR DATOS

    private class cargadatos extends
            AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Overwrites the shared pDialog field, replacing any dialog a save task left there.
            pDialog = new ProgressDialog(datosarsenico.this);
            pDialog.setMessage("Obteniendo datos anteriores...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... arg0) {

            String planta = arg0[0];

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("planta", planta));

            // Sends only the plant name; the reply is expected to hold its records in an array
            // under "datosarsenico".
            String jsonStr = new ServiceHandler().makeServiceCall(URL_DATOS, 1, params);
            Log.d("Create Response: ", "> " + jsonStr);

            // The list is cleared even when no reply came, so the previous plant's records do not
            // remain. On a JSONException it keeps only the records parsed before the failure.
            datosList.clear();
            if (jsonStr != null) {

                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray datos = jsonObj.getJSONArray("datosarsenico");

                    // looping through all records
                    for (int i = 0; i < datos.length(); i++) {
                        // getInt and getString throw on a missing key, so one incomplete record
                        // stops the loop at that point.
                        JSONObject stat = (JSONObject) datos.get(i);
                        datos2 dato = new datos2(
                                stat.getInt("id"),
                                stat.getString("presion"),
                                stat.getString("f1e"),
                                stat.getString("f1s"),
                                stat.getString("f2e"),
                                stat.getString("f2s"),
                                stat.getString("caudale"),
                                stat.getString("macroe"),
                                stat.getString("caudales"),
                                stat.getString("macros"),
                                stat.getString("nivelhcl"),
                                stat.getString("nivelfe"),
                                stat.getString("estado")
                        );
                        datosList.add(dato);
                    }

                } catch (JSONException e) {
                    // Parse errors are only printed; onPostExecute still runs and applies whatever
                    // was added.
                    e.printStackTrace();
                }

            } else {
                Log.e("JSON Data", "¿No ha recibido ningún dato desde el servidor!");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Dismiss the progress dialog
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // Runs on the UI thread after the list is filled, so the form reflects only this
            // plant's records.
            cargartextviews();
        }

    }


    /**
     * Modal alert for a missing or unparseable reply; it cannot be cancelled, so it closes only
     * through one of its two buttons, neither of which does anything beyond dismissing it.
     */
    private void ProblemaInternet() {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡No Hay Señal de Internet!</font></H1>"));
        dialogo1.setMessage("No se ha podido guardar, Favor verifique la intensidad de su señal," +
                " que el dispositivo se encuentra con Datos Moviles activados y vuelva a intentar.");
        dialogo1.setCancelable(false);
        dialogo1.setPositiveButton("CERRAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {

            }
        });
        dialogo1.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {

            }
        });
        dialogo1.show();

    }


    /**
     * Modal alert shown when the server replied with error true; as in ProblemaInternet, both
     * buttons only dismiss it.
     */
    private void ProblemaServidor() {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡Problemas con el Servidor!</font></H1>"));
        dialogo1.setMessage("Al parecer existe un problema de conexion con el servidor, No se ha podido guardar " +
                "Favor contactarse con el Soporte Informatico ACME en Oficina Principal para notificar problema.");
        dialogo1.setCancelable(false);
        dialogo1.setPositiveButton("CONFIRMAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {

            }
        });
        dialogo1.setNegativeButton("CERRAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {

            }
        });
        dialogo1.show();

    }

}
