package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks for the photo and video albums of a menu; the reply is passed on as raw text.
 */
public class SubmenuPhotoVideoWebService extends RawReplyWebService {

	public SubmenuPhotoVideoWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
