package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks to submit a scanned QR code; the reply is passed on as raw text.
 */
public class TagNgQRSubmitToCmsWebService extends RawReplyWebService {

	public TagNgQRSubmitToCmsWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
