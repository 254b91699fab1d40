/*
 * Runs a login screen. A button click passes the entered user and password to a background task,
 * which posts them through ServiceHandler and reads the first entry of the returned datoslogin
 * array. When that entry's username equals the trimmed user text, the task opens menuprincipal
 * with the account ID. The task hands its outcome to the UI thread through an int flag, which
 * picks one of three toasts and, in the no-data or parse-failure case, a blocking alert. The
 * progress dialog and baseList are activity fields shared by the task's phases.
 */
package com.example.APP_RONDA;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	EditText usuario;
	EditText clave;
	Button ingreso;
    private ArrayList<base> baseList;
	String UserC = "";
    ProgressDialog pDialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_main);
		ingreso = (Button) findViewById(R.id.ingresar);
		usuario = (EditText) findViewById(R.id.user);
		// Upper-cases letters as they are typed, so the user name sent to the server is upper
		// case.
		usuario.setFilters(new InputFilter[] {
			    new InputFilter.AllCaps()
			});
		clave = (EditText) findViewById(R.id.password);
		   
		baseList = new ArrayList<>();
		baseList.clear();
        
			// Mandar Datos al servidor
	        ingreso.setOnClickListener(this);
	}
	/**
	 * The alert is non-cancelable, so only one of its two buttons can close it; both listeners are
	 * empty, so either button just dismisses it.
	 */
	private void ProblemaInternet(){
		
 	   AlertDialog.Builder builder = new AlertDialog.Builder(this);
 	   
 	   builder.setTitle(Html.fromHtml("<H1><font color='#FF0000'>¡No Hay Señal de Internet!</font></H1>"));
 		

   			builder.setMessage("No se ha podido conectar, Favor verifique la intensidad de su señal, que el dispositivo se encuentra con Datos Moviles activados y vuelva a intentar.");
   			builder.setCancelable(false);
   			builder.setPositiveButton("CERRAR", new DialogInterface.OnClickListener() {
   			public void onClick(DialogInterface dialog, int id) {

   				
   			}
   			});
   			
   			
   	        builder.setNegativeButton("CANCELAR",
             new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                     
                 }
             });
   			builder.show();
   			
    		
}
	
	
	
	private class enviarDatosGET extends AsyncTask<String, Void, Void> {

		/**
		 * Outcome read in onPostExecute: 0 means a null response or a JSON failure, 1 a matching
		 * user name, and 2 a different name. Each task object starts at 0, and onClick builds a
		 * new task for every attempt.
		 */
		int GuardadoExitoso=0;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setMessage("Login....");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... arg0) {
			String usu = arg0[0];  
			String psw = arg0[1];
			// Only the user name is trimmed, so " ANA " is sent as "ANA"; the password goes out
			// exactly as typed.
			String UsuariofinalCel=usu.trim();
			
			// url de login
			
			String url = "https://login-host.example/app/login.php";
			// lista de parametros
			List<NameValuePair> params = new ArrayList<>();

			// Instancia ServiceHandlerComunicadose un servidor HTTP Request
			ServiceHandler sh = new ServiceHandler();

			// Hacemos el llamado al servidor
			params.add(new BasicNameValuePair("usu", UsuariofinalCel));
			params.add(new BasicNameValuePair("pas", psw));
			

			String jsonStr = sh
					.makeServiceCall(url, 1, params);

			Log.d("Create Response: ", "> " + jsonStr);

			if (jsonStr != null) {
				try {

					// Obtenemos el objetos json
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Obtenemos el array
					JSONArray datosLogin = jsonObj.getJSONArray("datoslogin");

					// Solo se toma el primer elemento: ID y username
					for (int i = 0; i < 1; i++) {
						// Index 0 is read even when the array is empty; get then throws
						// JSONException, the flag stays 0 and the user sees the connection alert.
						JSONObject obj = (JSONObject) datosLogin.get(i);
						int id= obj.getInt("ID");
						String name= obj.getString("username");

						base cuenta = new base(id,name);

						// Agregamos la cuenta al array
						baseList.add(cuenta);

					
					}
					UserC =baseList.get(0).getName();String UserCS = String.valueOf(baseList.get(0).getId());
					// The match is case sensitive against the trimmed name that was sent; the AllCaps
					// filter on the user field means the server name must be upper case to pass.
					if (UserC.equals(UsuariofinalCel)){Intent i=new Intent(MainActivity.this, menuprincipal.class);
                    
                    // The ID travels as text under the key tetoma, so ID 7 becomes the extra "7".
                    i.putExtra("tetoma", UserCS);
                    startActivity(i);GuardadoExitoso=1;} else{GuardadoExitoso=2;}

					// baseList outlives the task, so emptying it here lets index 0 point at this
					// response's account on the next attempt instead of an earlier one.
					baseList.clear();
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
			super.onPostExecute(result);
			
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();
			
			// Only one of these three checks can pass, because the flag holds a single value; 0
			// covers both a null response and a parse error.
			if (GuardadoExitoso == 0){
				
				Toast.makeText(getApplicationContext(), "NO SE HA PODIDO GUARDAR Error 3", Toast.LENGTH_LONG).show();
				ProblemaInternet();
				
			}
			if (GuardadoExitoso == 1){
				
				Toast.makeText(getApplicationContext(), "Correcto, Bienvenido.", Toast.LENGTH_LONG).show();
				
			}
			if (GuardadoExitoso == 2){
				
				Toast.makeText(getApplicationContext(), "Usuario o Clave Incorrecto..", Toast.LENGTH_LONG).show();
				
			}
			
		}

	}
	

	@Override
	public void onClick(View v) {
		String user = usuario.getText().toString();
		String pass = clave.getText().toString();			
		new enviarDatosGET().execute(user,pass);
		
	}
	
	
}
