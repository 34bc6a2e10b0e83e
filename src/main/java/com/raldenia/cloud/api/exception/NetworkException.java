package com.raldenia.cloud.api.exception;

/**
 * Carries the user-facing text passed to super, so getMessage returns that same text.
 */
public class NetworkException extends Exception {
    private String message;

    public NetworkException(String message) {
        super(message);
        this.message = message;
    }
}
