/*
 * Plain holder for one plant reading, keyed by plant name, with the network pressure, flow, total,
 * pH, three chlorine values, the on/off flag and the tank level. Each field is public and also has
 * a matching getter and setter, except redOnOff, which has neither. The full constructor sets
 * every field except redOnOff, which stays false. The empty constructor leaves the numeric fields
 * at zero and the strings null.
 */
package com.example.APP_RONDA;

public class datosapVar {
    public String nombrePlanta;
    /**
     * Whole-number fields (presionRed, macroRed) cannot hold decimals; the float fields keep
     * values such as pH or chlorine.
     */
    public int presionRed;
    public float caudalRed;
    public int macroRed;
    public float pHRed;
    public float cloroAntes21;
    public float cloroAntes;
    public float cloroDespues;
    public boolean redOnOff;
    /**
     * Kept as text, while the other measurements here are numeric.
     */
    public String nivelEstanque;

    public datosapVar() {
    }

    public datosapVar(String nombrePlanta, int presionRed, float caudalRed, int macroRed, float pHRed, float cloroAntes21, float cloroAntes, float cloroDespues, String nivelEstanque) {
        this.nombrePlanta = nombrePlanta;
        this.presionRed = presionRed;
        this.caudalRed = caudalRed;
        this.macroRed = macroRed;
        this.pHRed = pHRed;
        this.cloroAntes21 = cloroAntes21;
        this.cloroAntes = cloroAntes;
        this.cloroDespues = cloroDespues;
        this.nivelEstanque = nivelEstanque;
    }

    public String getNombrePlanta() {
        return nombrePlanta;
    }

    public void setNombrePlanta(String nombrePlanta) {
        this.nombrePlanta = nombrePlanta;
    }

    public int getPresionRed() {
        return presionRed;
    }

    public void setPresionRed(int presionRed) {
        this.presionRed = presionRed;
    }

    public float getCaudalRed() {
        return caudalRed;
    }

    public void setCaudalRed(float caudalRed) {
        this.caudalRed = caudalRed;
    }

    public int getMacroRed() {
        return macroRed;
    }

    public void setMacroRed(int macroRed) {
        this.macroRed = macroRed;
    }

    public float getpHRed() {
        return pHRed;
    }

    public void setpHRed(float pHRed) {
        this.pHRed = pHRed;
    }

    public float getCloroAntes21() {
        return cloroAntes21;
    }

    public void setCloroAntes21(float cloroAntes21) {
        this.cloroAntes21 = cloroAntes21;
    }

    public float getCloroAntes() {
        return cloroAntes;
    }

    public void setCloroAntes(float cloroAntes) {
        this.cloroAntes = cloroAntes;
    }

    public float getCloroDespues() {
        return cloroDespues;
    }

    public void setCloroDespues(float cloroDespues) {
        this.cloroDespues = cloroDespues;
    }

    public String getNivelEstanque() {
        return nivelEstanque;
    }

    public void setNivelEstanque(String nivelEstanque) {
        this.nivelEstanque = nivelEstanque;
    }


}
