/*
 * Holds the fields shared by records that Gson decodes from JSON: id, country id and nested
 * country, votes, two timestamp strings and a status. Gson fills the @Expose fields from the
 * snake_case keys named in @SerializedName. Transient fields are skipped by Gson and hold
 * client-side state, and each subclass picks the type of the ping object through the type
 * parameter. The accessors only read or write fields, with no checks.
 */
package com.obreza.tester.model;

import com.obreza.tester.model.country.Country;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseModel<Ping> {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("country_id")
    private Integer countryId;


    /**
     * Transient, so Gson neither writes nor reads it; SingleIx binds this type to
     * IxSocketPingTask.
     */
    private transient Ping ping;

    @Expose
    @SerializedName("votes")
    private Integer votes;

    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("country")
    private Country country;

    transient boolean love;

    private String gcm;

    private boolean offline;

    private int islocal=0;

    public boolean isLove() {
        return love;
    }

    public void setLove(boolean love) {
        this.love = love;
    }

    @Expose
    public Status status ;

    public Country getCountry() {
        return country;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGcm() {
        return gcm;
    }

    public Integer getId() {
        return id;
    }

    public int getIslocal() {
        return islocal;
    }

    public Ping getPing() {
        return ping;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getVotes() {
        return votes;
    }

    public Status getstatus() {
        return status;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setCountryId(Integer country_id) {
        this.countryId = country_id;
    }

    public void setCreatedAt(String created_at) {
        this.createdAt = created_at;
    }

    public void setGcm(String gcm) {
        this.gcm = gcm;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIslocal(int islocal) {
        this.islocal = islocal;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setPing(Ping ping) {
        this.ping = ping;
    }

    public void setUpdatedAt(String updated_at) {
        this.updatedAt = updated_at;
    }

    public void setVotes(Integer votes) {
        this.votes = votes;
    }

    public void setstatus(Status status) {
        this.status = status;
    }
}
