/*
 * One ix entry: BaseModel's shared fields plus a type id, a url, a download url and a nested Type,
 * all decoded by Gson. The inherited ping slot holds an IxSocketPingTask, and checkdone is a
 * transient flag kept only on the client.
 */
package com.obreza.tester.model.ix;

import com.obreza.tester.App.IxSocketPingTask;
import com.obreza.tester.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleIx extends BaseModel<IxSocketPingTask> {

    @Expose
    @SerializedName("type_id")
    private Integer typeId;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("download_url")
    private String downloadUrl;

    @Expose
    @SerializedName("type")
    public Type type;

    /**
     * Transient and starts false, so each newly decoded or created item counts as not yet checked.
     */
    private transient boolean checkdone=false;

    public boolean isCheckdone() {
        return checkdone;
    }

    public void setCheckdone(boolean checkdone) {
        this.checkdone = checkdone;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Type getType() {
        return type;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
