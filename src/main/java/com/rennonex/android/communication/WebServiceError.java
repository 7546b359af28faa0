package com.rennonex.android.communication;

/**
 * Why a request failed: the server's HTTP status (0 when no answer came) and a message.
 */
public class WebServiceError {

    private final int statusCode;
    private final String message;

    public WebServiceError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return statusCode + " " + message;
    }
}
