package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks for the predefined report-it texts; the reply is passed on as raw text.
 */
public class ReportItGetPredefineTextWebService extends RawReplyWebService {

	public ReportItGetPredefineTextWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
