/*
 * Asks the user for a store code and hands the typed text to onClick. The layout is inflated in
 * onCreateView. The buttons are wired later, in init, called from onActivityCreated, because init
 * looks them up through requireView().
 */
package com.rennonex.android.eafro.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import com.rennonex.android.ViewIds
import com.plovtech.csespublic.R

/**
 * onClick defaults to a no-op, so a dialog built without a callback just closes on OK.
 */
class EnterStoreCodeDialog(private val onClick: (String) -> Unit = {}) : DialogFragment() {

  private fun init() {
    requireView().findViewById<AppCompatButton>(ViewIds.btnCancel).setOnClickListener { dismiss() }
    requireView().findViewById<AppCompatButton>(ViewIds.btnOk).setOnClickListener {
      val code = requireView().findViewById<AppCompatEditText>(ViewIds.edtStoreCode).text.toString()
      // An empty field skips onClick but still closes the dialog, as Cancel does, so onClick never
      // receives an empty string.
      if (code.isNotEmpty()) onClick(code)
      dismiss()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Rebuilt from saved state (a rotation or a restored process), the dialog has lost its
    // caller's callback, so it closes.
    if (savedInstanceState != null) dismiss()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    init()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_enter_store_code, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
