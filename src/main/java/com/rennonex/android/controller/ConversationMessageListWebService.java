/*
 * Requests a conversation's message list through the CommunicationManagerNew base and converts the
 * response text into a MessageConversationParser with Gson. Both constructors switch header
 * setting on, and only the host-and-path one also sets the new-call flag. onResponseReceived is
 * the only override that yields data; each other override returns null or 0, or does nothing.
 */
package com.rennonex.android.controller;

import android.app.Activity;

import com.google.gson.Gson;
import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.HttpStatusException;
import com.rennonex.android.communication.IWebServiceCallback;
import com.rennonex.android.communication.WebServiceError;
import com.rennonex.android.model.IModel;
import com.rennonex.android.model.MessageConversationParser;

import java.io.InputStream;
import java.util.Observable;

import org.json.JSONException;

import okhttp3.RequestBody;

public class ConversationMessageListWebService extends CommunicationManagerNew {

	/**
	 * Host and path go to the superclass unchanged, and both flags are set once the superclass is
	 * built.
	 */
	public ConversationMessageListWebService(Activity activity,String host, String path,
			IWebServiceCallback webServiceCallback) {
		super(activity, host, path, webServiceCallback);
		setNeedToHeaderSet(true);
		setNeedToNewCall(true);
	}

	public ConversationMessageListWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		// Built from a RequestBody request object, so this class never sets the new-call flag on this
		// path.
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
		MessageConversationParser parser = new Gson().fromJson(
				GSON.getInputStreamReader(response),
				MessageConversationParser.class);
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
