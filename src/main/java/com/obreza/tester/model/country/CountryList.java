/*
 * Top-level response that wraps a list of Country objects under "countries" together with a
 * "total" value.
 */
package com.obreza.tester.model.country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryList {
    /**
     * Stays null when the JSON has no "countries" key, so getCountries can return null.
     */
    @Expose
    @SerializedName("countries")
    private ArrayList<Country> countries = null;
    /**
     * Taken as sent; nothing ties it to the size of countries.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
