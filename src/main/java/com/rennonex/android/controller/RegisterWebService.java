package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks to register an account; the reply is passed on as raw text.
 */
public class RegisterWebService extends RawReplyWebService {

	public RegisterWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}

	public RegisterWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
