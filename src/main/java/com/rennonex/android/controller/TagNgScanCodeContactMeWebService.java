package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

/**
 * Asks to send a message to a scanned code's owner; the reply is passed on as raw text.
 */
public class TagNgScanCodeContactMeWebService extends RawReplyWebService {

	public TagNgScanCodeContactMeWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
