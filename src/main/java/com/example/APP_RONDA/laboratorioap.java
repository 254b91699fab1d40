/*
 * Records readings entered in seven fields at a sampling point for today's date. On start it posts
 * the date to URL_DATOS and fills the screen from the first record returned: the point's address,
 * name, sector and coordinates, plus the previous readings as hints. Only after that does it start
 * location updates. Each fix is compared with the point's coordinates, and the save button is made
 * visible within 0.002 degrees on both axes and hidden otherwise. Watchers on five inputs open a
 * warning dialog for out-of-norm values and clamp values above a ceiling. Saving posts the fields,
 * the latest fix and the tetoma extra to URL_GRABAR; on success it clears the form and reloads,
 * which restarts location tracking.
 */
package com.example.APP_RONDA;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All network work runs in the two AsyncTask inner classes, whose onPostExecute steps touch the
 * views. The location listener is also an inner class, so it writes the activity's fields and
 * views directly.
 */
public class laboratorioap extends AppCompatActivity {

    private Button guardar;
    private EditText cloro,ph,temp,serie,lectura,psi,turbiedad;
    /**
     * Grabar posts the form here. The reply must be JSON with a boolean "error" and, when that is
     * true, a "message".
     */
    private String URL_GRABAR = "https://servidor.example/app/grabarlab_ap2.php";
    /**
     * cargadatoslabap posts the date here and expects a JSON object whose "datoslab_ap" array
     * holds records with the fourteen keys read in doInBackground.
     */
    private String URL_DATOS= "https://servidor.example/app/datoslab_ap2.php";
    /**
     * Filled by cargadatoslabap in the background; only its first element feeds the screen.
     */
    private ArrayList<datoslab_ap> datosList;
    /**
     * Shared by both tasks: each onPreExecute replaces it with a new non-cancelable dialog, and
     * the matching onPostExecute dismisses it.
     */
    ProgressDialog pDialog;
    private TextView  fecha,direccion,nro,nombre,sector,mensaje1,mensaje2,lat_pto,long_pto ;
    /**
     * latit and longi hold the latest fix as text and are what Grabar sends. fechaselect is
     * today's date as yyyy-MM-dd and goes to both services. tetoma comes from the starting Intent.
     */
    private String latit,longi,fechaselect,tetoma;
    private ConstraintLayout rl;
    /**
     * latp and longp are the sampling point parsed from lat_pto and long_pto; lat and lon are the
     * current fix. All four are set in onLocationChanged.
     */
    private Double latp,longp,lat,lon;
    // The listener of the latest locationStart, removed before the next one and at destroy.
    private Localizacion Local;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratorioap);

        rl = findViewById(R.id.layoutlab);
        datosList = new ArrayList<datoslab_ap>();
        fecha = (TextView) findViewById(R.id.textView9);
        fecha.setText(getTodaysDate());
        direccion = findViewById(R.id.textView12);
        nro = findViewById(R.id.textView13);
        nombre = findViewById(R.id.textView14);
        sector = findViewById(R.id.textView20);
        mensaje1 = findViewById(R.id.textView8);
        mensaje2 = findViewById(R.id.textView16);
        lat_pto = findViewById(R.id.textView21);
        long_pto = findViewById(R.id.textView22);
        cloro = findViewById(R.id.editText_clr);
        ph = findViewById(R.id.editText_ph);
        temp = findViewById(R.id.editText_temp);
        serie = findViewById(R.id.editText_serie);
        lectura = findViewById(R.id.editText_lec);
        psi = findViewById(R.id.editText_psi);
        turbiedad = findViewById(R.id.editText_turbiedad);

        guardar = findViewById(R.id.buttonGuardar);
        // The starting Intent must carry extras with the key "tetoma". getExtras() returns null
        // when there are none, and this line would then throw.
        tetoma = getIntent().getExtras().getString("tetoma");

        // The date is read back from the label getTodaysDate just filled, so both services receive
        // the same yyyy-MM-dd string.
        fechaselect = fecha.getText().toString();
        // Loading runs before location tracking, because locationStart is called from this task's
        // onPostExecute once the point's coordinates are on screen.
        new cargadatoslabap().execute(fechaselect);


        // When neither location permission is held, fine location is requested with code 1000. A
        // grant makes onRequestPermissionsResult call locationStart, possibly before the load
        // finishes; a fix then compares against whatever lat_pto shows, and text that does not
        // parse ends onLocationChanged early.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        }

        cloro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged fires on every edit, so these checks run on each partial value
                // as it is typed; an empty field is skipped.
                if (!cloro.getText().toString().equals("")) {
                    // A null from lab.numero ends the check with no warning.
                    Double clorovalue = lab.numero(cloro);
                    if (clorovalue == null) return;


                    // Chlorine warns in (0, 0.2), in (2, 10) and at exactly 10, while 0 and 0.2 to
                    // 2 pass silently. Example: 0.15 hits the first range and opens Problema.
                    if (clorovalue > 0 && clorovalue < 0.2) {
                        Problema();
                    }
                    if (clorovalue > 2 && clorovalue < 10) {
                        Problema();
                    }
                    if (clorovalue == 10) {
                        Problema();
                    }
                    // Above 10 the field is reset to "10". setText fires this watcher again, and
                    // 10 then matches the equality check, so typing 12 gives the toast followed by
                    // the Problema dialog.
                    if (clorovalue > 10) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Error, Valor Cloro Muy Alto", Toast.LENGTH_LONG);
                        toast.show();
                        cloro.setText("10");
                    }
                }

            }
        });

        ph.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!ph.getText().toString().equals("")) {
                    Double phvalue = lab.numero(ph);
                    if (phvalue == null) return;

                    // pH warns in (2, 6), in (8, 12) and at 12, while values up to 2 and from 6 to
                    // 8 pass. Example: 9 opens Problema, 7 does not.
                    if (phvalue > 2 && phvalue < 6) {
                        Problema();
                    }
                    if (phvalue > 8 && phvalue < 12) {
                        Problema();
                    }
                    if (phvalue == 12) {
                        Problema();
                    }
                    // Above 12 the field becomes "12", which re-enters this watcher and triggers
                    // Problema through the equality check.
                    if (phvalue > 12) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Error, Valor pH Muy Alto", Toast.LENGTH_LONG);
                        toast.show();
                        ph.setText("12");
                    }

                }

            }
        });

        temp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!temp.getText().toString().equals("")) {
                    Double tempvalue = lab.numero(temp);
                    if (tempvalue == null) return;

                    if (tempvalue > 0 && tempvalue < 0) {
                        Problema();
                    }
                    // Temperature warns in (35, 70) and at 70; for example 36 opens Problema and
                    // 30 does not.
                    if (tempvalue > 35 && tempvalue < 70) {
                        Problema();
                    }
                    if (tempvalue == 70) {
                        Problema();
                    }
                    // Above 70 the text is reset to "70", which re-fires the watcher and hits the
                    // equality branch.
                    if (tempvalue > 70) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Error, Valor Temperatura Muy Alto", Toast.LENGTH_LONG);
                        toast.show();
                        temp.setText("70");
                    }
                }

            }
        });

        psi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!psi.getText().toString().equals("")) {
                    Double psivalue = lab.numero(psi);
                    if (psivalue == null) return;

                    // Pressure warns in (6, 20), in (60, 90) and at 90, while values up to 6 and
                    // from 20 to 60 pass. Example: 40 is silent and 15 warns.
                    if (psivalue > 6 && psivalue < 20) {
                        Problema();
                    }
                    if (psivalue > 60 && psivalue < 90) {
                        Problema();
                    }
                    if (psivalue == 90) {
                        Problema();
                    }
                    // Above 90 the field is set to "90", and the re-fired watcher then shows
                    // Problema.
                    if (psivalue > 90) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Error, Valor Presión Muy Alto", Toast.LENGTH_LONG);
                        toast.show();
                        psi.setText("90");
                    }

                }

            }
        });

        turbiedad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!turbiedad.getText().toString().equals("")) {
                    Double turbvalue = lab.numero(turbiedad);
                    if (turbvalue == null) return;

                    // Between them, this check and the equality check below warn on turbidity in
                    // (2, 20]; values up to 2 pass.
                    if (turbvalue > 2 && turbvalue < 20) {
                        Problema();
                    }
                    if (turbvalue == 20) {
                        Problema();
                    }
                    // Above 20 the text becomes "20", re-firing the watcher into the equality
                    // branch.
                    if (turbvalue > 20) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Error, Valor Turbiedad Muy Alto", Toast.LENGTH_LONG);
                        toast.show();
                        turbiedad.setText("20");
                    }

                }

            }
        });

        // Only cloro, serie, lectura and psi are required; an empty ph, temp or turbiedad is sent
        // as NULL by Grabar. Once a fix has been compared, the button is visible only near the
        // point, and an invisible button takes no clicks.
        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //validar campos vacios
                if(cloro.getText().toString().equals("") || serie.getText().toString().equals("") || lectura.getText().toString().equals("") || psi.getText().toString().equals("")){
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "FALTAN DATOS, REVISAR CLORO, SERIE, LECTURA Y PSI OBLIGATORIOS", Toast.LENGTH_LONG);
                    toast.show();
                }
                else {
                    new Grabar().execute(fechaselect);
                }
            }
        });

    }

    /**
     * Called after each load and after a permission grant, so it can run several times. Removing
     * the previous listener first keeps at most one Localizacion registered.
     */
    private void locationStart() {
        LocationManager mlocManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        if (Local != null) mlocManager.removeUpdates(Local);
        Local = new Localizacion();
        Local.setMainActivity(this);
        final boolean gpsEnabled = mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // When GPS is off the location settings screen is opened, but registration still continues
        // below for both providers.
        if (!gpsEnabled) {
            Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(settingsIntent);
        }
        // Without either permission it asks again and returns; the grant callback re-enters this
        // method.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1000);
            return;
        }
        // Network and GPS feed the same listener with no minimum time or distance, so every fix
        // from either provider reruns the proximity check. Because registration happens on the
        // main thread, the callbacks arrive there.
        mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                Local);
        mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                Local);
        // The labels are reset here until the first fix arrives.
        mensaje1.setText("Localización: ");
        mensaje2.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the latest listener so fixes stop reaching this activity's views after
        // destroy.
        if (Local != null)
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(Local);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1000 is handled, which both requests in this class use. A denial does nothing,
        // so location tracking does not start.
        if(requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationStart();
                return;
            }
        }
    }

    /**
     * Receives fixes from both providers. Each fix updates the shown coordinates and address and
     * decides whether saving is allowed.
     */
    public class Localizacion implements LocationListener {
        laboratorioap mainActivity;

        public laboratorioap getMainActivity() {
            return mainActivity;
        }

        public void setMainActivity(laboratorioap mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onLocationChanged(Location loc) {
            loc.getLatitude();
            loc.getLongitude();
            // ESTE METODO SE EJECUTARA CADA VEZ QUE EL GPS RECIBA
            // UNA NUEVA LOCALIZACION CONTROLADA POR EL LISTENER
            latit = loc.getLatitude() + "";
            longi = loc.getLongitude() + "";
            // mensaje2 first shows the raw coordinates; setLocation then replaces them with a
            // street address when the geocoder finds one.
            String Text = "Lat = "
                    + loc.getLatitude() + "\nLong = " + loc.getLongitude();
            mensaje2.setText(Text);
            setLocation(loc);
            try {
                // The point's coordinates are re-read from the labels on every fix, so a reload
                // that changes lat_pto applies from the next fix.
                latp = Double.parseDouble(lat_pto.getText().toString());
                longp = Double.parseDouble(long_pto.getText().toString());
            } catch (NumberFormatException e) {
                return; // no point loaded (or no coordinate), so the save button stays as it is
            }
            // latit and longi were built from this same fix just above, so these parses succeed.
            lat = Double.parseDouble(latit);
            lon = Double.parseDouble(longi);
            // El guardado solo se habilita cerca del punto de toma
            if(latp>(lat-0.002) && latp < (lat+0.002)){
                // Both axes must be strictly within 0.002 degrees. Example: with a point latitude
                // of 10.0000, a fix at 10.0015 differs by 0.0015 and passes, while a fix at
                // 10.0025 differs by 0.0025 and goes to the outer else, which hides the button.
                if(longp>(lon-0.002) && longp < (lon+0.002)){
                    guardar.setVisibility(View.VISIBLE);
                    rl.setBackgroundColor(Color.parseColor("#3ac25e"));
                    mensaje1.setText("CORRECTO! Ubicacion Actual: ");
                }else{
                    // INVISIBLE keeps the layout space but blocks clicks, so saving needs a later
                    // fix inside the band.
                    guardar.setVisibility(View.INVISIBLE);
                    rl.setBackgroundColor(Color.parseColor("#ff6e6e"));
                    mensaje1.setText("ERROR, UBICACION INCORRECTA: ");
                }
            }else{
                // A latitude outside the band gives the same result whatever the longitude.
                guardar.setVisibility(View.INVISIBLE);
                rl.setBackgroundColor(Color.parseColor("#ff6e6e"));
                mensaje1.setText("ERROR, UBICACION INCORRECTA: ");
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Called for either registered provider, so disabling the network provider also shows
            // this text.
            mensaje2.setText("GPS Desactivado");
        }

        @Override
        public void onProviderEnabled(String provider) {
            mensaje2.setText("GPS Activado");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Status changes are only logged; the switch names three states and ignores any other
            // value.
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Log.d("debug", "LocationProvider.AVAILABLE");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.d("debug", "LocationProvider.OUT_OF_SERVICE");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.d("debug", "LocationProvider.TEMPORARILY_UNAVAILABLE");
                    break;
            }
        }

    }
    /**
     * Looks up one address for the fix and shows its first line in mensaje2. A fix with either
     * coordinate exactly 0.0 is skipped.
     */
    public void setLocation(Location loc) {
        // OBTENER LA DIRECCION DE LA CALLE A PARTIR DE LA LATITUD
        // Y LA LONGITU, SI HUBIESE ALGUNA DIRECCIÓN
        if (loc.getLatitude() != 0.0 && loc.getLongitude() != 0.0) {
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                // At most one result is requested. An empty list leaves the coordinates text in
                // place; an IOException is printed and also leaves it.
                List<Address> list = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                if (!list.isEmpty()) {
                    Address DirCalle = list.get(0);
                    mensaje2.setText(DirCalle.getAddressLine(0));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses only the first record. Filling lat_pto and long_pto here is what gives
     * onLocationChanged a point to compare with.
     */
    private void cargartextviews() {
        if (datosList.size() > 0) {
            direccion.setText(datosList.get(0).getdireccion()+", ");
            nro.setText(""+datosList.get(0).getnro());
            nombre.setText(""+datosList.get(0).getnombre());
            lat_pto.setText(""+datosList.get(0).getlatitud_pto());
            long_pto.setText(""+datosList.get(0).getlongitud_pto());

            // Each field is compared with the text "null". A sector reading "null" shows FALTA
            // DATO instead.
            if (!datosList.get(0).getsector().equals("null")) {
                sector.setText("" + datosList.get(0).getsector());
            } else {
                sector.setText("FALTA DATO");
            }
            if (!datosList.get(0).getcloro().equals("null")) {
                // Previous values go in as hints, not text, so the inputs stay empty and the
                // watchers do not fire. A value reading "null" keeps the earlier hint.
                cloro.setHint("" + datosList.get(0).getcloro());
            }
            if (!datosList.get(0).getph().equals("null")) {
                ph.setHint("" + datosList.get(0).getph());
            }
            if (!datosList.get(0).gettemp().equals("null")) {
                temp.setHint("" + datosList.get(0).gettemp());
            }
            if (!datosList.get(0).getserie().equals("null")) {
                serie.setHint("" + datosList.get(0).getserie());
            }
            if (!datosList.get(0).getlect().equals("null")) {
                lectura.setHint("" + datosList.get(0).getlect());
            }
            if (!datosList.get(0).getpsi().equals("null")) {
                psi.setHint("" + datosList.get(0).getpsi());
            }
            if (!datosList.get(0).getturbiedad().equals("null")) {
                turbiedad.setHint("" + datosList.get(0).getturbiedad());
            }
        }
        else{
            // With no record the inputs are cleared and the placeholder hints restored; lat_pto
            // and long_pto keep their previous text.
            blancos();
            hintsblancos();
        }
    }

    /**
     * Placeholder hints showing the expected shape of each input; also applied after a successful
     * save.
     */
    private void hintsblancos() {
        cloro.setHint("00");
        ph.setHint("00");
        temp.setHint("00");
        serie.setHint("0000-0000");
        lectura.setHint("000.000");
        psi.setHint("00");
        turbiedad.setHint("00");
    }

    /**
     * Clearing each input fires its watcher, which skips empty text, so no dialog appears.
     */
    private void blancos() {
        cloro.setText("");
        ph.setText("");
        temp.setText("");
        serie.setText("");
        lectura.setText("");
        psi.setText("");
        turbiedad.setText("");
    }

    /**
     * Loads the point data for fechaselect in the background, then fills the screen and starts
     * location tracking in onPostExecute.
     */
    private class cargadatoslabap extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(laboratorioap.this);
            pDialog.setMessage("Obteniendo Lecturas anteriores...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... fechas) {

            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("fecha", fechaselect));

            String jsonStr = new ServiceHandler().makeServiceCall(URL_DATOS, 1, nameValuePairs);

            Log.d("Create Response: ", "> " + jsonStr);

            // The list is cleared only when a reply arrives, so a null reply keeps the previous
            // records.
            if (jsonStr != null) {
                //borrar todos los elementos de la lista
                datosList.clear();

                try {
                    // A JSON error, including a missing key, stops the loop. Records added before
                    // the bad one stay in the list.
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray datos = jsonObject.getJSONArray("datoslab_ap");

                    for (int i = 0; i < datos.length(); i++) {
                        JSONObject c = (JSONObject) datos.get(i);

                        int id = c.getInt("id");
                        String direccion = c.getString("direccion");
                        String nro = c.getString("nro");
                        String nombre = c.getString("nombre");
                        String sector = c.getString("sector");
                        String cloro = c.getString("cloro");
                        String ph = c.getString("ph");
                        String temp = c.getString("temp");
                        String serie = c.getString("serie");
                        String lec = c.getString("lect");
                        String psi = c.getString("psi");
                        String turb = c.getString("turbiedad");
                        String lat = c.getString("latitud_pto");
                        String longi = c.getString("longitud_pto");

                        datoslab_ap datoslab = new datoslab_ap(id, direccion, nro, nombre, sector, cloro, ph, temp, serie, lec, psi, turb, lat, longi);

                        datosList.add(datoslab);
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
            // cargartextviews must run before locationStart so the point's coordinates are on
            // screen when fixes arrive.
            cargartextviews();
            locationStart();
        }
    }

    /**
     * Posts the form and records the outcome in GuardadoExitoso for onPostExecute to act on.
     */
    private class Grabar extends AsyncTask<String, Void, Void> {
        /**
         * 0 means the reply was not JSON carrying an "error" flag, 1 means saved, 2 means the
         * server reported an error, and 3 means no reply.
         */
        int GuardadoExitoso=0;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(laboratorioap.this);
            pDialog.setMessage("Grabando Datos....");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            String fecha = params[0];
            List<NameValuePair> nameValuePairs = new ArrayList<>();

            nameValuePairs.add(new BasicNameValuePair("latitud", latit));
            nameValuePairs.add(new BasicNameValuePair("longitud", longi));
            nameValuePairs.add(new BasicNameValuePair("t_etoma", tetoma));
            nameValuePairs.add(new BasicNameValuePair("fecha", fechaselect));

            // Filled values are wrapped in single quotes and empty ones are sent as the text NULL,
            // so each field reaches the server in one of these two forms; for example, cloro 0.5
            // goes as '0.5'.
            if(!cloro.getText().toString().equals("")){
                nameValuePairs.add(new BasicNameValuePair("cloro", "'"+cloro.getText().toString() + "'" ));
            }else{
                nameValuePairs.add(new BasicNameValuePair("cloro", "NULL" ));
            }
            if(!ph.getText().toString().equals("")){
                nameValuePairs.add(new BasicNameValuePair("ph", "'"+ph.getText().toString() + "'" ));
            }else{
                nameValuePairs.add(new BasicNameValuePair("ph", "NULL" ));
            }
            if(!temp.getText().toString().equals("")){
                nameValuePairs.add(new BasicNameValuePair("temp", "'"+temp.getText().toString() + "'" ));
            }else{
                nameValuePairs.add(new BasicNameValuePair("temp", "NULL" ));
            }
            if(!serie.getText().toString().equals("")){
                nameValuePairs.add(new BasicNameValuePair("serie", "'"+serie.getText().toString() + "'" ));
            }else{
                nameValuePairs.add(new BasicNameValuePair("serie", "NULL" ));
            }
            if(!lectura.getText().toString().equals("")){
                nameValuePairs.add(new BasicNameValuePair("lect", "'"+lectura.getText().toString() + "'" ));
            }else{
                nameValuePairs.add(new BasicNameValuePair("lect", "NULL" ));
            }
            if(!psi.getText().toString().equals("")){
                nameValuePairs.add(new BasicNameValuePair("psi", "'"+psi.getText().toString() + "'" ));
            }else{
                nameValuePairs.add(new BasicNameValuePair("psi", "NULL" ));
            }
            if(!turbiedad.getText().toString().equals("")){
                nameValuePairs.add(new BasicNameValuePair("turbiedad", "'"+turbiedad.getText().toString() + "'" ));
            }else{
                nameValuePairs.add(new BasicNameValuePair("turbiedad", "NULL" ));
            }

            String jsonStr = new ServiceHandler().makeServiceCall(URL_GRABAR, 1, nameValuePairs);

            Log.d("Create Response: ", "> " + jsonStr);

            if (jsonStr != null) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    // getBoolean throws when "error" is missing, which leaves GuardadoExitoso at
                    // 0.
                    boolean error = jsonObject.getBoolean("error");

                    if (!error) {
                        GuardadoExitoso=1;
                    } else {
                        GuardadoExitoso=2;
                        String errorMsg = jsonObject.getString("message");
                        Log.e("Error en Guardado: ", "> " + errorMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                GuardadoExitoso=3;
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
            // Outcomes 0 and 3 both show the Error 3 toast and the connection dialog.
            if (GuardadoExitoso==0) {
                Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 3", Toast.LENGTH_LONG).show();
                ProblemaInternet();
            }
            if (GuardadoExitoso==1) {
                Toast.makeText(getApplicationContext(), "Datos Laboratorio registrados con Exito!!!!", Toast.LENGTH_LONG).show();
                // On success the form is cleared and the data reloaded; the reload calls
                // locationStart again, which replaces the listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        blancos();
                        hintsblancos();
                        new cargadatoslabap().execute(fechaselect);
                    }
                });
            }
            else if (GuardadoExitoso==2){
                Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 2", Toast.LENGTH_LONG).show();
                ProblemaServidor();
            }
            else if (GuardadoExitoso==3){
                Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 3", Toast.LENGTH_LONG).show();
                ProblemaInternet();
            }
        }
    }

    /**
     * Calendar.MONTH counts from 0, so one is added before formatting.
     */
    private String getTodaysDate() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        month = month + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return makeDateString(year, month, day);
    }
    /**
     * Pads day and month to two digits: month 3 and day 7 give -03-07 after the year.
     */
    private String makeDateString(int year, int month, int day) {
        String dia,mes;
        if (day<10){
            dia="0"+String.valueOf(day);
        }
        else{
            dia=String.valueOf(day);
        }
        if (month<10){
            mes="0"+String.valueOf(month);
        }
        else{
            mes= String.valueOf(month);
        }
        return year + "-" + mes + "-" + dia;
    }

    /**
     * Warning for a value in a critical range. Neither button changes the field, so the typed
     * value stays either way, and setCancelable(false) means only a button closes it.
     */
    private void Problema(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡Parametro Critico!</font></H1>"));

        // Setting Dialog Message
        alertDialog
                .setMessage("El valor que esta intentando ingresar se encuentra dentro de un valor fuera de norma favor comunicar esta situacion, si efectivamente el dato es correcto este dato Presione CONFIRMAR, de lo contrario Presione VOLVER ATRAS y modifique.")
                .setCancelable(false)
                .setPositiveButton(
                        "CONFIRMAR",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {


                            }
                        });

        alertDialog.setNegativeButton("VOLVER ATRAS",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });


        // Showing Alert Dialog
        alertDialog.show();
    }
    /**
     * Shown for Grabar outcomes 0 and 3; both buttons only close it.
     */
    private void ProblemaInternet() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);


        // Setting Dialog Title
        alertDialog.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡No Hay Señal de Internet!</font></H1>"));

        // Setting Dialog Message
        alertDialog
                .setMessage("No se ha podido guardar, Favor verifique la intensidad de su señal, que el dispositivo se encuentra con Datos Moviles activados y vuelva a intentar.")
                .setCancelable(false)
                .setPositiveButton(
                        "CERRAR",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

        alertDialog.setNegativeButton("CANCELAR",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {


                    }
                });

        // Showing Alert Dialog
        alertDialog.show();
    }
    /**
     * Shown when the server replies with error true; both buttons only close it.
     */
    private void ProblemaServidor() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡Problemas con el Servidor!</font></H1>"));

        // Setting Dialog Message
        alertDialog
                .setMessage("Al parecer existe un problema de conexion con el servidor, No se ha podido guardar Favor contactarse con el Soporte Informatico ACME en Oficina Principal para notificar situacion.")
                .setCancelable(false)
                .setPositiveButton(
                        "CONFIRMAR",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

        alertDialog.setNegativeButton("CERRAR",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {


                    }
                });


        // Showing Alert Dialog
        alertDialog.show();
    }

}
