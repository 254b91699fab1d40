/*
 * Holds one well reading as public fields with matching getters and setters: the well name,
 * dynamic and static levels, flow, macro total, chlorine level and an on/off flag. It keeps no
 * rules of its own and accepts any value.
 */
package com.example.APP_RONDA;

public class datospozosVar {
    public String PozoName;
    public int nivelDin;
    public int nivelEst;
    public float caudalPozo;
    public int macroPozo;
    public int nivelCloro;
    public boolean pozoOnOff;

    /**
     * Leaves every field at its default: a null name, zero numbers and false.
     */
    public datospozosVar(){

    }

    /**
     * Sets every field except pozoOnOff, which keeps its default false; with no setter for it,
     * that flag can only be changed by assigning the public field.
     */
    public datospozosVar(String pozoName, int nivelDin, int nivelEst, float caudalPozo, int macroPozo, int nivelCloro) {
        this.PozoName = pozoName;
        this.nivelDin = nivelDin;
        this.nivelEst = nivelEst;
        this.caudalPozo = caudalPozo;
        this.macroPozo = macroPozo;
        this.nivelCloro = nivelCloro;
    }

    public String getPozoName() {
        return PozoName;
    }

    public void setPozoName(String pozoName) {
        PozoName = pozoName;
    }

    public int getNivelDin() {
        return nivelDin;
    }

    public void setNivelDin(int nivelDin) {
        this.nivelDin = nivelDin;
    }

    public int getNivelEst() {
        return nivelEst;
    }

    public void setNivelEst(int nivelEst) {
        this.nivelEst = nivelEst;
    }

    public float getCaudalPozo() {
        return caudalPozo;
    }

    public void setCaudalPozo(float caudalPozo) {
        this.caudalPozo = caudalPozo;
    }

    public int getMacroPozo() {
        return macroPozo;
    }

    public void setMacroPozo(int macroPozo) {
        this.macroPozo = macroPozo;
    }

    public int getNivelCloro() {
        return nivelCloro;
    }

    public void setNivelCloro(int nivelCloro) {
        this.nivelCloro = nivelCloro;
    }
}
