/*
 * Holds one record of eleven text values plus an int id, passed together to the constructor in a
 * fixed order and read back through paired getters and setters. No value is checked or converted,
 * so null or empty strings are stored as given.
 */
package com.example.APP_RONDA;

public class datos {
	
	/**
	 * Only id is typed as int; every other field is kept as a String.
	 */
	private int id;
	
	private String fecha;
	private String planta;
	private String total;
	private String caudal;
	private String presion;
	private String ph;
	private String cloro_a;
	private String cloro_a21;
	private String cloro_d;
	private String estado;
	private String nivel;

	
	/**
	 * Arguments are positional, and all except id are String, so swapping two of them still
	 * compiles; each value goes through its setter, so any check added to a setter also applies at
	 * construction.
	 */
	public datos(int id, String fecha, String planta, String total, String caudal, String presion, String ph, String cloro_a, String cloro_a21, String cloro_d, String estado, String nivel) {
		
		setId(id);
		setfecha(fecha);
		setplanta(planta);
		settotal(total);
		setcaudal(caudal);
		setpresion(presion);
		setph(ph);
		setcloro_a(cloro_a);
		setcloro_a21(cloro_a21);
		setcloro_d(cloro_d);
		setestado(estado);
		setnivel(nivel);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getfecha() {
		return fecha;
	}

	public void setfecha(String fecha) {
		this.fecha = fecha;
	}

	public String getplanta() {
		return planta;
	}

	public void setplanta(String planta) {
		this.planta = planta;
	}
	
	public String gettotal() {
		return total;
	}

	public void settotal(String total) {
		this.total = total;
	}
	
	public String getcaudal() {
		return caudal;
	}

	public void setcaudal(String caudal) {
		this.caudal = caudal;
	}

	public String getpresion() {
		return presion;
	}

	public void setpresion(String presion) {
		this.presion = presion;
	}

	public String getph() {
		return ph;
	}

	public void setph(String ph) {
		this.ph = ph;
	}
	
	public String getcloro_a() {
		return cloro_a;
	}

	public void setcloro_a(String cloro_a) {
		this.cloro_a = cloro_a;
	}
	
	public String getcloro_a21() {
		return cloro_a21;
	}

	public void setcloro_a21(String cloro_a21) {
		this.cloro_a21 = cloro_a21;
	}
	
	public String getcloro_d() {
		return cloro_d;
	}

	public void setcloro_d(String cloro_d) {
		this.cloro_d = cloro_d;
	}
	
	public String getestado() {
		return estado;
	}

	public void setestado(String estado) {
		this.estado = estado;
	}
	
	public String getnivel() {
		return nivel;
	}

	public void setnivel(String nivel) {
		this.nivel = nivel;
	}

}
