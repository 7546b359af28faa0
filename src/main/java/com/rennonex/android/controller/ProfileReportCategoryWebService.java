package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks for the report categories of a profile; the reply is passed on as raw text.
 */
public class ProfileReportCategoryWebService extends RawReplyWebService {

	public ProfileReportCategoryWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
