/*
 * Response wrapper for a single ix object under the "ix" key; getProxy and setProxy read and
 * replace it.
 */
package com.obreza.tester.model.ix;

import com.obreza.tester.model.SingleBaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleIxModel extends SingleBaseModel<SingleIx> {
    @Expose
    @SerializedName("ix")
    private SingleIx ix;

    @Override
    public SingleIx getProxy() {
        return ix;
    }

    @Override
    public void setProxy(SingleIx data) {
        this.ix = data;
    }

}
