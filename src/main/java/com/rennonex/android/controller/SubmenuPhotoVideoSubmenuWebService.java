package com.rennonex.android.controller;

import android.app.Activity;

import com.rennonex.android.communication.IWebServiceCallback;

import okhttp3.RequestBody;

/**
 * Asks for the photo and video items of a submenu; the reply is passed on as raw text.
 */
public class SubmenuPhotoVideoSubmenuWebService extends RawReplyWebService {

	public SubmenuPhotoVideoSubmenuWebService(Activity activity, RequestBody requestService,
			IWebServiceCallback webServiceCallback) {
		super(activity, requestService, webServiceCallback);
	}
}
