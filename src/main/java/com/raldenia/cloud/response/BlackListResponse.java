package com.raldenia.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson maps the capitalised JSON keys "List" and "CurrentVersion". If a key is absent, list stays
 * null and currentVersion stays 0.
 */
public class BlackListResponse implements Serializable {

    @SerializedName("List")
    private ArrayList<String> list;

    @SerializedName("CurrentVersion")
    private int currentVersion;

    public ArrayList<String> getList() {
        return list;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }
}
