/*
 * Keeps the push token under the "push_token" preference key and builds an OkHttp client builder
 * whose TLS setup comes from CommunicationManagerNew. getPushToken reads the key that
 * storeRegIdInPref writes, returning an empty string when nothing is stored.
 */
package com.rennonex.android.pushnotifications;

import android.content.Context;

import com.rennonex.android.communication.CommunicationManagerNew;
import com.rennonex.android.utils.PreferenceConnector;

import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class MyFirebaseInstanceIDService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();
    private String strResponse;

    private int responseCode;

    public MyFirebaseInstanceIDService(){
        super();
    }

    public static String getPushToken(Context context) {
        return PreferenceConnector.readString(context, "push_token", "");
    }

    /**
     * Any failure while getting the trust manager or socket factory is printed and rethrown
     * unchecked, so callers get either a configured builder or a RuntimeException.
     */
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            final X509TrustManager trustManager = CommunicationManagerNew.provideX509TrustManager();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.sslSocketFactory(CommunicationManagerNew.provideSSLSocketFactory(trustManager),
                    trustManager);
            return builder;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void storeRegIdInPref(Context context, String refreshedToken) {
        PreferenceConnector.writeString(context, "push_token", refreshedToken);
    }
}
