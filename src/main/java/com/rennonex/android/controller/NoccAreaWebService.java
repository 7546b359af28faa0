package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

/**
 * Asks for the areas of a city; the reply is passed on as raw text.
 */
public class NoccAreaWebService extends RawReplyWebService {

	public NoccAreaWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
