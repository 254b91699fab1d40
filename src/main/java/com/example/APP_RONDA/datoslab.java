package com.example.APP_RONDA;

/**
 * Holder for one plant lab analysis, with its values kept as the text the server sent.
 */
public class datoslab {

	private int id;

	private String FE;
	private String phe;
	private String phs;
	private String phr;
	private String ase;
	private String ass;
	private String asr;

	public datoslab(int id, String FE, String phe, String phs, String phr, String ase, String ass, String asr) {
		this.id = id;
		this.FE = FE;
		this.phe = phe;
		this.phs = phs;
		this.phr = phr;
		this.ase = ase;
		this.ass = ass;
		this.asr = asr;
	}

	public String getFE() {
		return FE;
	}

	public String getphe() {
		return phe;
	}

	public String getphs() {
		return phs;
	}

	public String getphr() {
		return phr;
	}

	public String getase() {
		return ase;
	}

	public String getass() {
		return ass;
	}

	public String getasr() {
		return asr;
	}

}
