/*
 * Country record that Gson decodes from JSON, with id, name, code, two counts and two timestamps;
 * being Serializable, it can go through Java serialization.
 */
package com.obreza.tester.model.country;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Country implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("code")
    private String code;
    /**
     * Both counts are boxed, so a JSON key that is absent leaves null, and getcount depends on
     * that.
     */
    @Expose
    @SerializedName("proxy_count")
    private Integer proxyCount;
    @Expose
    @SerializedName("ix_count")
    private Integer ixCount;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Prefers proxyCount and falls back to ixCount only when proxyCount is null: proxyCount 0 with
     * ixCount 5 returns 0, proxyCount null with ixCount 5 returns 5, and if both are null it
     * returns null.
     */
    public Integer getcount() {
        if (proxyCount == null){
           return this.ixCount;
        }
        else{
            return proxyCount;
        }
    }

    public Integer getIxCount() {
        return ixCount;
    }



    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setProxyCount(Integer proxyCount) {
        this.proxyCount = proxyCount;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String created_at) {
        this.createdAt = created_at;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updated_at) {
        this.updatedAt = updated_at;
    }


}
