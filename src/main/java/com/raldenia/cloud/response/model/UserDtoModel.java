/*
 * Gson fills the four read-only fields from the JSON keys named in their SerializedName
 * annotations, and a key missing from the response leaves 0 for id and null for the strings.
 */
package com.raldenia.cloud.response.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The account a successful login returns.
 */
public class UserDtoModel implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("surname")
    private String surname;

    @SerializedName("email")
    private String email;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmail() {
        return email;
    }
}
