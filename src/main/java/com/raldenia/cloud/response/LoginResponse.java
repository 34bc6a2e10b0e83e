package com.raldenia.cloud.response;

import com.raldenia.cloud.response.model.UserDtoModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * If the JSON keys are absent, success reads false and message and userDto stay null. Check
 * success before using userDto.
 */
public class LoginResponse implements Serializable {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("userDto")
    private UserDtoModel userDto;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public UserDtoModel getUserDto() {
        return userDto;
    }
}
