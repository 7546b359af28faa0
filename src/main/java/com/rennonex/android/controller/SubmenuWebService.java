/*
 * Requests a submenu's items with the header flag set and turns the JSON reply into a
 * SubmenuListing for the callback.
 */
package com.rennonex.android.controller;

import android.app.Activity;

import com.google.gson.Gson;
import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.communication.IWebServiceCallback;
import com.rennonex.android.model.IModel;
import com.rennonex.android.model.SubmenuListing;

import okhttp3.RequestBody;

/**
 * Asks for the items of a submenu and parses the reply into a SubmenuListing.
 */
public class SubmenuWebService extends CommunicationManagerNew {

	public SubmenuWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
		setNeedToHeaderSet(true);
	}

	@Override
	public IModel onResponseReceived(String response) {
		// Gson throws a JsonSyntaxException when the reply is not valid JSON; fields missing from
		// the reply keep their default values.
		return new Gson().fromJson(GSON.getInputStreamReader(response), SubmenuListing.class);
	}
}
