/*
 * Holds one server type as an id and a display name, filled from JSON by Gson and read through the
 * two getters; either stays null when its key is missing.
 */
package com.obreza.tester.model.ix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A server type. Serializable, since the type list travels in a Bundle to AddIXServerDialog.
 */
public class Type implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
