package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

/**
 * Asks for the name titles; the reply is passed on as raw text.
 */
public class NameTitleWebService extends RawReplyWebService {

	public NameTitleWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
