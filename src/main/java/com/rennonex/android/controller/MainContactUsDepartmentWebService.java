package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks for the contact-us departments; the reply is passed on as raw text.
 */
public class MainContactUsDepartmentWebService extends RawReplyWebService {

	public MainContactUsDepartmentWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
