/*
 * Lets the user pick a planta and a date, shows the first matching record from a remote service as
 * hints, checks seven lab readings as they are typed, and posts them to a second service. Choosing
 * a planta shows the form, clears it and starts a cargadatos load. Changing the date text on the
 * fecha button starts the same load. cargadatos fills the shared datosList in the background, and
 * its onPostExecute hands the list to cargartextviews. Grabar sends the typed values, records the
 * outcome in a status code, then reports it and resets the form on success. Both tasks reuse the
 * pDialog field for their progress dialog.
 */
package com.example.APP_RONDA;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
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

/**
 * The view fields below are bound in onCreate and are null until then, so helpers such as blancos
 * or desactivarform must only run after onCreate has bound them.
 */
public class lab extends AppCompatActivity {

    private Button fecha;
    private DatePickerDialog datePickerDialog;
    /**
     * Shared by cargadatos and Grabar: each onPreExecute replaces it with a new dialog, and each
     * onPostExecute dismisses whatever dialog the field holds at that moment.
     */
    ProgressDialog pDialog;
    private Spinner planta;
    /**
     * Text of the spinner item chosen last; set on every selection and sent as the planta
     * parameter by both background tasks.
     */
    private String plantaselect;
    private TextView tv_dia,tv_phe,tv_phs,tv_phr,tv_ase,tv_ass,tv_asr,tv_FE; //textview
    private EditText phe,phs,phr,ase,ass,asr,FE;
    private Button guardarlab;
    /**
     * tetoma comes from the launching intent and is sent with every save; STday holds the weekday
     * name shown in tv_dia, set by getTodaysDate and initDatePicker.
     */
    private String tetoma,STday;
    private String URL_GRABAR = "https://server.example/app/grabarlab.php";
    private String URL_DATOS = "https://server.example/app/datoslab.php";
    private NumberPicker phePK;
    /**
     * Written by cargadatos and read by cargartextviews; only its first element is ever displayed.
     */
    private ArrayList<datoslab> datosList;


    /**
     * Shows a toast with the picker's current value on every change of phePK.
     */
    NumberPicker.OnValueChangeListener onValueChangeListener =
            new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker,
                                          int oldVal, int newVal){
                    //Display the newly selected number

                    Toast.makeText(lab.this,
                            "selected number "+ picker.getValue(), Toast.LENGTH_SHORT).show();
                }
            };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab);

        datosList = new ArrayList<>();

        // Obtener los extras, (valor que viene desde la otra actividad)
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the launching activity must
        // supply the tetoma extra.
        tetoma = extras.getString("tetoma");

        // Builds the date dialog and sets STday; it touches no views, so it can run before
        // findViewById binds them.
        initDatePicker();
        planta = (Spinner)findViewById(R.id.spinnerSeleccionPlanta);
        guardarlab = (Button)findViewById(R.id.buttonGuardarlab);
        fecha =(Button)findViewById(R.id.buttonFecha);
        // getTodaysDate also sets STday as a side effect, which the next lines rely on. The fecha
        // watcher is added later in onCreate, so this first setText starts no load.
        fecha.setText(getTodaysDate());
        tv_dia =(TextView)findViewById(R.id.textView7);
        tv_dia.setText(STday);

        tv_phe=(TextView)findViewById(R.id.textView1);
        tv_phs=(TextView)findViewById(R.id.textView2);
        tv_phr=(TextView)findViewById(R.id.textView3);

        tv_ase=(TextView)findViewById(R.id.textView4);
        tv_ass=(TextView)findViewById(R.id.textView5);
        tv_asr=(TextView)findViewById(R.id.textView6);

        tv_FE=(TextView)findViewById(R.id.textView17);


        phePK = (NumberPicker)findViewById(R.id.numberPicker1);
        phePK.setMinValue(0);
        // Limits the picker to whole values 0 through 14.
        phePK.setMaxValue(14);

        phePK.setOnValueChangedListener(onValueChangeListener);


        phe=(EditText)findViewById(R.id.editText_phe);
        phs=(EditText)findViewById(R.id.editText_phs);
        phr=(EditText)findViewById(R.id.editText_phr);

        ase=(EditText)findViewById(R.id.editText_ase);
        ass=(EditText)findViewById(R.id.editText_ass);
        asr=(EditText)findViewById(R.id.editText_asr);

        FE=(EditText)findViewById(R.id.editText_FE);

        planta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
                plantaselect = planta.getSelectedItem().toString();
                // Item id 0 counts as "no planta": the form is hidden and cleared instead of
                // loaded.
                if (planta.getSelectedItemId()!=0){
                    activarfecha();
                    activardatos();
                    // Clearing the fields fires each field's watcher, but every watcher skips
                    // empty text, so no dialog or clamp runs here.
                    blancos();
                    hintsblancos();

                    // Only the planta with item id 3 shows the FE field and its label; for the
                    // others FE stays hidden and, after blancos, empty.
                    if(planta.getSelectedItemId()==3) {
                        FE.setVisibility(View.VISIBLE);
                        tv_FE.setVisibility(View.VISIBLE);
                    }else{
                        FE.setVisibility(View.INVISIBLE);
                        tv_FE.setVisibility(View.INVISIBLE);
                    }
                    // The load starts after the fields and hints are reset, so hints from the
                    // previous planta are visible only until new data arrives.
                    new cargadatos().execute(plantaselect);
                }
                else{
                    desactivarform();
                    blancos();
                    hintsblancos();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Every change to the button's text, whether from the date dialog or the reset after a
        // save, reloads data for the current planta and the new date.
        fecha.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if(planta.getSelectedItemId()!=0)
                    new cargadatos().execute(plantaselect);
                else
                    desactivarform();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

     FE.addTextChangedListener(new TextWatcher() {

         @Override
         public void afterTextChanged(Editable s) {
             // Each keystroke re-runs this check. Values strictly between 0.30 and 4.99 open the
             // warning dialog; above 5 the text is replaced by "5", which re-enters the watcher,
             // and 5 neither warns nor clamps.
             if (!FE.getText().toString().equals("")) {

                 Double parseFE = numero(FE);
                 // numero returns null for text that is not yet a number, such as a lone ".", so
                 // the check waits for more input.
                 if (parseFE == null) return;

                 if ((parseFE>0.30) && (parseFE<4.99)){
                     Problema();
                 }

                 if (parseFE>5) {
                     Toast.makeText(getApplicationContext(), "Valor Fe Entrada Muy Alto", Toast.LENGTH_LONG).show();
                     FE.setText("5");
                 }
             }

         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {

         }
     });

        phe.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (!phe.getText().toString().equals("")) {

                    Double parsePHE = numero(phe);
                    if (parsePHE == null) return;

                    // The phe field is only clamped; no value here opens the warning dialog.
                    if (parsePHE>14) {
                        Toast.makeText(getApplicationContext(), "Valor pH Entrada Muy Alto", Toast.LENGTH_LONG).show();
                        phe.setText("14");
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        phs.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (!phs.getText().toString().equals("")) {

                    Double parseph = numero(phs);
                    if (parseph == null) return;

                    // Checked per keystroke: typing 5.5 warns as soon as "5" is entered, since 5
                    // lies between 1 and 5.90. Values up to 1 and from 5.90 to 8.50 inclusive pass
                    // silently.
                    if ((parseph>1) && (parseph<5.90)){
                        Problema();
                    }

                    if ((parseph>8.50) && (parseph<14)){
                        Problema();
                    }

                    if (parseph==14){
                        Problema();
                    }

                    // Clamping triggers a second pass: 15 shows the toast, the text becomes "14",
                    // and the re-run hits the equal-to-14 branch and opens the warning dialog.
                    if (parseph>14) {
                        Toast.makeText(getApplicationContext(), "Valor pH Salida Muy Alto", Toast.LENGTH_LONG).show();
                        phs.setText("14");
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


        phr.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (!phr.getText().toString().equals("")) {

                    Double parseph = numero(phr);
                    if (parseph == null) return;

                    // Same ranges and clamp as phs: warnings below 5.90 (above 1), above 8.50, and
                    // at exactly 14, which is also what a clamped value re-enters with.
                    if ((parseph>1) && (parseph<5.90)){
                        Problema();
                    }

                    if ((parseph>8.50) && (parseph<14)){
                        Problema();
                    }

                    if (parseph == 14) {
                        Problema();
                    }

                    if (parseph>14) {
                        Toast.makeText(getApplicationContext(), "Valor pH Red Muy Alto", Toast.LENGTH_LONG).show();
                        phr.setText("14");
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        ase.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (!ase.getText().toString().equals("")) {

                    Double parseARE = numero(ase);
                    if (parseARE == null) return;

                    // The ase field is only clamped at 150 and never opens the warning dialog.
                    if (parseARE>150) {
                        Toast.makeText(getApplicationContext(), "Valor Arsenico Entrada Muy Alto", Toast.LENGTH_LONG).show();
                        ase.setText("150");
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


        ass.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (!ass.getText().toString().equals("")) {

                    Double parseARS = numero(ass);
                    if (parseARS == null) return;

                    // Values above 10 up to 150 inclusive warn. A value such as 200 is clamped to
                    // "150", whose re-run reaches the equal-to-150 branch and warns.
                    if ((parseARS>10) && (parseARS<150)){
                        Problema();
                    }

                    if  (parseARS ==150) {
                        Problema();
                    }

                    if (parseARS>150) {
                        Toast.makeText(getApplicationContext(), "Valor Arsenico Salida Muy Alto", Toast.LENGTH_LONG).show();
                        ass.setText("150");
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


        asr.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (!asr.getText().toString().equals("")) {

                    Double parseARR = numero(asr);
                    if (parseARR == null) return;

                    // Same rule as ass: above 10 up to 150 inclusive warns, and anything over 150
                    // is clamped to 150 and then warns on the re-run.
                    if ((parseARR>10) && (parseARR<150)){
                        Problema();
                    }

                    if  (parseARR ==150) {
                        Problema();
                    }

                    if (parseARR>150) {
                        Toast.makeText(getApplicationContext(), "Valor Arsenico Red Muy Alto", Toast.LENGTH_LONG).show();
                        asr.setText("150");
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


        guardarlab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The date saved is whatever text the fecha button shows at the moment of the
                // click.
                new Grabar().execute(fecha.getText().toString());


            }
        });

    }

    public void onNothingSelected(AdapterView<?> parent) {

    }


    //Asincrono carga los datos de Post urls
    private class cargadatos extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Mostrar dialogo de progreso
            pDialog = new ProgressDialog(lab.this);
            pDialog.setMessage("Obteniendo Lecturas anteriores...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(String... params) {


            // The request carries the planta passed to execute and the date currently shown on the
            // fecha button.
            String fechaSel = fecha.getText().toString();
            String planta = params[0];

            // Creando Parametros del servicio
            List<NameValuePair> parametros = new ArrayList<>();
            parametros.add(new BasicNameValuePair ("planta",planta));
            parametros.add(new BasicNameValuePair ("fecha",fechaSel));
            // llamado al servicio
            ServiceHandler jsonParser = new ServiceHandler();
            String json = jsonParser.makeServiceCall(URL_DATOS, 1, parametros);

            Log.d("Create Response: ", "> " + json);

            // Cleared before parsing, so a null or unparsable response leaves the list empty and
            // cargartextviews resets the fields.
            datosList.clear();
            if (json != null) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // The response must be an object holding a "datoslab" array whose elements
                    // have an int "id" and seven string keys. A missing key throws JSONException,
                    // which ends the loop and keeps only the rows added before it.
                    JSONArray datos_lab = jsonObj.getJSONArray("datoslab");

                    for (int i = 0; i < datos_lab.length(); i++) {
                        JSONObject data = (JSONObject) datos_lab.get(i);
                        datoslab r = new datoslab(data.getInt("id"),data.getString("FE"),
                                data.getString("phe"),data.getString("phs"),data.getString("phr"),
                                data.getString("ase"),data.getString("ass"),data.getString("asr"));

                        datosList.add(r);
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
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground, so touching the views here is allowed.
            super.onPostExecute(result);

            // cerrar el dialogo si está mostrando.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            cargartextviews();
        }

    }

    private void cargartextviews() {
        // Only the first record is used, and its values become hints rather than text. The fields
        // stay empty, so a save without typing sends NULL for each of them. The empty-string
        // concatenation turns each getter result into a String.
        if (datosList.size()>0) {
            phe.setHint(""+datosList.get(0).getphe());
            phs.setHint(""+datosList.get(0).getphs());
            phr.setHint(""+datosList.get(0).getphr());
            ase.setHint(""+datosList.get(0).getase());
            ass.setHint(""+datosList.get(0).getass());
            asr.setHint(""+datosList.get(0).getasr());
            FE.setHint(""+datosList.get(0).getFE());

        }else {
            // With no records the fields are cleared and the placeholder hints come back.
            blancos();
            hintsblancos();
        }
    }

    /**
     * The field's number, or null while its text is not one yet, such as a lone ".". laboratorioap
     * reads its fields through it too.
     */
    static Double numero(EditText campo) {
        try {
            // parseDouble trims surrounding whitespace and also accepts exponent forms, so "1e2"
            // parses to 100 and is range-checked like any other value.
            return Double.parseDouble(campo.getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void hintsblancos() {
        // Placeholder hints that show the digit layout each field expects.
        FE.setHint("0.00");
        phe.setHint("00.00");
        phs.setHint("00.00");
        phr.setHint("00.00");
        ase.setHint("000");
        ass.setHint("000");
        asr.setHint("000");
    }


    private void blancos() {
        // Each setText("") fires that field's watcher, which returns at once on empty text.
        phe.setText("");
        phs.setText("");
        phr.setText("");
        ase.setText("");
        ass.setText("");
        asr.setText("");
        FE.setText("");

    }


    private class Grabar extends AsyncTask<String, Void, Void> {
        /**
         * Outcome code read in onPostExecute: 0 means the response could not be parsed, 1 saved, 2
         * server reported an error, 3 no response. Each save uses a new task, so it starts at 0.
         */
        int GuardadoExitoso =0 ;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Mostrar dialogo de progreso
            pDialog = new ProgressDialog(lab.this);
            pDialog.setMessage("Grabando Datos....");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(String... params) {


            String fechasel = params[0];


            // Creando Parametros del servicio
            List<NameValuePair> parametros = new ArrayList<>();
            //parametros para ingresa a la base de datos remota.
            parametros.add(new BasicNameValuePair ("t_etoma",tetoma));
            // The parameters go in a fixed order: t_etoma, planta, fechaSel, then one entry per
            // reading.
            parametros.add(new BasicNameValuePair ("planta",plantaselect));
            parametros.add(new BasicNameValuePair ("fechaSel",fechasel));


            // A non-empty value is sent wrapped in single quotes and an empty one as the bare word
            // NULL, so "7.2" is sent as '7.2' and a blank field as NULL. FE is sent even when its
            // field is hidden.
            if(!FE.getText().toString().equals("")){
                parametros.add(new BasicNameValuePair ("FE","'"+FE.getText().toString()+"'"));
            }
            else{
                parametros.add(new BasicNameValuePair ("FE",("NULL")));
            }




            if(!phe.getText().toString().equals("")){
                parametros.add(new BasicNameValuePair ("phe","'"+phe.getText().toString()+"'"));
            }
            else{
                parametros.add(new BasicNameValuePair ("phe",("NULL")));
            }

            if(!phs.getText().toString().equals("")){
                parametros.add(new BasicNameValuePair ("phs","'"+phs.getText().toString()+"'"));
            }
            else{
                parametros.add(new BasicNameValuePair ("phs",("NULL")));
            }

            if(!phr.getText().toString().equals("")){
                parametros.add(new BasicNameValuePair ("phr","'"+phr.getText().toString()+"'"));
            }
            else{
                parametros.add(new BasicNameValuePair ("phr",("NULL")));
            }

            if (!ase.getText().toString().equals("")) {
                parametros.add(new BasicNameValuePair("ase", "'" + ase.getText().toString() + "'"));
            } else {
                parametros.add(new BasicNameValuePair("ase", ("NULL")));
            }


            if (!ass.getText().toString().equals("")) {
                parametros.add(new BasicNameValuePair("ass", "'" + ass.getText().toString() + "'"));
            } else {
                parametros.add(new BasicNameValuePair("ass", ("NULL")));
            }

            if (!asr.getText().toString().equals("")) {
                parametros.add(new BasicNameValuePair("asr", "'" + asr.getText().toString() + "'"));
            } else {
                parametros.add(new BasicNameValuePair("asr", ("NULL")));
            }

            // llamado al servicio
            ServiceHandler jsonParser = new ServiceHandler();
            String json = jsonParser.makeServiceCall(URL_GRABAR, 1, parametros);

            Log.d("Create Response: ", "> " + json);

            if (json != null) {

                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // Grabacion exitosa si no hay error
                    boolean error = jsonObj.getBoolean("error");
                    if (!error) {
                        GuardadoExitoso = 1;

                    } else {
                        GuardadoExitoso = 2;
                        String errorMsg = jsonObj.getString("message");
                        Log.e("Error en la creacion: ", "> " + errorMsg);
                    }



                } catch (JSONException e) {

                    // A parse failure leaves GuardadoExitoso at 0, which onPostExecute reports the
                    // same way as no response.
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

            // cerrar el dialogo si está mostrando.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // Codes 0 and 3 show the same toast and internet dialog; code 2 shows the server
            // dialog instead.
            if (GuardadoExitoso==0) {
                // Guardado Fallido
                Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 3", Toast.LENGTH_LONG).show();
                ProblemaInternet();
            }
            if (GuardadoExitoso==1){
                Toast.makeText(getApplicationContext(), "Datos Laboratorio registrados con Exito!!!!", Toast.LENGTH_LONG).show();
                // onPostExecute already runs on the UI thread, so runOnUiThread runs this block at
                // once.
                lab.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                                desactivarform();
                                blancos();
                                // This setText fires the fecha watcher while the old planta is
                                // still selected, since the spinner is reset only afterwards.
                                fecha.setText(getTodaysDate());
                                tv_dia.setText(STday);

                        // Returning to item 0 hides and clears the form through the spinner
                        // listener.
                        planta.setSelection(0);
                    }
                });

            }
            else if(GuardadoExitoso==2){
                // Guardado Fallido
                Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 2", Toast.LENGTH_LONG).show();
                ProblemaServidor();

            } else if(GuardadoExitoso==3){
                    // Guardado Fallido
                    Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 3", Toast.LENGTH_LONG).show();
                    ProblemaInternet();

                }

            }

        }

    private void desactivarform() {

        // INVISIBLE hides each view but keeps its layout space, so the screen does not reflow when
        // the form reappears.
        phe.setVisibility(View.INVISIBLE);
        phs.setVisibility(View.INVISIBLE);
        phr.setVisibility(View.INVISIBLE);
        ase.setVisibility(View.INVISIBLE);
        ass.setVisibility(View.INVISIBLE);
        asr.setVisibility(View.INVISIBLE);
        FE.setVisibility(View.INVISIBLE);
        tv_phe.setVisibility(View.INVISIBLE);
        tv_phs.setVisibility(View.INVISIBLE);
        tv_phr.setVisibility(View.INVISIBLE);
        tv_ase.setVisibility(View.INVISIBLE);
        tv_ass.setVisibility(View.INVISIBLE);
        tv_asr.setVisibility(View.INVISIBLE);
        tv_dia.setVisibility(View.INVISIBLE);
        tv_FE.setVisibility(View.INVISIBLE);
        fecha.setVisibility(View.INVISIBLE);
        guardarlab.setVisibility(View.INVISIBLE);


    }

    private void activardatos(){
        // FE and its label are left out; the spinner listener decides their visibility from the
        // selected planta.
        phe.setVisibility(View.VISIBLE);
        phs.setVisibility(View.VISIBLE);
        phr.setVisibility(View.VISIBLE);
        ase.setVisibility(View.VISIBLE);
        ass.setVisibility(View.VISIBLE);
        asr.setVisibility(View.VISIBLE);
        tv_phe.setVisibility(View.VISIBLE);
        tv_phs.setVisibility(View.VISIBLE);
        tv_phr.setVisibility(View.VISIBLE);
        tv_ase.setVisibility(View.VISIBLE);
        tv_ass.setVisibility(View.VISIBLE);
        tv_asr.setVisibility(View.VISIBLE);
        guardarlab.setVisibility(View.VISIBLE);
    }

    private void activarfecha(){
        // Shows the date button and weekday label, which stay hidden while no planta is chosen.
        fecha.setVisibility(View.VISIBLE);
        tv_dia.setVisibility(View.VISIBLE);
    }


    private String getTodaysDate() {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so one is added before formatting; month 0 becomes "01".
        month = month + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        STday = getDayOfWeek(dayOfWeek);
        return makeDateString(year, month, day);
    }

    private String getDayName(int year, int month, int day) {

        Calendar cal = Calendar.getInstance();
        // Callers pass a one-based month, so it is turned back into Calendar's zero-based month;
        // only the weekday of the resulting date is read.
        month = month - 1;
        cal.set(year,month, day);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        return getDayOfWeek(dayOfWeek);
    }

    private void decimales() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        final View alertLayout = inflater.inflate(R.layout.decimalnp, null);

        final NumberPicker unit_euro = (NumberPicker) alertLayout.findViewById(R.id.euro_picker);
        final NumberPicker cent = (NumberPicker) alertLayout.findViewById(R.id.cent_picker);

        builder.setView(alertLayout)
                .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("DBG", "Price is: " + unit_euro.getValue() + "." + cent.getValue());
                    }
                })
                .setNegativeButton(R.string.reject, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        // Euro are just 0 to 3
        unit_euro.setMinValue(0);
        unit_euro.setMaxValue(3);

        // Cent between 0 and 95 in steps of 5, with "0" prepended below 10
        final String[] myCentValues = new String[20];
        // Steps i from 0 to 95 by 5, so index i/5 runs from 0 to 19 and fills all twenty labels:
        // i=5 gives "05", i=15 gives "15" at index 3.
        for (int i = 0; i < 100; i += 5) {
            if (i < 10) {
                myCentValues[i/5] = "0" + i;
            } else {
                myCentValues[i/5] = "" + i;
            }
        }
        // Labels are set before the range; the range 0 to 19 matches the twenty labels, and the
        // picker's value is an index into them.
        cent.setDisplayedValues(myCentValues);
        cent.setMinValue(0);
        cent.setMaxValue(19);
        cent.setValue(0);

        builder.show();

    }

    private void initDatePicker() {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The dialog reports a zero-based month, so one is added before formatting and
                // before getDayName, which expects one-based.
                month = month + 1;
                String date = makeDateString(year, month, day);
                // This local variable shadows the STday field, so picking a date updates tv_dia
                // but leaves the field unchanged.
                String STday = getDayName(year, month, day);
                fecha.setText(date);
                tv_dia.setText(STday);
            }
        };

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        // The dialog takes Calendar's zero-based month directly, so it opens on today's date with
        // no conversion.
        datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, year, month, day);

        STday = getDayOfWeek(dayOfWeek);
    }

    private String makeDateString(int year, int month, int day) {
        // Day and month are padded to two digits, and the year is not padded: month 7, day 9 gives
        // year-07-09, and month 11, day 23 gives year-11-23.
        String sday = String.valueOf(day);
        String smonth = String.valueOf(month);

        if (day < 10) {
            sday = "0" + sday;
        }

        if (month < 10) {
            smonth = "0" + smonth;
        }

        return year + "-" + smonth + "-" + sday;
    }

    private void Problema(){
        // A modal warning shown by the field watchers. Both buttons only close it, and the typed
        // value stays in the field either way.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡Parametro Critico!</font></H1>"));
        builder.setMessage("El valor que esta intentando ingresar se encuentra fuera de norma, favor comunicar esta situacion. Si efectivamente el dato es correcto este dato Presione CONFIRMAR, de lo contrario Presione VOLVER ATRAS y modifique.");

        builder.setCancelable(false);

        builder.setPositiveButton(
                "CONFIRMAR",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        builder.setNegativeButton(
                "VOLVER ATRAS",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        builder.show();
    }
    private void ProblemaInternet(){
        // Shown for save codes 0 and 3. It cannot be dismissed by tapping outside, and both
        // buttons only close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡No Hay Señal de Internet!</font></H1>"));
        builder.setMessage("No se ha podido guardar, Favor verifique la intensidad de su señal, que el dispositivo se encuentra con Datos Moviles activados y vuelva a intentar.");

        builder.setCancelable(false);

        builder.setPositiveButton(
                "CERRAR",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                    }
                });

        builder.setNegativeButton(
                "CANCELAR",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        builder.show();
    }

    private void ProblemaServidor(){
        // Shown for save code 2, when the server replied with error set to true; both buttons only
        // close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡Problemas con el Servidor!</font></H1>"));
        builder.setMessage("Al parecer existe un problema de conexion con el servidor, No se ha podido guardar Favor contactarse con el Soporte Informatico ACME en Oficina Principal para notificar situacion.");

        builder.setCancelable(false);

        builder.setPositiveButton(
                "CONFIRMAR",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                    }

                });
        builder.setNegativeButton(
                "CERRAR",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                    }

                });


        builder.show();
    }

    /**
     * Shows the dialog built in initDatePicker, so initDatePicker must have run first; the public
     * void signature with a View argument fits a layout onClick handler.
     */
    public void openDatePicker(View view) {
        datePickerDialog.show();
    }

    private String getDayOfWeek(int dayOfWeek) {
        // Maps Calendar's weekday constants to Spanish day names; any other value yields an empty
        // string.
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return "Domingo";
            case Calendar.MONDAY:
                return "Lunes";
            case Calendar.TUESDAY:
                return "Martes";
            case Calendar.WEDNESDAY:
                return "Miercoles";
            case Calendar.THURSDAY:
                return "Jueves";
            case Calendar.FRIDAY:
                return "Viernes";
            case Calendar.SATURDAY:
                return "Sabado";
        }
        return "";
    }



}
