/*
 * Sends a RequestBody-built request through the CommunicationManagerNew base and deserializes the
 * response text into a LanguageListParser using Gson. Header setting is turned on by the only
 * constructor. Each override other than onResponseReceived returns null or 0 or does nothing.
 */
package com.rennonex.android.controller;

import android.app.Activity;

import com.google.gson.Gson;
import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.HttpStatusException;
import com.rennonex.android.communication.IWebServiceCallback;
import com.rennonex.android.communication.WebServiceError;
import com.rennonex.android.model.IModel;
import com.rennonex.android.model.LanguageListParser;

import java.io.InputStream;
import java.util.Observable;

import org.json.JSONException;

import okhttp3.RequestBody;

public class LanguagesWebService extends CommunicationManagerNew {

	public LanguagesWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
		// The only constructor takes a RequestBody request object, so headers are enabled and this class
		// never sets the new-call flag.
		setNeedToHeaderSet(true);
	}

	@Override
	public String getHost() {

		return null;
	}

	@Override
	public String getProtocol() {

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

	@Override
	public String getResponseHeaderField(String name) {

		return null;
	}

	@Override
	public String getRequestMethod() {

		return null;
	}

	@Override
	public void setPriority(int priority) {

	}

	@Override
	public int getPriority() {

		return 0;
	}

	@Override
	public Observable getPriorityObservable() {

		return null;
	}

	@Override
	public IModel onResponseReceived(String response) throws JSONException {
		if (response == null)
			return null;
		LanguageListParser parser = new Gson().fromJson(
				GSON.getInputStreamReader(response), LanguageListParser.class);
		return parser;
	}

	@Override
	public InputStream onDataRequested() {

		return null;
	}

	@Override
	public void removeCookie(String code, String value) {

	}

	@Override
	public void removeAllCookies() {

	}

	@Override
	public void addCookie(String code, String value) {

	}

	@Override
	public void setIdentifier(Object identifier) {

	}

	@Override
	public Object getIdentifier() {

		return null;
	}

	@Override
	public void onPreRequest() throws Exception {

	}

	@Override
	public void onConnected() throws Exception {

	}

	@Override
	public void onCheckStatusCode(int statusCode, String statusText)
			throws HttpStatusException {

	}

	@Override
	public WebServiceError onErrorReceived(Throwable throwable) {

		return null;
	}

	@Override
	public void setRequestHeaderField(String key, String value) {

	}

}
