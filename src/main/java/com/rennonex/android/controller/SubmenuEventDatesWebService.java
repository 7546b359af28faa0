package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks for the event dates of a submenu; the reply is passed on as raw text.
 */
public class SubmenuEventDatesWebService extends RawReplyWebService {

	public SubmenuEventDatesWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
