/*
 * Stand-in for the com.mukesh OtpView PIN field, which no registry serves: a plain EditText that
 * takes the PIN's digits, with the members the screens call (its text).
 */
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
