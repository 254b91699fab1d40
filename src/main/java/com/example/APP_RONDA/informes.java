/*
 * Shows one day's plant readings as cards in a grid and lets the user pick the day, flip the sort
 * mode and copy a card to the clipboard. Three triggers start a cargadatos load: the load button,
 * the filter toggle and any change to the date button's text, which the date picker writes.
 * cargadatos sends the date and tipofiltro to URL_DATOS, rebuilds datosList from the "informe"
 * array, and then calls cargartextviews to turn each reading into a map of labelled strings for
 * the grid. The grid's item click reads those same maps back, so their keys are shared by both
 * methods.
 */
package com.example.APP_RONDA;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class informes extends AppCompatActivity {



    /**
     * Written by cargadatos in doInBackground and read by cargartextviews from onPostExecute; each
     * load replaces its whole contents.
     */
    private ArrayList<datos> datosList;
    public TextView inf_presion;
    private TextView sync;
    private TextView filter;
    private TextView tv_dia;
    private Button btfecha;
    /**
     * Replaced by a new dialog at the start of each load and dismissed when that load finishes.
     */
    ProgressDialog pDialog;
    SimpleAdapter adapter;
    GridView list;
    private ImageView btnFilter;
    private ImageView btnload;
    /**
     * Day-of-week name for today, set as a side effect of initDatePicker and getTodaysDate, and
     * shown in tv_dia when the screen opens.
     */
    private String STday;
    private DatePickerDialog datePickerDialog;
    /**
     * Date text in yyyy-MM-dd form, read again from btfecha before each load so the request always
     * uses the date on screen.
     */
    private String fechaselect;
    /**
     * "0" matches the "Ordenado por fecha" label and "1" matches "Ordenado por planta"; it goes to
     * the server as the "tipofiltro" parameter.
     */
    private String tipofiltro="0";

    private String URL_DATOS = "https://reports.example/app/informeAP.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_informes);
        datosList = new ArrayList<>();

        // Must run before tv_dia is filled below, because it is what sets STday.
        initDatePicker();
        inf_presion=(TextView)findViewById(R.id.inf_presion);
        sync=(TextView)findViewById(R.id.sync);
        filter=(TextView)findViewById(R.id.textFilter);
        tv_dia = (TextView)findViewById(R.id.textView7);
        tv_dia.setText(STday);
        btnFilter=(ImageView)findViewById(R.id.btnFilter);
        btnload = (ImageView)findViewById(R.id.btnObtener);
        btfecha=(Button)findViewById(R.id.btnFecha);
        // The text is set before the TextWatcher is added further down, so opening the screen
        // starts no load; the user has to press load, toggle the filter or pick a date.
        btfecha.setText(getTodaysDate());

        fechaselect = btfecha.getText().toString();

        list = (GridView)findViewById(R.id.gridview1);
        btnload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fechaselect = btfecha.getText().toString();
                new cargadatos().execute(fechaselect);
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the label and tipofiltro together, then reloads the current date with the
                // new mode.
                if(filter.getText().equals("Ordenado por fecha")){
                    filter.setText("Ordenado por planta");
                    tipofiltro="1";
                }else{
                    filter.setText("Ordenado por fecha");
                    tipofiltro="0";
                }

                fechaselect = btfecha.getText().toString();
                new cargadatos().execute(fechaselect);
            }
        });


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Each item is one of the HashMaps built in cargartextviews, so these keys must
                // match the ones put there; every value already carries its label, for example
                // "Presion: 40 psi".
                Map<String, String> map = (Map<String, String>) list.getItemAtPosition(position);

                String textpressed = map.get("planta").toString() +"\n";
                textpressed += map.get("fecha").toString() +"\n";
                textpressed += map.get("Estado").toString() +"\n";
                textpressed += map.get("Total").toString() +"\n";
                textpressed += map.get("Caudal").toString() +"\n";
                textpressed += map.get("Presion").toString() +"\n";
                textpressed += map.get("pH").toString() +"\n";
                textpressed += map.get("Cloro Antes").toString() +"\n";
                textpressed += map.get("Cloro Despues").toString() +"\n";
                textpressed += map.get("Nivel").toString();

                ClipData clip = ClipData.newPlainText("Reporte", textpressed);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(informes.this,"Reporte Copiado", Toast.LENGTH_LONG).show();

            }
        });


        // Any change to the date text starts a new load, including the change made by the picker's
        // onDateSet, so choosing a date refreshes the grid without another tap.
        btfecha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                fechaselect = btfecha.getText().toString();
                new cargadatos().execute(fechaselect);
            }
        });
    }





    /**
     * Turns datosList into adapter rows. When the list is empty the grid is emptied, so a day
     * without readings shows no cards.
     */
    private void cargartextviews(){

        // An empty list clears the adapter instead of building one.
        if (datosList.size() > 0){
            // The server's fecha is parsed in this pattern and only its time is shown, so
            // "yyyy-MM-dd 14:05:00" becomes "Hora Toma: 14:05".
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;

            List data = new ArrayList();
            // i counts alongside the loop, so datosList.get(i) is the same element as temp.
            int i = 0;
            for (datos temp : datosList){
                Map<String, String> datum = new HashMap<String, String>();

                try {
                    date = formatter.parse(datosList.get(i).getfecha());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                datum.put("fecha", "Hora Toma: " + new SimpleDateFormat ("HH:mm").format(date));
                datum.put("planta", datosList.get(i).getplanta());
                // The string "0" stands for no value and is shown as "--"; a non-zero total is
                // shown as "Macro: <total> m3".
                if (datosList.get(i).gettotal().equals("0")){
                    datum.put("Total", "Total: " + "--");
                }else{
                    datum.put("Total", "Macro: "+datosList.get(i).gettotal() +" m3");
                }
                if (!datosList.get(i).getcaudal().equals("0")){
                    datum.put("Caudal", "Caudal: " + datosList.get(i).getcaudal());
                }else{
                    datum.put("Caudal", "Caudal: " + "--");
                }
                // The pressure is parsed as an integer, and values under 30 are wrapped in
                // asterisks: "25" gives "Presion: **25** psi", while "30" gives "Presion: 30 psi".
                if (Integer.valueOf(datosList.get(i).getpresion())<30){
                    datum.put("Presion", "Presion: **" + datosList.get(i).getpresion()+"** psi");
                }else{
                    datum.put("Presion", "Presion: " + datosList.get(i).getpresion()+" psi");
                }
                if (!datosList.get(i).getph().equals("0")){
                    datum.put("pH", "pH: " + datosList.get(i).getph());
                }else{
                    datum.put("pH", "pH: " + "--");
                }
                if (!datosList.get(i).getcloro_a().equals("0")){
                    datum.put("Cloro Antes", "Cloro Antes: " + datosList.get(i).getcloro_a());
                }else{
                    datum.put("Cloro Antes", "Cloro Antes: " + "--");
                }
                if (!datosList.get(i).getcloro_d().equals("0")){
                    datum.put("Cloro Despues", "Cloro Despues: " + datosList.get(i).getcloro_d());
                }else{
                    datum.put("Cloro Despues", "Cloro Despues: " + "--");
                }
                // Only "1" counts as running; any other estado is shown as stopped.
                if (datosList.get(i).getestado().equals("1")){
                    datum.put("Estado", "Estado: Funcionando");
                }else{
                    datum.put("Estado", "Estado: Detenida");
                }
                datum.put("Nivel", "Nivel Estanque: " + datosList.get(i).getnivel()+"%");
                data.add(datum);
                i++;
            }

            // from and to are paired by position, so each key fills the view at the same index in
            // gridviewlayout; reordering one array means reordering the other.
            String[] from = {"fecha","planta","Total","Caudal","Presion","pH","Cloro Antes","Cloro Despues","Estado","Nivel"};
            int[] to = { R.id.inf_fecha,R.id.NombrePlanta,R.id.inf_total,R.id.inf_caudal,R.id.inf_presion,R.id.inf_pH,R.id.inf_cloroA,R.id.inf_cloroD,R.id.inf_estado,R.id.inf_nivel};

            adapter = new SimpleAdapter(this, data, R.layout.gridviewlayout, from, to);
            list.setAdapter(adapter);

        } else {
            list.setAdapter(null);
        }
    }




    /**
     * Fetches the readings for the date passed to execute. A new instance is created for each
     * trigger, because an AsyncTask runs only once.
     */
    private class cargadatos extends AsyncTask<String, Void, Void> {
        // Set only when a reply came and was read whole.
        boolean sincronizado = false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(informes.this);
            pDialog.setMessage("Obteniendo Datos de Lecturas...");
            pDialog.setCancelable(false);
            pDialog.show();
            sync.setText("Sincronizando...");
        }
        @Override
        protected Void doInBackground(String... params) {
            // Only the first parameter is used, and it is the date string.
            String fecha = params[0];
            ServiceHandler webreq = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("fecha", fecha));
            nameValuePairs.add(new BasicNameValuePair("tipofiltro", tipofiltro));

            // Both the date and the current tipofiltro go out with the call; a null reply takes
            // the else branch below.
            String jsonStr = webreq.makeServiceCall(URL_DATOS, 1, nameValuePairs);
            Log.d("Create Response: ", "> " + jsonStr);

            // The list is cleared even on a null response, so the previous date's rows are not
            // shown again.
            datosList.clear();
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // The reply must be an object holding an "informe" array, and each element
                    // needs all twelve keys read below. A missing key throws JSONException: the
                    // rows read before it stay in datosList and sincronizado stays false.
                    JSONArray lecturaA = jsonObj.getJSONArray("informe");

                    for(int i=0 ; i < lecturaA.length() ; i++)
                    {
                        JSONObject c = (JSONObject) lecturaA.get(i);
                        datos datoslectura = new datos(
                                c.getInt("id"),
                                c.getString("fecha"),
                                c.getString("planta"),
                                c.getString("total"),
                                c.getString("caudal"),
                                c.getString("presion"),
                                c.getString("ph"),
                                c.getString("cloro_a"),
                                c.getString("cloro_a21"),
                                c.getString("cloro_d"),
                                c.getString("estado"),
                                c.getString("nivel")
                        );
                        datosList.add(datoslectura);
                    }
                    // Reached only after every element was parsed.
                    sincronizado = true;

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
            // Runs on the UI thread, so the grid and the sync label can be updated here.
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // Se muestran los datos
            cargartextviews();
            // A failed request or parse says so instead of claiming the rows are in sync.
            sync.setText(sincronizado ? "Sincronizado!" : "No Sincronizado!");
        }
    }



    /**
     * Builds the picker dialog set to today, and sets STday to today's name.
     */
    private void initDatePicker()
    {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day)
            {
                // DatePicker months start at 0, so they are moved to 1–12 here; getDayName
                // subtracts the 1 again for Calendar.
                month = month + 1;
                String date = makeDateString(year, month, day);
                String iday = getDayName(year, month, day);
                // This text change fires the TextWatcher in onCreate, which reloads the grid for
                // the new date.
                btfecha.setText(date);
                tv_dia.setText(iday);
            }
        };

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int dday = cal.get(Calendar.DAY_OF_WEEK);
        int style = AlertDialog.THEME_HOLO_LIGHT;

        datePickerDialog = new DatePickerDialog(this, style, dateSetListener, year, month, day);
        STday = getDayOfWeek(dday);
    }

    /**
     * Pads day and month to two digits: (y, 3, 7) gives "y-03-07", the form the server is sent and
     * that btfecha shows.
     */
    private String makeDateString(int year, int month, int day)
    {
        String tempday = String.valueOf(day);
        String tempmonth = String.valueOf(month);
        if(day < 10)
            tempday = "0"+tempday;
        if(month < 10)
            tempmonth = "0"+tempmonth;

        return year + "-" +  tempmonth + "-" + tempday;
    }

    /**
     * Builds today's date string and also updates STday.
     */
    private String getTodaysDate()
    {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        month = month + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int dday = cal.get(Calendar.DAY_OF_WEEK);
        STday = getDayOfWeek(dday);
        return makeDateString(year, month, day);
    }

    /**
     * Takes a 1–12 month, which is why it subtracts 1 before calling Calendar.set.
     */
    private String getDayName(int year, int month, int day){
        Calendar cal = Calendar.getInstance();
        cal.set(year, (month-1), day);
        return getDayOfWeek(cal.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Shows the dialog built in initDatePicker, so it depends on onCreate having run first.
     */
    public void openDatePicker(View view)
    {
        datePickerDialog.show();
    }

    /**
     * Maps Calendar's DAY_OF_WEEK constants to Spanish names; any other value returns an empty
     * string.
     */
    private String getDayOfWeek(int dow){
        String day = "";
        switch(dow){
            case Calendar.SUNDAY:
                day = "Domingo";
                break;
            case Calendar.MONDAY:
                day = "Lunes";
                break;
            case Calendar.TUESDAY:
                day = "Martes";
                break;
            case Calendar.WEDNESDAY:
                day = "Miercoles";
                break;
            case Calendar.THURSDAY:
                day = "Jueves";
                break;
            case Calendar.FRIDAY:
                day = "Viernes";
                break;
            case Calendar.SATURDAY:
                day = "Sabado";
                break;
        }
        return day;
    }



}
