package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks to register the device's push token; the reply is passed on as raw text.
 */
public class RegisterPushTokenWebService extends RawReplyWebService {

	public RegisterPushTokenWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
