package com.rennonex.android.communication;

import android.app.Activity;

import com.rennonex.android.model.IModel;
import com.rennonex.android.reportit.domain.ApiClient;
import com.rennonex.android.utils.Logger;

import org.json.JSONException;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Observable;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the server. A web service built with a request body posts it to the server's
 * iResponse.php (the act in the body picks the operation); one built with a URL posts its
 * form-encoded parameters to that URL. The request runs on an io thread, and the callback hears of
 * it on the main thread: onStartLoading first, then onSuccess with the model that
 * onResponseReceived makes of the reply, or onError.
 */
public abstract class CommunicationManagerNew {

    /**
     * What a screen that asks the ApiManager for data hears back.
     */
    public interface CommunicationListnerNew<T extends IModel> {

        void onStartLoading();

        void onSuccess(T model, int operationCode);

        void onFail(WebServiceError error);

        default void OnNotConnected_TryAgainClicked() {
        }

        default void OnServerError_TryAgainClicked() {
        }
    }

    /**
     * Reads a reply as the Reader that Gson parses.
     */
    public static class GSON {

        public static Reader getInputStreamReader(String response) {
            return new StringReader(response);
        }
    }

    /**
     * The platform's trust manager, which checks the server's certificate against the system's CAs.
     */
    public static X509TrustManager provideX509TrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    public static SSLSocketFactory provideSSLSocketFactory(X509TrustManager trustManager) throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{trustManager}, null);
        return context.getSocketFactory();
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    private final Activity activity;
    private final String url;
    private final RequestBody requestBody;
    private final IWebServiceCallback callback;
    private boolean needToHeaderSet;
    private boolean needToNewCall;
    private int operationCode;

    public CommunicationManagerNew(Activity activity, String url, String params, IWebServiceCallback callback) {
        this.activity = activity;
        this.url = url;
        this.requestBody = RequestBody.create(FORM, params == null ? "" : params);
        this.callback = callback;
    }

    public CommunicationManagerNew(Activity activity, RequestBody requestBody, IWebServiceCallback callback) {
        this.activity = activity;
        this.url = ApiClient.Companion.getBaseUrl() + "iResponse.php";
        this.requestBody = requestBody;
        this.callback = callback;
    }

    /**
     * Asks for a JSON reply.
     */
    public void setNeedToHeaderSet(boolean needToHeaderSet) {
        this.needToHeaderSet = needToHeaderSet;
    }

    /**
     * Asks that no cached reply is used.
     */
    public void setNeedToNewCall(boolean needToNewCall) {
        this.needToNewCall = needToNewCall;
    }

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }

    public void execute() {
        callback.onStartLoading();
        if (!Logger.isConnected(activity)) {
            callback.onError(new WebServiceError(0, "No internet connection"));
            return;
        }
        Single.fromCallable(this::request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> callback.onSuccess(model, operationCode), this::fail);
    }

    private IModel request() throws Exception {
        onPreRequest();
        Request.Builder request = new Request.Builder().url(url).post(requestBody);
        if (needToHeaderSet) {
            request.header("Accept", "application/json");
        }
        if (needToNewCall) {
            request.header("Cache-Control", "no-cache");
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            onConnected();
            onCheckStatusCode(response.code(), response.message());
            if (!response.isSuccessful()) {
                throw new HttpStatusException(response.code(), response.message());
            }
            return onResponseReceived(response.body().string());
        }
    }

    private void fail(Throwable throwable) {
        WebServiceError error = onErrorReceived(throwable);
        if (error == null) {
            int status = throwable instanceof HttpStatusException ? ((HttpStatusException) throwable).getStatusCode() : 0;
            error = new WebServiceError(status, String.valueOf(throwable.getMessage()));
        }
        callback.onError(error);
    }

    /**
     * Makes the model of a reply; Gson's parse errors fail the request like a lost connection.
     */
    public abstract IModel onResponseReceived(String response) throws JSONException;

    // Hooks a web service may override. The request itself calls onPreRequest, onConnected,
    // onCheckStatusCode and onErrorReceived; a null error from onErrorReceived keeps the default.

    public void onPreRequest() throws Exception {
    }

    public void onConnected() throws Exception {
    }

    public void onCheckStatusCode(int statusCode, String statusText) throws HttpStatusException {
    }

    public WebServiceError onErrorReceived(Throwable throwable) {
        return null;
    }

    public String getHost() {
        return null;
    }

    public String getProtocol() {
        return null;
    }

    public String getPath() {
        return null;
    }

    public String getQuery() {
        return null;
    }

    public String getResponseHeaderField(String name) {
        return null;
    }

    public String getRequestMethod() {
        return null;
    }

    public void setPriority(int priority) {
    }

    public int getPriority() {
        return 0;
    }

    public Observable getPriorityObservable() {
        return null;
    }

    public InputStream onDataRequested() {
        return null;
    }

    public void removeCookie(String code, String value) {
    }

    public void removeAllCookies() {
    }

    public void addCookie(String code, String value) {
    }

    public void setIdentifier(Object identifier) {
    }

    public Object getIdentifier() {
        return null;
    }

    public void setRequestHeaderField(String key, String value) {
    }
}
