/*
 * Stand-in for the QR scanner activity of the QrModule library, which no registry serves here. A
 * camera scanner is a device, so this stand-in asks the user to type the code's text instead, and
 * hands it back as the scanner would: RESULT_OK with the text in the "result" extra. An empty
 * text comes back as an empty result.
 */
package me.ydcool.lib.qrmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class QrScannerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText code = new EditText(this);
        code.setHint("QR code text");
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("result", code.getText().toString()));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(code);
        layout.addView(done);
        setContentView(layout);
    }
}
