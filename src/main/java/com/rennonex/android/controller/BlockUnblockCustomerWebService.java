package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks to block or unblock a customer; the reply is passed on as raw text.
 */
public class BlockUnblockCustomerWebService extends RawReplyWebService {

	public BlockUnblockCustomerWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
