/*
 * Records a water-plant reading and sends it to a server. Picking a plant in the spinner starts
 * cargadatos, which fetches that plant's stored rows into datosList. cargartextviews then shows
 * the first row's values as hints and sets the switch and tank level from it. The switch listener
 * shows or hides the measurement fields. The save button checks the required fields, then starts
 * GrabarDatosAP, which posts every field, using "0" for blanks, and clears the form when the
 * server reports success.
 */
package com.example.APP_RONDA;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.icu.text.SimpleDateFormat;
import android.os.AsyncTask;
import android.os.Build;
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

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class datosap extends AppCompatActivity {
    private EditText  caudalRed, pHRed, cloroAntes, cloroDespues,Antes21;
    private Switch onOff;
    private EditText macroRed, presionRed;
    private TextView textViewRed,textViewMacroRed,textViewCaudal,textViewCloro,textViewCloro2,textViewpH,textViewCaudal2;
    private TextView textViewNivel;
    private Button guardarRed;
    private Spinner nivelEstanque,nombrePlanta;
    /**
     * plantaselect is the plant name last sent to cargadatos; tetoma comes from the launching
     * intent and is posted as "t_etoma" with every save.
     */
    private String plantaselect,tetoma;
    /**
     * Only hora is assigned, once in onCreate, so the 9–14 check on save uses the hour at which
     * this screen was opened.
     */
    int hora,minutos,segundos;
    /**
     * Set by GrabarDatosAP from the switch just before building the request: "1" sends the
     * measurement fields, "0" sends zeros for all of them.
     */
    private String funcionando;
    /**
     * Shared by both background tasks: each one builds a new dialog in onPreExecute and dismisses
     * it in onPostExecute.
     */
    ProgressDialog pDialog;
    private String URL_GRABAR = "https://ronda.example/app/grabarAP2.php";
    private String URL_DATOS = "https://ronda.example/app/datosAP.php";
    /**
     * Filled by cargadatos in the background and read by cargartextviews on the UI thread; only
     * element 0 is ever shown.
     */
    private ArrayList<datos> datosList;
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before the layout is inflated, so the screen starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datosap);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        hora = c.get(Calendar.HOUR_OF_DAY);
        datosList = new ArrayList<datos>();
        textViewRed = (TextView) findViewById(R.id.textViewRed);
        textViewCaudal = (TextView) findViewById(R.id.textViewCaudal);
        textViewCaudal2 = (TextView) findViewById(R.id.textViewCaudal2);
        textViewCloro = (TextView) findViewById(R.id.textViewCloro);
        textViewCloro2 = (TextView) findViewById(R.id.textViewCloro2);
        textViewpH = (TextView) findViewById(R.id.textViewpH);
        textViewMacroRed = (TextView) findViewById(R.id.textViewMacroRed);
        textViewNivel = (TextView) findViewById(R.id.textViewNivel);
        guardarRed = (Button) findViewById(R.id.buttonGuardarRed);

        presionRed = (EditText) findViewById(R.id.editTextPresionRed);
        caudalRed = (EditText) findViewById(R.id.editTextCaudal);
        macroRed = (EditText) findViewById(R.id.editTextMacroRed);
        pHRed = (EditText) findViewById(R.id.editTextPh);
        cloroAntes = (EditText) findViewById(R.id.editTextCloroAntes);
        Antes21 = (EditText) findViewById(R.id.editTextCloroAntes21);
        cloroDespues = (EditText) findViewById(R.id.editTextCloroDespues);
        onOff = (Switch) findViewById(R.id.switchRed);
        nombrePlanta = (Spinner) findViewById(R.id.spinner_seleccion_planta);
        nivelEstanque = (Spinner) findViewById(R.id.spinnerNivelTanque);
        // Throws if the activity is started without extras, since getExtras() would then be null.
        tetoma = getIntent().getExtras().getString("tetoma");
        funcionando="0";

        //botón guardar
        guardarRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the level spinner is hidden (plant id 1), it is forced to index 1, so the
                // "Nivel Aproximado" check below cannot block the save.
                if (nivelEstanque.getVisibility()== View.INVISIBLE){
                    nivelEstanque.setSelection(1);
                }
                // Fields are only enforced from hour 9 to hour 14 inclusive: at hora 14 a blank
                // pressure shows the warning, while at hora 15 the same form is saved with zeros.
                if (hora >= 9 && hora <= 14) {
                    if (macroRed.getText().toString().equals("")
                            || presionRed.getText().toString().equals("")
                            || nivelEstanque.getSelectedItem().toString().equals("Nivel Aproximado")) {
                        Toast.makeText(getApplicationContext(), "¡ATENCION! Son obligatorios, datos de Nivel de Pozo, Presion y Total M3.", Toast.LENGTH_SHORT).show();
                    }else if (onOff.isChecked() == true){
                        if (caudalRed.getText().toString().equals("")
                            || pHRed.getText().toString().equals("")
                            || cloroAntes.getText().toString().equals("")
                            || cloroDespues.getText().toString().equals("")){
                                Toast.makeText(getApplicationContext(), "¡ATENCION! Son Obligatorios TODOS los campos, Revisar.", Toast.LENGTH_SHORT).show();
                            }else {
                                new GrabarDatosAP().execute(nombrePlanta.getSelectedItem().toString());
                            }
                    }else{
                        new GrabarDatosAP().execute(nombrePlanta.getSelectedItem().toString());
                    }
                }else{
                    // Outside the checked hours, no field is validated; GrabarDatosAP replaces
                    // every blank with "0".
                    new GrabarDatosAP().execute(nombrePlanta.getSelectedItem().toString());
                }
            }
        });

        //cambio planta en Spiner
        nombrePlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Item id 0 acts as the placeholder entry. Choosing it hides the whole form, and
                // so does the reset that follows a successful save.
                if (nombrePlanta.getSelectedItemId() != 0) {
                    activarboton();
                    // Unchecked as blancos does, so the load's setChecked fires the switch
                    // listener and shows the fields that match this plant's reading. The "0" that
                    // plant 1 puts in the hidden cloroDespues is cleared, so no plant saves it.
                    onOff.setChecked(false);
                    cloroDespues.setText("");
                    // Id 1 has no tank level: the level is fixed at index 1 and hidden, and the
                    // total label is changed.
                    if (nombrePlanta.getSelectedItemId() == 1) {
                        nivelEstanque.setSelection(1);
                        textViewMacroRed.setText("Total A RED:");
                        textViewNivel.setVisibility(View.INVISIBLE);
                        nivelEstanque.setVisibility(View.INVISIBLE);
                    }else if (nombrePlanta.getSelectedItemId() == 7) {
                        textViewMacroRed.setText(R.string.macro);
                        Antes21.setVisibility(View.VISIBLE);
                    }else{
                        textViewMacroRed.setText(R.string.macro);
                        Antes21.setVisibility(View.INVISIBLE);
                        Antes21.setText("0");
                    }
                    Toast.makeText(getApplicationContext(),
                            nombrePlanta.getItemAtPosition(position).toString() + " Seleccionado",
                            Toast.LENGTH_LONG).show();
                    plantaselect = nombrePlanta.getItemAtPosition(position).toString();
                    new cargadatos().execute(plantaselect);
                }else{
                    desactivarboton();
                    desactivarform();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //boton interruptor de Switch
        onOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    activarform();
                    // Plant id 1 has no after-treatment chlorine reading. The field is hidden and
                    // set to "0", so the required-field check on save still passes.
                    if (nombrePlanta.getSelectedItemId() == 1){
                        textViewCloro2.setVisibility(View.INVISIBLE);
                        cloroDespues.setVisibility(View.INVISIBLE);
                        cloroDespues.setText("0");
                    }
                }else
                    desactivarform();
            }
        });

    }

    /**
     * Clears every input, sets the level spinner back to index 0 and unchecks the switch, which
     * fires its listener and hides the measurement fields.
     */
    private void blancos() {
        onOff.setChecked(false);
        macroRed.setText("");
        nivelEstanque.setSelection(0);
        presionRed.setText("");
        caudalRed.setText("");
        pHRed.setText("");
        cloroAntes.setText("");
        Antes21.setText("");
        cloroDespues.setText("");
    }
    /**
     * Restores the placeholder formats shown when the plant has no previous reading.
     */
    private void hintsblancos() {
        macroRed.setHint("00.000.000");
        caudalRed.setHint("00.00");
        presionRed.setHint("00");
        pHRed.setHint("00.00");
        cloroAntes.setHint("0.00");
        Antes21.setHint("P21");
        cloroDespues.setHint("0.00");
    }

    /**
     * Shows the fields that are always asked for (switch, tank level, total, pressure and the save
     * button) but not the switch-dependent measurements.
     */
    private void activarboton(){
        onOff.setVisibility(View.VISIBLE);
        textViewRed.setVisibility(View.VISIBLE);
        textViewNivel.setVisibility(View.VISIBLE);
        textViewMacroRed.setVisibility(View.VISIBLE);
        nivelEstanque.setVisibility(View.VISIBLE);
        macroRed.setVisibility(View.VISIBLE);
        guardarRed.setVisibility(View.VISIBLE);
        textViewCaudal2.setVisibility(View.VISIBLE);
        presionRed.setVisibility(View.VISIBLE);
    }

    private void desactivarboton(){
        onOff.setVisibility(View.INVISIBLE);
        textViewRed.setVisibility(View.INVISIBLE);
        textViewNivel.setVisibility(View.INVISIBLE);
        textViewMacroRed.setVisibility(View.INVISIBLE);
        nivelEstanque.setVisibility(View.INVISIBLE);
        macroRed.setVisibility(View.INVISIBLE);
        guardarRed.setVisibility(View.INVISIBLE);
        textViewCaudal2.setVisibility(View.INVISIBLE);
        presionRed.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the measurement fields, including Antes21 for any plant. The switch listener hides
     * cloroDespues again for plant id 1 after this call.
     */
    private void activarform(){
        onOff.setVisibility(View.VISIBLE);
        textViewRed.setVisibility(View.VISIBLE);

        textViewCaudal.setVisibility(View.VISIBLE);
        textViewCloro.setVisibility(View.VISIBLE);
        textViewCloro2.setVisibility(View.VISIBLE);
        textViewpH.setVisibility(View.VISIBLE);
        caudalRed.setVisibility(View.VISIBLE);
        pHRed.setVisibility(View.VISIBLE);
        cloroAntes.setVisibility(View.VISIBLE);
        Antes21.setVisibility(View.VISIBLE);
        cloroDespues.setVisibility(View.VISIBLE);
        guardarRed.setVisibility(View.VISIBLE);
    }

    private void desactivarform(){
        textViewCaudal.setVisibility(View.INVISIBLE);
        textViewCloro.setVisibility(View.INVISIBLE);
        textViewCloro2.setVisibility(View.INVISIBLE);
        textViewpH.setVisibility(View.INVISIBLE);
        // Unchecking here does not loop: the listener only fires on an actual change, and
        // desactivarform is only reached when the switch is already off or is being turned off.
        onOff.setChecked(false);
        caudalRed.setVisibility(View.INVISIBLE);
        pHRed.setVisibility(View.INVISIBLE);
        cloroAntes.setVisibility(View.INVISIBLE);
        Antes21.setVisibility(View.INVISIBLE);
        cloroDespues.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses the first fetched row as hints, so the operator sees the last values without them being
     * submitted. An empty list resets the form to blanks and placeholder hints.
     */
    private void cargartextviews(){
        if (datosList.size() > 0) {
            String t_on_off = datosList.get(0).getestado();
            macroRed.setHint(""+datosList.get(0).gettotal());
            caudalRed.setHint(""+datosList.get(0).getcaudal());
            presionRed.setHint(""+datosList.get(0).getpresion());
            pHRed.setHint(""+datosList.get(0).getph());
            Antes21.setHint(""+datosList.get(0).getcloro_a21());
            cloroAntes.setHint(""+datosList.get(0).getcloro_a());
            cloroDespues.setHint(""+datosList.get(0).getcloro_d());
            // The plant listener unchecked the switch, so checking it fires its listener, which
            // shows the measurement fields to match the last reading.
            boolean ch = t_on_off.equals("1");
            onOff.setChecked(ch);
            // Stored levels are multiples of ten mapped to spinner positions: 30 selects index 3
            // and 100 selects index 10. Any other value leaves the spinner where it was.
            int estanque = Integer.parseInt(datosList.get(0).getnivel());
            if (estanque==10){
                nivelEstanque.setSelection(1);
            }
            if (estanque==20){
                nivelEstanque.setSelection(2);
            }
            if (estanque==30){
                nivelEstanque.setSelection(3);
            }
            if (estanque==40){
                nivelEstanque.setSelection(4);
            }
            if (estanque==50){
                nivelEstanque.setSelection(5);
            }
            if (estanque==60){
                nivelEstanque.setSelection(6);
            }
            if (estanque==70){
                nivelEstanque.setSelection(7);
            }
            if (estanque==80){
                nivelEstanque.setSelection(8);
            }
            if (estanque==90){
                nivelEstanque.setSelection(9);
            }
            if (estanque==100){
                nivelEstanque.setSelection(10);
            }
          }
        else{
            desactivarform();
            blancos();
            hintsblancos();
            }
    }


    /**
     * Blocking alert for a failed or unreadable save; both buttons only close the dialog, and it
     * cannot be dismissed by tapping outside.
     */
    private void ProblemaInternet() {
        AlertDialog.Builder alerta = new AlertDialog.Builder(this);
        alerta.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡No Hay Señal de Internet!</font></H1>"));
        alerta.setMessage("No se ha podido guardar, Favor verifique la intensidad de su señal, que el dispositivo se encuentra con Datos Moviles activados y vuelva a intentar.");

        alerta.setCancelable(false);
        alerta.setPositiveButton("CERRAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alerta.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alerta.show();
    }

    /**
     * Shown when the server answers with its error flag set; like ProblemaInternet, it is
     * non-cancellable and its buttons just close it.
     */
    private void ProblemaServidor() {
        AlertDialog.Builder alerta = new AlertDialog.Builder(this);
        alerta.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡Problemas con el Servidor!</font></H1>"));
        alerta.setMessage("Al parecer existe un problema de conexion con el servidor, No se ha podido guardar Favor contactarse con el Soporte Informatico NORVAL en Oficina Principal para notificar problema.");

        alerta.setCancelable(false);
        alerta.setPositiveButton("CONFIRMAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alerta.setNegativeButton("CERRAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alerta.show();
    }


    //Enviar datos al servidor en segundo plano
    private class GrabarDatosAP extends AsyncTask<String, Void, Void> {
        /**
         * Outcome code read by onPostExecute: 0 means the reply could not be parsed, 1 success, 2
         * the server set "error", and 3 no reply at all.
         */
        int GuardadoExitoso = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(datosap.this);
            pDialog.setMessage("Grabando Datos....");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // The plant name comes in as the task argument, but the other values are read from the
            // widgets at run time.
            String _planta = strings[0];

            if (onOff.isChecked() == true) {
                funcionando = "1" ;
            }else {
                funcionando = "0" ;
            }
            ServiceHandler serviceHandler = new ServiceHandler();

            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("t_etoma", tetoma));
            parameters.add(new BasicNameValuePair("planta", _planta));

            // Each optional field falls back to "0" when blank, so the request always carries the
            // same set of keys.
            if (!macroRed.getText().toString().equals("")){
                parameters.add(new BasicNameValuePair("total", macroRed.getText().toString()));
            }else{
                parameters.add(new BasicNameValuePair("total", "0"));
            }
            if (!nivelEstanque.getSelectedItem().toString().equals("Nivel Aproximado")) {
                parameters.add(new BasicNameValuePair("nivel", nivelEstanque.getSelectedItem().toString()));
            }else{
                parameters.add(new BasicNameValuePair("nivel", "0"));
            }
            if (!presionRed.getText().toString().equals("")){
                parameters.add(new BasicNameValuePair("presion", presionRed.getText().toString()));
            }else{
                parameters.add(new BasicNameValuePair("presion", "0"));
            }

            // When running, each measurement is sent as typed, or as "0" if blank. When stopped,
            // estado and all five measurements are sent as funcionando, which is "0".
            if (funcionando == "1") {
                parameters.add(new BasicNameValuePair("estado", funcionando));
                if (!caudalRed.getText().toString().equals("")){
                    parameters.add(new BasicNameValuePair("caudal", caudalRed.getText().toString()));
                }else{
                    parameters.add(new BasicNameValuePair("caudal", "0"));
                }
                if (!Antes21.getText().toString().equals("")){
                    parameters.add(new BasicNameValuePair("cloro_a21", Antes21.getText().toString()));
                }else{
                    parameters.add(new BasicNameValuePair("cloro_a21", "0"));
                }
                if (!cloroAntes.getText().toString().equals("")) {
                    parameters.add(new BasicNameValuePair("cloro_a", cloroAntes.getText().toString()));
                }else{
                    parameters.add(new BasicNameValuePair("cloro_a", "0"));
                }
                if (!cloroDespues.getText().toString().equals("")) {
                    parameters.add(new BasicNameValuePair("cloro_d", cloroDespues.getText().toString()));
                }else{
                    parameters.add(new BasicNameValuePair("cloro_d", "0"));
                }
                if (!pHRed.getText().toString().equals("")) {
                    parameters.add(new BasicNameValuePair("ph", pHRed.getText().toString()));
                }else{
                    parameters.add(new BasicNameValuePair("ph", "0"));
                }
            }else{
                parameters.add(new BasicNameValuePair("estado", funcionando));
                parameters.add(new BasicNameValuePair("caudal", funcionando));
                parameters.add(new BasicNameValuePair("cloro_a", funcionando));
                parameters.add(new BasicNameValuePair("cloro_a21", funcionando));
                parameters.add(new BasicNameValuePair("cloro_d", funcionando));
                parameters.add(new BasicNameValuePair("ph", funcionando));
            }
            // The reply is expected to be a JSON object with a boolean "error" and, on failure, a
            // "message".
            String jsonStr = serviceHandler.makeServiceCall(URL_GRABAR, 1, parameters);

            Log.d("Create Response: ", "> " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    boolean error = jsonObj.getBoolean("error");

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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Codes 0 and 3 produce the same toast and dialog; 0 is tested on its own because the
            // else-if chain below starts at 1.
            if (GuardadoExitoso == 0) {
                Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 3", Toast.LENGTH_LONG).show();
                ProblemaInternet();
            }
            if (GuardadoExitoso == 1) {
                Toast.makeText(getApplicationContext(), "Lectura registrada con Exito!!!!", Toast.LENGTH_LONG).show();
                // Selecting item 0 fires the plant listener's placeholder branch, so the screen
                // returns to its starting state, ready for the next plant.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        desactivarboton();
                        desactivarform();
                        blancos();
                        nombrePlanta.setSelection(0);
                    }
                });
            }  else if (GuardadoExitoso == 2) {
                Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 2", Toast.LENGTH_LONG).show();
                ProblemaServidor();
            } else if (GuardadoExitoso == 3) {
                Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 3", Toast.LENGTH_LONG).show();
                ProblemaInternet();
            }
        }
    }

    //buscar ultima entrada al servidor
    private class cargadatos extends AsyncTask<String, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(datosap.this);
            pDialog.setMessage("Obteniendo Lecturas anteriores...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            String _planta = strings[0];
            ServiceHandler serviceHandler = new ServiceHandler();

            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            // Only the plant name is posted; the server is expected to return its rows under
            // "datosplanta".
            parameters.add(new BasicNameValuePair("planta", _planta));

            String jsonStr = serviceHandler.makeServiceCall(URL_DATOS, 1, parameters);
            Log.d("Create Response: ", "> " + jsonStr);
            // Emptied first, even when no reply came, so the list holds only this plant's rows.
            datosList.clear(); //Esto limpia nuestro datosList
            if (jsonStr != null) {
                int t_id;
                String t_fecha,t_planta, t_total, t_caudal, t_presion, t_ph,t_a,t_a21,t_d,t_on_off,t_estanque;

                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray jsonArray = jsonObj.getJSONArray("datosplanta");
                    // Rows are added in reply order, and cargartextviews treats the first one as
                    // the previous reading. If parsing fails partway, the rows read before the
                    // error stay in the list.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = (JSONObject) jsonArray.get(i);

                        t_id = c.getInt("id");
                        t_fecha = c.getString("fecha");
                        t_planta = c.getString("planta");
                        t_total = c.getString("total");
                        t_caudal = c.getString("caudal");
                        t_presion = c.getString("presion");
                        t_ph = c.getString("ph");
                        t_a = c.getString("cloro_a");
                        t_a21 = c.getString("cloro_a21");
                        t_d = c.getString("cloro_d");
                        t_on_off = c.getString("estado");
                        t_estanque = c.getString("nivel");

                        datos datos1 = new datos(t_id, t_fecha,t_planta, t_total, t_caudal, t_presion, t_ph,t_a,t_a21,t_d,t_on_off,t_estanque);
                        datosList.add(datos1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("JSON Data", "¿No ha recibido ningún dato desde el servidor!");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Runs on the UI thread after the fetch, so the hints, switch and level spinner are
            // updated only once datosList is complete.
            cargartextviews();
        }
    }
}
