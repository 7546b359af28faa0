/*
 * Stand-in for Flutterwave's payment screen. Flutterwave is a billing service, which is not
 * rebuilt here: this screen charges nothing and answers unpaid at once, RESULT_CANCELLED with a
 * "response" text that says so. Only the host (or a test standing in for it) can hand the app
 * another result.
 */
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RavePayActivity extends Activity {

    public static final int RESULT_SUCCESS = 1101;
    public static final int RESULT_ERROR = 1102;
    public static final int RESULT_CANCELLED = 1103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String response = "No payment was made for " + request.getStringExtra("txRef") + " ("
                + request.getStringExtra("currency") + " " + request.getDoubleExtra("amount", 0) + ")";
        setResult(RESULT_CANCELLED, new Intent().putExtra("response", response));
        finish();
    }
}
