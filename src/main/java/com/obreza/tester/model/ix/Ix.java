/*
 * Response wrapper whose "ix" array Gson decodes into a list of SingleIx items.
 */
package com.obreza.tester.model.ix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Ix   {


    public ArrayList<SingleIx> getIx() {
        return ix;
    }

    public void setIx(ArrayList<SingleIx> ix) {
        this.ix = ix;
    }
    /**
     * Left null when the JSON has no "ix" array.
     */
    @Expose
    @SerializedName("ix")
    private  ArrayList<SingleIx> ix=null;
}
