package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks for the messages of one conversation; the reply is passed on as raw text.
 */
public class ConversationMessageListSpecificWebService extends RawReplyWebService {

	public ConversationMessageListSpecificWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
