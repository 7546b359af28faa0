package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

/**
 * Asks to verify an agent's code; the reply is passed on as raw text.
 */
public class TagNgVerifyAgentRCodeWebService extends RawReplyWebService {

	public TagNgVerifyAgentRCodeWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
