package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

/**
 * Asks to set the master PIN; the reply is passed on as raw text.
 */
public class TagNgSetMasterPinWebService extends RawReplyWebService {

	public TagNgSetMasterPinWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
