/*
 * Lets the user enter or scan an order code and look up that order. Continue checks the field and
 * calls fetchOrder, which shows progress and requests the order details on an IO thread, with
 * results delivered on the main thread. A successful response hands the returned record to the
 * SlidingContent activity for payment. An unsuccessful one shows its message in a dialog, and a
 * failed request shows a toast. The QR button starts a scanner activity whose result fills the
 * code field.
 */
package com.rennonex.android.fragments.orders

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.OrderItemRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_pay_existing_order.*
import me.ydcool.lib.qrmodule.activity.QrScannerActivity

class PayExistingOrderFragment : BaseFragmentDestma() {

    private fun fetchOrder(orderId: String) {

        showProgress()

        compositeDisposable.add(ApiClient.getClient(activity!!).create(MarketApiService::class.java).getOrderDetail("sp_order-details", orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onOrderLoaded, ::onOrderError))

    }

    /**
     * A null response only hides the progress indicator; isSuccess decides between continuing to
     * payment and showing the server message.
     */
    private fun onOrderLoaded(rs: OrderItemRS?) {
        hideProgress()

        rs?.let {
            if (it.isSuccess) {
                (activity as SlidingContent).open_bottom_menu_home_afterPayment(it.record)
            } else {
                // A missing message gives an empty dialog body with only an OK button.
                activity?.showDialog(it.message ?: "", getString(R.string.ok), { dialog, _ ->
                    dialog.dismiss()
                })
            }
        }

    }

    /**
     * Failures are logged; the user sees the progress hidden and the error.
     */
    private fun onOrderError(throwable: Throwable) {
        throwable.printStackTrace()
        hideProgress()
        activity?.showToast(throwable.localizedMessage ?: throwable.toString())
    }

    private fun init() {

        ivQrCode.setOnClickListener { openQrScanner(it) }

        tvContinue.setOnClickListener { onContinueClicked(it) }

    }

    private fun openQrScanner(view: View) {
        // Request code 200 identifies the QR scanner result
        startActivityForResult(
            Intent(activity, QrScannerActivity::class.java),
            200)
    }

    private fun onContinueClicked(view: View) {

        val orderCode = edtCode.text.toString()

        // Only an empty field is rejected; the text is sent as typed, without trimming.
        if (orderCode.isEmpty()) {
            edtCode.error = this.getString(R.string.empty_error)
            return
        }

        fetchOrder(orderCode)

    }

    fun hideProgress() {
        progress?.gone()
    }

    /**
     * Listeners are attached once the activity exists, after onCreateView has inflated the layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        init()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            200 -> {
                // Fills the code field with the scanner's "result" extra, or clears it if no data
                // came back; the user still presses Continue to look the order up.
                edtCode.setText(data?.extras?.getString("result") ?: "")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_pay_existing_order, container, false)

    fun showProgress() {
        progress?.visible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
