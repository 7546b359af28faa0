/*
 * Presents a three-choice dialog whose buttons each pass a fixed key ("more_product",
 * "continue_shopping" or "checkout") to the selectedOption callback and then dismiss the dialog.
 * onCreate sets the content view before setupButtons runs, because every findViewById lookup needs
 * the inflated layout. hideSelectMore only toggles whether the select-more button is shown.
 */
package com.rennonex.android.fragments.orders

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.rennonex.android.ViewIds
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R

class CartAddedDialog(
    mContext: Context,
    private var hideSelectMore: Boolean,
    private var selectedOption: (option: String) -> Unit,
) : Dialog(mContext) {

    private fun setupButtons() {
        if (hideSelectMore) {
            findViewById<AppCompatTextView>(ViewIds.tvSelectMore).gone()
        } else {
            findViewById<AppCompatTextView>(ViewIds.tvSelectMore).visible()
        }

        // The listener is attached even when the button is hidden, so it can only fire once the
        // view is made visible.
        findViewById<AppCompatTextView>(ViewIds.tvSelectMore).setOnClickListener {
            onMoreClicked(it)
        }

        findViewById<AppCompatTextView>(ViewIds.tvContinueShopping).setOnClickListener {
            onContinueShoppingClicked(it)
        }

        findViewById<AppCompatTextView>(ViewIds.tvCheckout).setOnClickListener {
            onCheckoutClicked(it)
        }
    }

    private fun onMoreClicked(view: View) {
        selectedOption.invoke("more_product")
        dismiss()
    }

    private fun onContinueShoppingClicked(view: View) {
        selectedOption.invoke("continue_shopping")
        dismiss()
    }

    private fun onCheckoutClicked(view: View) {
        selectedOption.invoke("checkout")
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cart_added)

        setupButtons()
    }
}
