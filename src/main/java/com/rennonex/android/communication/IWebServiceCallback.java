package com.rennonex.android.communication;

import com.rennonex.android.model.IModel;

/**
 * What a web service reports while its request runs; called on the main thread.
 */
public interface IWebServiceCallback {

    void onStartLoading();

    void onError(WebServiceError error);

    void onSuccess(IModel model, int operationCode);
}
