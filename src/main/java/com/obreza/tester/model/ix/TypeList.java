/*
 * Wraps the JSON object whose types array lists the server types; getTypes hands back the parsed
 * list itself, or null when no types array was present.
 */
package com.obreza.tester.model.ix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of api/type, and the content of assets types.json and typesdefault.json.
 */
public class TypeList {

    @Expose
    @SerializedName("types")
    private ArrayList<Type> types = null;

    public ArrayList<Type> getTypes() {
        return types;
    }
}
