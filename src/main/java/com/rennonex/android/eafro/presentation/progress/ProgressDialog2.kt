/*
 * Full-screen styled dialog that shows layout_dialog_progress. It has no logic, so callers decide
 * when to show and dismiss it.
 */
package com.rennonex.android.eafro.presentation.progress

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.plovtech.csespublic.R

class ProgressDialog2(context: Context) : Dialog(context, R.style.full_screen_dialog) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.layout_dialog_progress)
  }
}
