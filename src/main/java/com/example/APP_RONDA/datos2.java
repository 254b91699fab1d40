/*
 * Holds one record of twelve text values plus an int id, filled by a thirteen-argument constructor
 * and exposed through paired getters and setters. No value is validated or converted, so null or
 * empty strings are kept as passed.
 */
package com.example.APP_RONDA;

public class datos2 {
	
	private int id;
	
	private String presion;
	private String f1e;
	private String f1s;
	private String f2e;
	private String f2s;
	/**
	 * caudale and caudales differ by one letter, as do their accessors, so confusing them still
	 * compiles and silently reads or writes the other field.
	 */
	private String caudale;
	private String macroe;
	private String caudales;
	private String macros;
	private String nivelhcl;
	private String nivelfe;
	private String estado;

	
	/**
	 * Callers must pass values in exactly this parameter order; with twelve adjacent String
	 * parameters, a misplaced argument still compiles and lands in the wrong field. Each value is
	 * stored through its setter, so changes to a setter also affect construction.
	 */
	public datos2(int id, String presion, String f1e, String f1s, String f2e, String f2s, String caudale, String macroe, String caudales, String macros, String nivelhcl, String nivelfe, String estado) {
		
		setId(id);
		setpresion(presion);
		setf1e(f1e);
		setf1s(f1s);
		setf2e(f2e);
		setf2s(f2s);
		setcaudale(caudale);
		setmacroe(macroe);
		setcaudales(caudales);
		setmacros(macros);
		setnivelhcl(nivelhcl);
		setnivelfe(nivelfe);
		setestado(estado);
		
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getpresion() {
		return presion;
	}

	public void setpresion(String presion) {
		this.presion = presion;
	}

		public String getf1e() {
			return f1e;
		}

		public void setf1e(String f1e) {
			this.f1e = f1e;
		}

		public String getf1s() {
			return f1s;
		}

		public void setf1s(String f1s) {
			this.f1s = f1s;
		}

		public String getf2e() {
			return f2e;
		}

		public void setf2e(String f2e) {
			this.f2e = f2e;
		}

		public String getf2s() {
			return f2s;
		}

		public void setf2s(String f2s) {
			this.f2s = f2s;
		}

		public String getcaudale() {
			return caudale;
		}

		public void setcaudale(String caudale) {
			this.caudale = caudale;
		}

		public String getmacroe() {
			return macroe;
		}

		public void setmacroe(String macroe) {
			this.macroe = macroe;
		}

		public String getcaudales() {
			return caudales;
		}

		public void setcaudales(String caudales) {
			this.caudales = caudales;
		}

		public String getmacros() {
			return macros;
		}

		public void setmacros(String macros) {
			this.macros = macros;
		}

		public String getnivelhcl() {
			return nivelhcl;
		}

		public void setnivelhcl(String nivelhcl) {
			this.nivelhcl = nivelhcl;
		}

		public String getnivelfe() {
			return nivelfe;
		}

		public void setnivelfe(String nivelfe) {
			this.nivelfe = nivelfe;
		}

		public String getestado() {
			return estado;
		}

		public void setestado(String estado) {
			this.estado = estado;
		}

}
