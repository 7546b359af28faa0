package com.rennonex.android.communication;

/**
 * The server answered with a status other than success.
 */
public class HttpStatusException extends Exception {

    private final int statusCode;

    public HttpStatusException(int statusCode, String statusText) {
        super(statusText);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
