/*
 * Stand-in for the Facebook SDK's failure type (the SDK is not to be had here).
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
