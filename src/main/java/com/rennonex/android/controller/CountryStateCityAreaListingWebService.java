/*
 * Sends a request built from a RequestBody through the CommunicationManagerNew base and hands the
 * response text, without JSON parsing, to a NoParsing model. The single constructor enables header
 * setting only. Every override except onResponseReceived returns null or 0 or has an empty body.
 */
package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.HttpStatusException;
import com.rennonex.android.communication.IWebServiceCallback;
import com.rennonex.android.communication.WebServiceError;
import com.rennonex.android.model.IModel;
import com.rennonex.android.model.NoParsing;

import java.io.InputStream;
import java.util.Observable;

import org.json.JSONException;

import okhttp3.RequestBody;

public class CountryStateCityAreaListingWebService extends CommunicationManagerNew {

	public CountryStateCityAreaListingWebService(Activity activity,
			RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
		// This class has only the RequestBody constructor, so header setting is enabled and the new-call
		// flag is never set here.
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


		NoParsing parser=new NoParsing();
		parser.setResponse(response);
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
