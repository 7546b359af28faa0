package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.IWebServiceCallback;
import com.rennonex.android.model.IModel;
import com.rennonex.android.model.NoParsing;

import okhttp3.RequestBody;

/**
 * A web service whose reply is passed on as raw text inside a NoParsing model, for the listener
 * to read as it needs.
 */
public class RawReplyWebService extends CommunicationManagerNew {

	public RawReplyWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
		setNeedToHeaderSet(true);
	}

	public RawReplyWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
		setNeedToHeaderSet(true);
		setNeedToNewCall(true);
	}

	@Override
	public IModel onResponseReceived(String response) {
		NoParsing parsing = new NoParsing();
		parsing.setResponse(response);
		return parsing;
	}
}
