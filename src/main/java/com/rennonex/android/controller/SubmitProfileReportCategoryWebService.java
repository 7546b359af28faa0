package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks to submit a report on a profile; the reply is passed on as raw text.
 */
public class SubmitProfileReportCategoryWebService extends RawReplyWebService {

	public SubmitProfileReportCategoryWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
