package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

/**
 * Asks to validate a QR code; the reply is passed on as raw text.
 */
public class TagNgValidateQrCodeWebService extends RawReplyWebService {

	public TagNgValidateQrCodeWebService(Activity activity, String uriName, String uriParams,
			IWebServiceCallback webServiceCallback) {
		super(activity, uriName, uriParams, webServiceCallback);
	}
}
