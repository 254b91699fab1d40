/*
 * Records a well reading during a plant round. The operator picks a plant, which fills the well
 * spinner with that plant's wells, and then a well, which starts cargadatos to fetch the last
 * stored reading into datosList. When the load finishes, cargartextviews turns that reading into
 * field hints, the chlorine spinner position and the pump switch state. The save button checks the
 * required fields for the current switch state during the morning window, then starts GrabarPozo,
 * which sends tetoma, the plant, the well and the readings and reports the outcome with toasts and
 * dialogs. Both tasks share the single pDialog field, and a successful save clears the form and
 * both spinners.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class datospozos extends AppCompatActivity {
    /**
     * Text of the chosen well, set on each real well selection and passed to cargadatos as its
     * only argument.
     */
    private String pozoselect;
    /**
     * Text of the chosen plant, read by GrabarPozo as the "planta" parameter; it stays null until
     * the plant spinner reports a selection.
     */
    private String plantaselect;
    /**
     * Taken from the "tetoma" extra of the launching intent and sent unchanged as the "t_etoma"
     * parameter.
     */
    private String tetoma;
    /**
     * Holds "1" or "0", set by GrabarPozo from the switch just before it builds its parameters.
     */
    private String funcionando;

    private Switch onOff;
    private Spinner nivelCL;
    private EditText estatico;
    private EditText macrop;
    private EditText dinamico;
    private EditText caudalp;
    private Spinner pozo;
    private Spinner planta;
    private Button guardarPozo;
    private TextView tv_hcl;
    private TextView tv_est;
    private TextView tv_din;
    private TextView tv_caudal;
    private TextView tv_macro;
    /**
     * Hour of day (0 to 23), read once in onCreate, so the required-field window uses the hour
     * when the screen opened, not the hour when save is pressed.
     */
    private int hora;

    /**
     * Readings parsed from the last load; only the first entry is shown, and an empty list means
     * there is no earlier reading.
     */
    private ArrayList<datos3> datosList;
    /**
     * Shared by both tasks: each onPreExecute replaces it, and each onPostExecute dismisses
     * whatever dialog it holds at that moment.
     */
    ProgressDialog pDialog;
    private String URL_GRABAR = "https://servidor.example/app/grabarpozo2.php";
    private String URL_DATOS = "https://servidor.example/app/datospozo.php";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forzar orientación a vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datospozos);
        hora = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        datosList = new ArrayList<>();
        tv_din = (TextView) findViewById(R.id.textView3);
        tv_macro = (TextView) findViewById(R.id.textView2);
        tv_hcl = (TextView) findViewById(R.id.textView6);
        tv_caudal = (TextView) findViewById(R.id.textView5);
        tv_est = (TextView) findViewById(R.id.textView4);
        dinamico = (EditText) findViewById(R.id.editTextDinamico);
        estatico = (EditText) findViewById(R.id.editTextEstatico);
        caudalp = (EditText) findViewById(R.id.editTextCaudalPozo);
        macrop = (EditText) findViewById(R.id.editTextMacroPozo);
        nivelCL = (Spinner) findViewById(R.id.spinnerHCL);
        onOff = (Switch) findViewById(R.id.switchPozo);
        pozo = (Spinner) findViewById(R.id.spinnerPozos);
        planta = (Spinner) findViewById(R.id.spinnerSeleccionPlanta);
        guardarPozo = (Button) findViewById(R.id.buttonGuardarPozo);
//      Datos de variables

        Bundle dato = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a "tetoma" extra.
        tetoma = dato.getString("tetoma");
        funcionando = "0";

        //  BOTON GUARDAR
        guardarPozo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Entre las 9 y las 14 horas todos los campos son obligatorios
                if(hora >= 9 && hora <= 14){
                    // With the pump running, the macro value, flow, dynamic level and a chlorine
                    // level other than the placeholder entry are required; the static level is
                    // not.
                    if(onOff.isChecked()){
                        if(macrop.getText().toString().equals("") || caudalp.getText().toString().equals("") || dinamico.getText().toString().equals("") || nivelCL.getSelectedItem().toString().equals("Nivel Aproximado")){
                            Toast.makeText(getApplicationContext(), "¡ATENCION! Son Obligatorios TODOS los campos, Revisar.", Toast.LENGTH_SHORT).show();
                        }else{
                            new GrabarPozo().execute(pozo.getSelectedItem().toString());
                        }
                    }else{
                        // With the pump stopped, the macro value, static level and chlorine level
                        // are required instead, since only the static field is visible in that
                        // state.
                        if(macrop.getText().toString().equals("") ||  estatico.getText().toString().equals("") || nivelCL.getSelectedItem().toString().equals("Nivel Aproximado")){
                            Toast.makeText(getApplicationContext(), "¡ATENCION! Son Obligatorios TODOS los campos, Revisar.", Toast.LENGTH_SHORT).show();
                        }else{
                            new GrabarPozo().execute(pozo.getSelectedItem().toString());
                        }
                    }
                }
                else{
                    new GrabarPozo().execute(pozo.getSelectedItem().toString());
                }
            }
        });

        // ON/OFF
        onOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means the pump is running, so the dynamic and flow fields replace the
                // static one; unchecked reverses this.
                if(isChecked){
                    //Bomba Encendida (dinamico)
                    activarform();
                    tv_est.setVisibility(tv_est.INVISIBLE);
                    estatico.setVisibility(estatico.INVISIBLE);
                    tv_din.setVisibility(tv_din.VISIBLE);
                    dinamico.setVisibility(dinamico.VISIBLE);

                }else{
                    //Bomba Apagada (estatico)
                    tv_est.setVisibility(tv_est.VISIBLE);
                    estatico.setVisibility(estatico.VISIBLE);
                    dinamico.setVisibility(dinamico.INVISIBLE);
                    tv_din.setVisibility(tv_din.INVISIBLE);
                    desactivarform();
                }
            }
        });

        //  SPINNER SELECCIONAR PLANTA
        planta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the id checks, so GrabarPozo sends the plant shown even for
                // entries that have no well list.
                plantaselect = planta.getSelectedItem().toString();
                // Id 0 is the first entry; it hides the well spinner, the reading fields and the
                // save button together, so no save can start without a plant.
                if(planta.getSelectedItemId() == 0){
                    desactivarpozo();
                    desactivarboton();
                    desactivarform();
                }else{
                    activarpozo();
                }
                // Ids 1 to 7 each install a fresh well list whose position 0 is the "Seleccione
                // Pozo..." placeholder, which the well listener treats as no well; any other id
                // keeps the current list.
                if(planta.getSelectedItemId() == 1){
                    String[] opcionespozos = {"Seleccione Pozo...", "Pozo 4"};
                    pozo.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, opcionespozos));
                }
                if(planta.getSelectedItemId() == 2){
                    String[] opcionespozos = {"Seleccione Pozo...", "Pozo 13", "Pozo 19"};
                    pozo.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, opcionespozos));
                }
                if(planta.getSelectedItemId() == 3){
                    String[] opcionespozos = {"Seleccione Pozo...", "Pozo 5", "Pozo 17"};
                    pozo.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, opcionespozos));
                }
                if(planta.getSelectedItemId() == 4){
                    String[] opcionespozos = {"Seleccione Pozo...", "Pozo 16"};
                    pozo.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, opcionespozos));
                }
                if(planta.getSelectedItemId() == 5){
                    String[] opcionespozos = {"Seleccione Pozo...", "Pozo 12"};
                    pozo.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, opcionespozos));
                }
                if(planta.getSelectedItemId() == 6){
                    String[] opcionespozos = {"Seleccione Pozo...", "Pozo 2", "Pozo 20"};
                    pozo.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, opcionespozos));
                }
                if(planta.getSelectedItemId() == 7){
                    String[] opcionespozos = {"Seleccione Pozo...", "Pozo 8", "Pozo 18", "Pozo 21"};
                    pozo.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, opcionespozos));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //  SPINNER SELECCIONAR POZO
        pozo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so the fields and the save button stay hidden
                // until a real well is picked.
                if(pozo.getSelectedItemId() == 0){
                    desactivarboton();
                    desactivarform();
                }else{
                    activarboton();
                    // Unchecked as blancos does, so the load's setChecked fires the switch
                    // listener and shows the fields that match this well's reading.
                    onOff.setChecked(false);
                    // Pozo 4 relabels the macro field as a lagoon total; every other well uses the
                    // default macro label string.
                    if(pozo.getSelectedItem().toString().equals("Pozo 4")){
                        tv_macro.setText("Total LAGUNA m3:");
                    }else{
                        tv_macro.setText(R.string.macro);
                    }
                    // Each real well selection starts a load whose result replaces the hints shown
                    // for the previous well.
                    pozoselect = pozo.getItemAtPosition(position).toString();
                    new cargadatos().execute(pozoselect);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }
    //Metodos
    private void blancos(){
        // Unchecking the switch also fires its listener, which hides the dynamic and flow fields
        // and shows the static one.
        onOff.setChecked(false);
        // Position 0 is the placeholder level, which the save check rejects during the morning
        // window.
        nivelCL.setSelection(0);
        macrop.setText("");
        estatico.setText("");
        dinamico.setText("");
        caudalp.setText("");
    }
    private void hintsblancos(){
        // Restores the default hints that cargartextviews overwrites with earlier readings.
        macrop.setHint(R.string.macro);
        estatico.setHint(R.string.nivel_est_tico);
        dinamico.setHint(R.string.nivel_din_mico);
        caudalp.setHint(R.string.caudal);
    }
    private void activarpozo(){
        pozo.setVisibility(pozo.VISIBLE);
    }
    private void desactivarpozo(){
        pozo.setVisibility(pozo.INVISIBLE);
    }
    private void activarboton(){
        // Shows the stopped-pump layout: static level, macro value, chlorine level and the save
        // button; the running-pump fields are left to activarform and the switch listener.
        onOff.setVisibility(onOff.VISIBLE);
        estatico.setVisibility(estatico.VISIBLE);
        nivelCL.setVisibility(nivelCL.VISIBLE);
        macrop.setVisibility(macrop.VISIBLE);
        tv_est.setVisibility(tv_est.VISIBLE);
        tv_macro.setVisibility(tv_macro.VISIBLE);
        tv_hcl.setVisibility(tv_hcl.VISIBLE);
        guardarPozo.setVisibility(guardarPozo.VISIBLE);
    }
    private void desactivarboton(){
        // Hides everything activarboton shows, including the save button, so no save can start
        // while no well is chosen.
        onOff.setVisibility(onOff.INVISIBLE);
        estatico.setVisibility(estatico.INVISIBLE);
        nivelCL.setVisibility(nivelCL.INVISIBLE);
        macrop.setVisibility(macrop.INVISIBLE);
        tv_est.setVisibility(tv_est.INVISIBLE);
        tv_macro.setVisibility(tv_macro.INVISIBLE);
        tv_hcl.setVisibility(tv_hcl.INVISIBLE);
        guardarPozo.setVisibility(guardarPozo.INVISIBLE);
    }
    private  void activarform(){
        caudalp.setVisibility(caudalp.VISIBLE);
        dinamico.setVisibility(dinamico.VISIBLE);
        tv_caudal.setVisibility(tv_caudal.VISIBLE);
        tv_din.setVisibility(tv_din.VISIBLE);
    }
    private  void desactivarform(){
        caudalp.setVisibility(caudalp.INVISIBLE);
        dinamico.setVisibility(dinamico.INVISIBLE);
        tv_caudal.setVisibility(tv_caudal.INVISIBLE);
        tv_din.setVisibility(tv_din.INVISIBLE);
    }
    private void cargartextviews() {
        // An empty list comes from a null or unparsable response or from an empty "datospozo"
        // array; in that case the else branch resets the values and hints.
        if (datosList.size() > 0) {
            String estado = datosList.get(0).getestado();
            // The stored chlorine level must parse as an integer. Only multiples of ten from 10 to
            // 250 move the spinner, to position value/10, so 70 selects position 7 and 75 leaves
            // the current selection.
            int nivelclo = Integer.parseInt(datosList.get(0).getnivelcl());
            if (nivelclo == 10){nivelCL.setSelection(1);}
            if (nivelclo == 20){nivelCL.setSelection(2);}
            if (nivelclo == 30){nivelCL.setSelection(3);}
            if (nivelclo == 40){nivelCL.setSelection(4);}
            if (nivelclo == 50){nivelCL.setSelection(5);}
            if (nivelclo == 60){nivelCL.setSelection(6);}
            if (nivelclo == 70){nivelCL.setSelection(7);}
            if (nivelclo == 80){nivelCL.setSelection(8);}
            if (nivelclo == 90){nivelCL.setSelection(9);}
            if (nivelclo == 100){nivelCL.setSelection(10);}
            if (nivelclo == 110){nivelCL.setSelection(11);}
            if (nivelclo == 120){nivelCL.setSelection(12);}
            if (nivelclo == 130){nivelCL.setSelection(13);}
            if (nivelclo == 140){nivelCL.setSelection(14);}
            if (nivelclo == 150){nivelCL.setSelection(15);}
            if (nivelclo == 160){nivelCL.setSelection(16);}
            if (nivelclo == 170){nivelCL.setSelection(17);}
            if (nivelclo == 180){nivelCL.setSelection(18);}
            if (nivelclo == 190){nivelCL.setSelection(19);}
            if (nivelclo == 200){nivelCL.setSelection(20);}
            if (nivelclo == 210){nivelCL.setSelection(21);}
            if (nivelclo == 220){nivelCL.setSelection(22);}
            if (nivelclo == 230){nivelCL.setSelection(23);}
            if (nivelclo == 240){nivelCL.setSelection(24);}
            if (nivelclo == 250){nivelCL.setSelection(25);}
            // Previous readings go into hints, not text, so the fields stay empty and the
            // required-field check on save still applies until the operator types new values.
            // The default hints come first, so an earlier well's values do not stay in the others.
            hintsblancos();
            // The stored total becomes the macro hint in both pump states.
            macrop.setHint(datosList.get(0).gettotal()+"");
            // Estado "1" means running, matching the value GrabarPozo sends; any other value takes
            // the stopped branch.
            if(estado.equals("1")){
                // The well listener unchecked the switch, so setChecked fires its listener, which
                // swaps the static and dynamic fields to match the loaded state.
                onOff.setChecked(true);
                // Flow and dynamic level hints come from the same first entry, and only in the
                // running case; the static hint keeps its default.
                caudalp.setHint(datosList.get(0).getcaudal()+"");
                dinamico.setHint(datosList.get(0).getdinamico()+"");

            }else{
                onOff.setChecked(false);
                // In the stopped case only the static hint is replaced, so flow and dynamic keep
                // their defaults.
                estatico.setHint(datosList.get(0).getestatico()+"");
            }
        }else{
            // With no earlier reading, the fields are emptied and the switch is unchecked, so the
            // operator starts from the stopped-pump layout.
            desactivarform();
            blancos();
            hintsblancos();
        }

    }
    private void ProblemaInternet(){
        // Shown after a save that got no response, or a response that could not be read as
        // expected.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡No Hay Señal de Internet!</font></H1>"));
        builder.setMessage("No se ha podido guardar, Favor verifique la intensidad de su señal, que el dispositivo se encuentra con Datos Moviles activados y vuelva a intentar.");
        // Not cancelable, so pressing back or tapping outside does not close it; both buttons only
        // dismiss it.
        builder.setCancelable(false);
        builder.setPositiveButton("CERRAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
    private void ProblemaServidor() {
        // Shown when the server answered with its error flag set; like the other alert, it closes
        // only through its two buttons, and neither of them retries.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡Problemas con el Servidor!</font></H1>"));
        builder.setMessage("Al parecer existe un problema de conexion con el servidor, No se ha podido guardar Favor contactarse con el Soporte Informatico NORVALLE en Oficina Principal para notificar problema.");
        builder.setCancelable(false);
        builder.setPositiveButton("CONFIRMAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("CERRAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
    //---------------Clase para cargar datos
    private class cargadatos extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(datospozos.this);
            pDialog.setMessage("Obteniendo datos anteriores...");
            // Not cancelable, so the operator cannot change the well while the load is running.
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected Void doInBackground(String... param) {
            // Only the first argument is used: the well name, sent as the "pozo" parameter.
            String datop = param[0];
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Building parameters
            List<NameValuePair> POSTparams = new ArrayList<NameValuePair>();
            POSTparams.add(new BasicNameValuePair("pozo", datop));

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(URL_DATOS, 1, POSTparams);

            // A null result from the service handler means no response; it is logged, and the list
            // stays empty.
            Log.d("Create Response: ", "> " + jsonStr);

            // The list is cleared even on a null response, so an earlier well's reading does not
            // stay in it.
            datosList.clear();
            if (jsonStr != null) {
                try {
                    // A missing "datospozo" key, a missing field or a wrong type throws
                    // JSONException, which is only logged; entries added before the failing
                    // element stay in the list.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray datosInfo = jsonObj.getJSONArray("datospozo");
                    // looping through All data
                    for (int i = 0; i < datosInfo.length(); i++) {
                        JSONObject c = (JSONObject) datosInfo.get(i);
                        // Every field except id is read as a string, and cargartextviews converts
                        // nivelcl itself.
                        datos3 datossonda = new datos3(c.getInt("id"), c.getString("dinamico"),
                                c.getString("estatico"), c.getString("caudal"), c.getString("total"), c.getString("nivelcl"), c.getString("estado"));
                        datosList.add(datossonda);

                    }
                } catch (final JSONException e) {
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
            if (pDialog.isShowing())
                pDialog.dismiss();
            // Runs on the UI thread after the dialog is dismissed, so the views and the switch can
            // be updated here.
            cargartextviews();
        }

    }
    //---------------Clase para guardar datos en el servidor
    private class GrabarPozo extends AsyncTask<String, Void, Void> {
        /**
         * Result code for onPostExecute: 0 if the response could not be parsed, 1 if saved, 2 if
         * the server reported an error, 3 if there was no response at all.
         */
        int GuardadoExitoso = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(datospozos.this);
            pDialog.setMessage("Grabando Datos....");
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected Void doInBackground(String... key) {
            // Well name taken from the spinner at click time.
            String POZO = key[0];
            // The switch decides the reported state: checked sends "1", unchecked sends "0".
            if(onOff.isChecked()){
                funcionando = "1";
            }else{
                funcionando = "0";
            }


            // Building parameters
            List<NameValuePair> POSTparams = new ArrayList<NameValuePair>();
            // These fields are sent whatever the pump state; the chlorine value is the spinner's
            // text, not its position.
            POSTparams.add(new BasicNameValuePair("t_etoma",tetoma));
            POSTparams.add(new BasicNameValuePair("planta",plantaselect));
            POSTparams.add(new BasicNameValuePair("pozo",POZO));
            POSTparams.add(new BasicNameValuePair("macrop", macrop.getText().toString()));
            POSTparams.add(new BasicNameValuePair("nivelcl", nivelCL.getSelectedItem().toString()));
            // Running: the typed dynamic level and flow are sent, and static is forced to "0".
            // Stopped: estado, dinamico and caudal all carry "0" and only the static level is
            // typed, so a stopped well with static 12.5 sends estado 0, dinamico 0, estatico 12.5,
            // caudal 0.
            if(funcionando == "1"){
                POSTparams.add(new BasicNameValuePair("estado", funcionando));
                POSTparams.add(new BasicNameValuePair("dinamico", dinamico.getText().toString()));
                POSTparams.add(new BasicNameValuePair("estatico", "0"));
                POSTparams.add(new BasicNameValuePair("caudal", caudalp.getText().toString()));
            }else{
                POSTparams.add(new BasicNameValuePair("estado", funcionando));
                POSTparams.add(new BasicNameValuePair("dinamico", funcionando));
                POSTparams.add(new BasicNameValuePair("estatico", estatico.getText().toString()));
                POSTparams.add(new BasicNameValuePair("caudal", funcionando));
            }
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(URL_GRABAR, 1, POSTparams);
            Log.d("Create Response: ", "> " + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // A response without a boolean "error" field throws here, which leaves the
                    // code at 0.
                    boolean error = jsonObj.getBoolean("error");
                    // checking for error node in json
                    if (!error) {
                        GuardadoExitoso = 1;
                    } else {
                        GuardadoExitoso = 2;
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
            if (pDialog.isShowing())
                pDialog.dismiss();
            // Codes 0 and 3 show the same toast and the no-signal dialog; codes 1 and 2 have their
            // own messages.
            if(GuardadoExitoso == 0){
                Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 3", Toast.LENGTH_LONG).show();
                ProblemaInternet();
            }
            if(GuardadoExitoso == 1){
                Toast.makeText(getApplicationContext(), "Lectura registrada con Exito!!!!", Toast.LENGTH_LONG).show();
                // The reset hides the fields and the save button, empties the inputs and returns
                // both spinners to their placeholder entries, so the next reading starts from
                // choosing a plant.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        desactivarboton();
                        desactivarform();
                        blancos();
                        pozo.setSelection(0);
                        planta.setSelection(0);
                    }
                });

            }else if(GuardadoExitoso == 2){
                Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 2", Toast.LENGTH_LONG).show();
                ProblemaServidor();
            }else if(GuardadoExitoso == 3){
                Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 3", Toast.LENGTH_LONG).show();
                ProblemaInternet();
            }


        }
    }
}
