/*
 * Calls a medals endpoint, given as a URI name plus parameters, through CommunicationManagerNew
 * and parses the JSON answer into a NoccGameMedalsParser. No instance fields exist. All request
 * data flows into the base class via the constructor, and the reply text flows back through
 * onResponseReceived. Every other override returns null or 0, or has an empty body, so only the
 * constructor and the parser step carry behaviour.
 */
package com.rennonex.android.controller;

import android.app.Activity;

import com.google.gson.Gson;
import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.HttpStatusException;
import com.rennonex.android.communication.IWebServiceCallback;
import com.rennonex.android.communication.WebServiceError;
import com.rennonex.android.model.IModel;
import com.rennonex.android.model.NoccGameMedalsParser;

import java.io.InputStream;
import java.util.Observable;

import org.json.JSONException;

public class NoccMedalsWebService extends CommunicationManagerNew {

    public NoccMedalsWebService(Activity activity, String uriName, String uriParams, IWebServiceCallback callback) {

        // uriName and uriParams are forwarded unchanged. Both flags are enabled once the base
        // constructor has finished.
        super(activity, uriName, uriParams, callback);
        setNeedToHeaderSet(true);
        setNeedToNewCall(true);

    }

    @Override
    public InputStream onDataRequested() {


        return null;
    }

    @Override
    public IModel onResponseReceived(String result) throws JSONException {

        // A null reply produces a null model, so callers see null rather than an exception.
        if (result == null) {
            return null;
        }

        Gson gson = new Gson();
        // NoccGameMedalsParser fields are filled from JSON keys of the same name. Malformed input
        // raises Gson's unchecked JsonSyntaxException instead of the declared JSONException.
        return gson.fromJson(GSON.getInputStreamReader(result), NoccGameMedalsParser.class);

    }

    @Override
    public WebServiceError onErrorReceived(Throwable ex) {

        return null;
    }

    @Override
    public void onCheckStatusCode(int statusCode, String statusMessage) throws HttpStatusException {

    }

    @Override
    public void onConnected() throws Exception {

    }

    @Override
    public void onPreRequest() throws Exception {

    }

    @Override
    public String getRequestMethod() {

        return null;
    }

    @Override
    public Object getIdentifier() {

        return null;
    }

    @Override
    public void setIdentifier(Object identifier) {

    }

    @Override
    public int getPriority() {

        return 0;
    }

    @Override
    public void setPriority(int priority) {

    }

    @Override
    public Observable getPriorityObservable() {

        return null;
    }

    @Override
    public void setRequestHeaderField(String fieldName, String value) {

    }

    @Override
    public String getResponseHeaderField(String name) {

        return null;
    }

    @Override
    public void removeAllCookies() {

    }

    @Override
    public void addCookie(String key, String value) {

    }

    @Override
    public void removeCookie(String key, String value) {

    }

    @Override
    public String getProtocol() {

        return null;
    }

    @Override
    public String getHost() {

        return null;
    }

    @Override
    public String getPath() {

        return null;
    }

    @Override
    public String getQuery() {
        return null;
    }

}
