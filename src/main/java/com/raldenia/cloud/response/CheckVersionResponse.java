package com.raldenia.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * If a JSON key is absent, its flag stays false. That means a reply with no data reads as no
 * update being needed.
 */
public class CheckVersionResponse implements Serializable {

    @SerializedName("needUpdate")
    private boolean needUpdate;

    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }
}
