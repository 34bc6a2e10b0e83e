package com.raldenia.cloud.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterResponse implements Serializable {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    /**
     * The type here is java.lang.Error, because no other Error class is imported in this file.
     */
    @SerializedName("Error")
    private Error error;

    public Error getError() {
        return error;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
