package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

/**
 * Asks for the API key; the reply is passed on as raw text.
 */
public class NoccApiKeyPasswordWebService extends RawReplyWebService {

	public NoccApiKeyPasswordWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
