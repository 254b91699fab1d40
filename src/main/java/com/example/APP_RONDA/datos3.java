/*
 * Holds one record of six text values plus an int id, set through the seven-argument constructor
 * and read or replaced through paired getters and setters with no checks.
 */
package com.example.APP_RONDA;

public class datos3 {
	
	private int id;
	
	private String dinamico;
	private String estatico;
	private String caudal;
	private String total;
	private String nivelcl;
	private String estado;

	
	/**
	 * Every value passes through its setter, so a null or empty string is stored unchanged; only
	 * argument order ties each value to its field.
	 */
	public datos3(int id, String dinamico, String estatico, String caudal, String total, String nivelcl, String estado) {
		
		setId(id);
		setdinamico(dinamico);
		setestatico(estatico);
		setcaudal(caudal);
		settotal(total);
		setnivelcl(nivelcl);
		setestado(estado);
	
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getdinamico() {
		return dinamico;
	}

	public void setdinamico(String dinamico) {
		this.dinamico = dinamico;
	}

	public String getestatico() {
		return estatico;
	}

	public void setestatico(String estatico) {
		this.estatico = estatico;
	}

		public String getcaudal() {
			return caudal;
		}

		public void setcaudal(String caudal) {
			this.caudal = caudal;
		}

		public String gettotal() {
			return total;
		}

		public void settotal(String total) {
			this.total = total;
		}

				public String getnivelcl() {
					return nivelcl;
				}

				public void setnivelcl(String nivelcl) {
					this.nivelcl = nivelcl;
				}

						public String getestado() {
							return estado;
						}

						public void setestado(String estado) {
							this.estado = estado;
						}				

}
