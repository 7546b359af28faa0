/*
 * Posts its request body to iResponse.php asking for a JSON reply, and parses the reply text into
 * a CommonMessage with Gson.
 */
package com.rennonex.android.controller;

import android.app.Activity;

import com.google.gson.Gson;
import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.IWebServiceCallback;
import com.rennonex.android.model.IModel;
import com.rennonex.android.model.CommonMessage;

import okhttp3.RequestBody;

/**
 * Asks for the common messages and settings and parses the reply into a CommonMessage.
 */
public class CommonMessagesWebService extends CommunicationManagerNew {

	public CommonMessagesWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
		// Makes the request send the Accept: application/json header.
		setNeedToHeaderSet(true);
	}

	@Override
	public IModel onResponseReceived(String response) {
		// If Gson cannot parse the reply, it throws here, and the base class reports that through
		// the callback's onError.
		return new Gson().fromJson(GSON.getInputStreamReader(response), CommonMessage.class);
	}
}
