/*
 * Shows whether the signed-in customer may use buy now pay later, with the expiry date and the
 * monthly and remaining credit, and lets them send a request for it. init first draws the screen
 * from the cached customerInfo, then reloads the profile from the server. On success the profile
 * records are saved to preferences as JSON, customerInfo is read back through getCustomerInfoM and
 * setupData redraws the screen; the refresh button runs the same load again. Both network calls
 * run on the io scheduler, deliver on the main thread and are added to compositeDisposable. Each
 * call shows the progress view first, and each of its callbacks hides it.
 */
package com.rennonex.android.fragments.orders

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson
import com.rennonex.android.ViewIds
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.DestmaApiService
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.model.CustomerInfoRS
import com.rennonex.android.reportit.model.RequestBnplRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.PreferenceConnector
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BnplStatusFragment : BaseFragmentDestma() {

    /**
     * The token is passed even when null, whereas submitBnplRequest substitutes an empty string.
     */
    private fun loadCustomerProfile() {
        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(activity!!)
                .create(DestmaApiService::class.java)
                .getMyProfile("customer-my-info", customerInfo?.token, Utils.getAndroidID(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onProfileLoaded(it) },
                    { onProfileError(it) }
                )
        )
    }

    private fun onProfileLoaded(response: CustomerInfoRS?) {
        hideProgress()
        // A null response only hides the progress view and leaves the screen as it was.
        if (response != null) {
            // The token from the outer response is copied into the records so that the saved JSON
            // carries it; a null token is saved as "".
            response.records?.token = response.token ?: ""
            PreferenceConnector.writeString(activity!!, "PROVEAM_PROFILE", Gson().toJson(response.records))
            // Reads the profile back from the preferences just written, so the screen and later
            // calls use the fresh data.
            customerInfo = getCustomerInfoM()
            setupData()
        }
    }

    private fun onProfileError(error: Throwable) {
        hideProgress()
        // The error is only logged, so the screen keeps showing the cached profile.
        error.printStackTrace()
    }

    fun showProgress(): Unit = visible(view!!.findViewById(ViewIds.progress))

    fun hideProgress(): Unit = gone(view!!.findViewById(ViewIds.progress))

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        // Drawing from the cache before the request gives immediate content; when customerInfo is
        // null, setupData does nothing and both status layouts keep their layout defaults.
        setupData()
        view!!.findViewById<AppCompatTextView>(ViewIds.tvRequestBnpl).setOnClickListener { onRequestBnplClick(it) }
        loadCustomerProfile()
    }

    private fun onRequestBnplClick(view: View) {
        submitBnplRequest()
    }

    private fun submitBnplRequest() {
        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(activity!!)
                .create(MarketApiService::class.java)
                .requestBnpl("customer-request-bnpl", customerInfo?.token ?: "", Utils.getDeviceToken(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onBnplRequestSuccess(it) },
                    { onBnplRequestError(it) }
                )
        )

    }

    private fun setupData() {
        customerInfo?.let {
            // Exactly one of the two status layouts is made visible, chosen by doAllowBNPL.
            if (it.doAllowBNPL) {
                visible(view!!.findViewById(ViewIds.llBnplStatusTrue))
                gone(view!!.findViewById(ViewIds.llBnplStatusFalse))

                view!!.findViewById<AppCompatTextView>(ViewIds.tvBnplStatusSecond).text = getString(R.string.yes)

                val expiryDate = it.paidMembershipExpiryDate
                // A zero date means the membership does not expire
                if (expiryDate == "0000-00-00") {
                    view!!.findViewById<AppCompatTextView>(ViewIds.tvBnplExpiry).text = "Never"
                } else {
                    view!!.findViewById<AppCompatTextView>(ViewIds.tvBnplExpiry).text = expiryDate
                }
                // A null formatted value becomes "", which clears the text instead of showing
                // "null".
                val bnplAvailable = it.bnplCreditLimitPerMonthFormatted ?: ""

                view!!.findViewById<AppCompatTextView>(ViewIds.tvBnplLimit).text = bnplAvailable

                val bnplLimit = it.bnplCreditLimitRemainingFormatted ?: ""

                view!!.findViewById<AppCompatTextView>(ViewIds.tvBnplRemaining).text = bnplLimit
            } else {
                gone(view!!.findViewById(ViewIds.llBnplStatusTrue))
                visible(view!!.findViewById(ViewIds.llBnplStatusFalse))
                view!!.findViewById<AppCompatTextView>(ViewIds.tvBnplStatus).text = getString(R.string.no)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_buy_now_pay_later, container, false)
    }


    private fun setupToolbar() {
        visible(view!!.findViewById(ViewIds.img_btn_ictoggle))
        view!!.findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        view!!.findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener { onBackClicked(it) }

        visible(view!!.findViewById(ViewIds.img_btn_icsetting))
        view!!.findViewById<ImageView>(ViewIds.img_btn_icsetting).setImageResource(R.drawable.ic_action_refresh)
        // The right toolbar button reloads the profile instead of sharing.
        view!!.findViewById<ImageView>(ViewIds.img_btn_icsetting).setOnClickListener { onRefreshClicked(it) }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onRefreshClicked(view: View) {
        loadCustomerProfile()
    }

    private fun onBnplRequestError(t: Throwable) {
        t.printStackTrace()
        hideProgress()
        // The dialog is skipped when the fragment has no activity or its view is gone, so a late
        // error after leaving the screen shows nothing.
        activity?.let { act ->
            view?.let { view ->
                act.showDialog("The BNPL request could not be sent. Please try again.", getString(R.string.ok), this::onOkClicked, getString(R.string.cancel), this::onCancelClicked)
            }
        }
    }

    private fun onBnplRequestSuccess(response: RequestBnplRS?) {
        hideProgress()
        // A null response hides the progress view with no dialog, and a null message shows an
        // empty dialog.
        if (response != null) {
            activity?.let { act ->
                view?.let { view ->
                    act.showDialog(response.message ?: "", getString(R.string.ok), this::onOkClicked, getString(R.string.cancel), this::onCancelClicked)
                }
            }
        }
    }

    /**
     * Shared by both dialogs; the button index is ignored.
     */
    private fun onOkClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
