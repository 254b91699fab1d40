/*
 * Holds one network sampling point together with that day's sample taken there, as the server sent
 * them. The constructor takes the id and then thirteen text values in a fixed order, and each
 * getter returns its field unchanged. Numbers such as chlorine, pH and the coordinates stay text,
 * so any caller that needs a number must parse it and handle the literal "null".
 */
package com.example.APP_RONDA;

/**
 * Holder for one network sampling point and that day's sample there, kept as the text the
 * server sent ("null" where a value is missing).
 */
public class datoslab_ap {

	private int id;

	private String direccion;
	private String nro;
	private String nombre;
	private String sector;
	private String cloro;
	private String ph;
	private String temp;
	private String serie;
	private String lect;
	private String psi;
	private String turbiedad;
	/**
	 * Latitude and longitude of the point are kept as text, not as doubles; a screen that compares
	 * them with a device location has to parse them first.
	 */
	private String latitud_pto;
	private String longitud_pto;

	/**
	 * After the id, all thirteen arguments are Strings, so passing two of them in the wrong order
	 * still compiles and silently swaps fields; callers must follow this exact order.
	 */
	public datoslab_ap(int id, String direccion, String nro, String nombre, String sector, String cloro, String ph, String temp, String serie, String lect, String psi, String turbiedad, String latitud_pto, String longitud_pto) {
		this.id = id;
		this.direccion = direccion;
		this.nro = nro;
		this.nombre = nombre;
		this.sector = sector;
		this.cloro = cloro;
		this.ph = ph;
		this.temp = temp;
		this.serie = serie;
		this.lect = lect;
		this.psi = psi;
		this.turbiedad = turbiedad;
		this.latitud_pto = latitud_pto;
		this.longitud_pto = longitud_pto;
	}

	public String getdireccion() {
		return direccion;
	}

	public String getnro() {
		return nro;
	}

	public String getnombre() {
		return nombre;
	}

	public String getsector() {
		return sector;
	}

	public String getcloro() {
		return cloro;
	}

	public String getph() {
		return ph;
	}

	public String gettemp() {
		return temp;
	}

	public String getserie() {
		return serie;
	}

	public String getlect() {
		return lect;
	}

	public String getpsi() {
		return psi;
	}

	public String getturbiedad() {
		return turbiedad;
	}

	public String getlatitud_pto() {
		return latitud_pto;
	}

	public String getlongitud_pto() {
		return longitud_pto;
	}

}
