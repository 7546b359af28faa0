/*
 * Shows a summary of a finished order that can be shared with someone else. An OrderItem read from
 * the fragment arguments fills in the reference code and total, and a note is built from the
 * common translation message. Done pops the hosting SlidingContent back to home. The toolbar's
 * settings icon is turned into a share button that sends the reference and total through
 * shareContent. All wiring happens in init, which runs from onActivityCreated because it needs the
 * view inflated in onCreateView.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.rennonex.android.TranslationManager
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.shareContent
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R

class OrderRefShareFragment : BaseFragmentDestma() {

    /**
     * Stays null when the arguments carry no OrderItem, which leaves the order labels with their
     * layout text.
     */
    private var orderItem: OrderItem? = null

    private fun init() {
        val commonMessage = TranslationManager.getCommonMessage()
        // When no common message or product settings record is loaded, the text falls back to
        // empty, so the label reads just "Note: ".
        val friendWillPayInfoMessage = commonMessage?.productSettingsRecord?.friendWillPayInfoMessage ?: ""

        requireView()
            .findViewById<AppCompatTextView>(ViewIds.ivThirdPartyMessage)
            .text = "Note: $friendWillPayInfoMessage"

        // The argument key is the simple class name of OrderItem, so the caller must store it
        // under that same key.
        arguments?.let { _arguments ->
            if (_arguments.containsKey(OrderItem::class.java.simpleName)) {
                orderItem = _arguments.getParcelable(OrderItem::class.java.simpleName)
            }
        }

        // The reference code goes into both the reference and order-number labels, each prefixed
        // with "#".
        orderItem?.let { _orderItem ->
            requireView().findViewById<AppCompatTextView>(ViewIds.tvOrderRef).text =
                "#" + orderItem?.referenceCode
            requireView().findViewById<AppCompatTextView>(ViewIds.tvOrderNumber).text =
                "#" + orderItem?.referenceCode
            requireView().findViewById<AppCompatTextView>(ViewIds.tvTotalPrice).text =
                _orderItem.productTotalAmountFormatted
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.tvDone)
            .setOnClickListener { goHome(it) }

        // The shared toolbar icon is made visible, given the share drawable and a new click
        // handler.
        requireView().findViewById<ImageView>(ViewIds.img_btn_icsetting).visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_icsetting)
            .setImageResource(R.drawable.ic_action_share_white)
        requireView().findViewById<ImageView>(ViewIds.img_btn_icsetting)
            .setOnClickListener { shareOrder(it) }
    }

    private fun goHome(view: View) {
        (activity as SlidingContent).popAllFragmentAndSetHome()
    }

    private fun shareOrder(view: View) {
        val title = getString(R.string.app_name)
        // The reference and formatted total are separated by a blank line in the shared text.
        val subLabel = "Reference#: ${orderItem?.referenceCode}\n\nTotal Amount: ${orderItem?.productTotalAmountFormatted}"
        // Nothing is shared when the fragment is no longer attached to an activity.
        activity?.shareContent(title, subLabel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_order_ref_share_with_friend, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here and not earlier because every lookup in it uses requireView.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
