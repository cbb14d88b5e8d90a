/*
 * Carries one vote change as a server id and a count delta, set once in the constructor and never
 * read back, which Gson writes under the JSON names id and delta.
 */
package com.obreza.tester.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A queued vote: the server id and the change to its count, sent in api/voteix/all.
 */
public class UpDownModel {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("delta")
    private int delta;

    public UpDownModel(Integer id, int delta) {
        this.id = id;
        this.delta = delta;
    }
}
