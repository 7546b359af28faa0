package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks for the report-it categories; the reply is passed on as raw text.
 */
public class ReportItGetCategoryWebService extends RawReplyWebService {

	public ReportItGetCategoryWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
