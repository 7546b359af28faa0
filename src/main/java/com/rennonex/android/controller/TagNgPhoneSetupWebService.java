package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks to set up the phone; the reply is passed on as raw text.
 */
public class TagNgPhoneSetupWebService extends RawReplyWebService {

	public TagNgPhoneSetupWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
