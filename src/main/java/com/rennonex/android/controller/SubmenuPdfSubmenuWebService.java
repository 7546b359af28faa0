package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks for the PDF items of a submenu; the reply is passed on as raw text.
 */
public class SubmenuPdfSubmenuWebService extends RawReplyWebService {

	public SubmenuPdfSubmenuWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
