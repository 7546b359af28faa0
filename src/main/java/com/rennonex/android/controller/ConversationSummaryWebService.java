/*
 * Retrieves a conversation summary through the CommunicationManagerNew base and deserializes the
 * response text into a ConversationSummaryParser with Gson. Both constructors enable header
 * setting; only the host-and-path form also sets the new-call flag. Every override other than
 * onResponseReceived returns null or 0 or does nothing, so the parsed model is the only data this
 * class hands back.
 */
package com.rennonex.android.controller;

import android.app.Activity;

import com.google.gson.Gson;
import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.HttpStatusException;
import com.rennonex.android.communication.IWebServiceCallback;
import com.rennonex.android.communication.WebServiceError;
import com.rennonex.android.model.ConversationSummaryParser;
import com.rennonex.android.model.IModel;

import java.io.InputStream;
import java.util.Observable;

import org.json.JSONException;

import okhttp3.RequestBody;

public class ConversationSummaryWebService extends CommunicationManagerNew {

	public ConversationSummaryWebService(Activity activity,String host, String path,
			IWebServiceCallback webServiceCallback) {
		super(activity, host, path, webServiceCallback);
		// Host-and-path construction enables headers and also sets the new-call flag, which the RequestBody
		// constructor does not.
		setNeedToHeaderSet(true);
		setNeedToNewCall(true);
	}

	public ConversationSummaryWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		// Constructed from a RequestBody request object, so only header setting is switched on here.
		super(activity, requestService, webServiceCallback);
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
		ConversationSummaryParser parser = new Gson().fromJson(
				GSON.getInputStreamReader(response),
				ConversationSummaryParser.class);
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
