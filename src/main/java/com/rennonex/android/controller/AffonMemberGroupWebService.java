package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

/**
 * Asks for the affiliate member groups; the reply is passed on as raw text.
 */
public class AffonMemberGroupWebService extends RawReplyWebService {

	public AffonMemberGroupWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
