package com.rennonex.android.model;

/**
 * A reply passed on as the raw text the server sent, for callers that parse it themselves.
 */
public class NoParsing implements IModel {

    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
