package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

/**
 * Asks for the lost-and-found inbox; the reply is passed on as raw text.
 */
public class TagNgLostFoundWebService extends RawReplyWebService {

	public TagNgLostFoundWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
