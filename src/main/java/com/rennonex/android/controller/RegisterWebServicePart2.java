package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

/**
 * Asks for the second step of a registration; the reply is passed on as raw text.
 */
public class RegisterWebServicePart2 extends RawReplyWebService {

	public RegisterWebServicePart2(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
