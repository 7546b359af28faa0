/*
 * Fetches conversation subjects through the CommunicationManagerNew base and maps the response
 * text onto a ConversationSubjectParser using Gson. The host-and-path constructor sets both the
 * header and new-call flags, while the RequestBody one sets headers only. Apart from
 * onResponseReceived, each override returns null or 0 or has an empty body.
 */
package com.rennonex.android.controller;

import android.app.Activity;

import com.google.gson.Gson;
import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.HttpStatusException;
import com.rennonex.android.communication.IWebServiceCallback;
import com.rennonex.android.communication.WebServiceError;
import com.rennonex.android.model.ConversationSubjectParser;
import com.rennonex.android.model.IModel;

import java.io.InputStream;
import java.util.Observable;

import org.json.JSONException;

import okhttp3.RequestBody;

public class ConversationSubjectWebService extends CommunicationManagerNew {

	/**
	 * Forwards host and path unchanged to the superclass, then turns on headers and the new-call
	 * flag.
	 */
	public ConversationSubjectWebService(Activity activity,String host, String path,
			IWebServiceCallback webServiceCallback) {
		super(activity, host, path, webServiceCallback);
		setNeedToHeaderSet(true);
		setNeedToNewCall(true);
	}

	public ConversationSubjectWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		// The RequestBody form enables headers only and leaves the new-call flag as the superclass has it.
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
		ConversationSubjectParser parser = new Gson().fromJson(
				GSON.getInputStreamReader(response),
				ConversationSubjectParser.class);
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

	/**
	 * Cookie names and values passed here or to removeCookie are discarded.
	 */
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

	/**
	 * Accepts every status code, since nothing is checked and no HttpStatusException is thrown.
	 */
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
