package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks to sign in, or to check a login PIN; the reply is passed on as raw text.
 */
public class LoginWebService extends RawReplyWebService {

	public LoginWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}

	public LoginWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
