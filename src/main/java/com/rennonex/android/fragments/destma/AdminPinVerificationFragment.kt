/*
 * Lets an admin confirm a five-digit PIN and, when the server accepts it, stores the returned
 * profile as an admin session. init sets up the back button and the submit and clear actions, and
 * reads a PIN token from the fragment arguments. Submit runs verifyPin, which calls verifyAdminPin
 * off the main thread and passes the result to onVerifyPinSuccess or onVerifyPinError. The profile
 * is stored only after the user taps OK on the result dialog.
 */
package com.rennonex.android.fragments.destma

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.drawer.BaseActivity
import com.rennonex.android.pushnotifications.MyFirebaseInstanceIDService
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.DestmaApiService
import com.rennonex.android.reportit.model.CustomerInfoRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.PreferenceConnector
import com.rennonex.android.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.plovtech.csespublic.R
import kotlinx.android.synthetic.main.fragment_admin_pin_verification.*

class AdminPinVerificationFragment : BaseFragmentDestma() {

    companion object {
        /**
         * init reads the token under this key, and getPinTokenKey exposes it so code that builds
         * this fragment's arguments uses the same string.
         */
        private val PIN_TOKEN_KEY = "pin_token"

        fun getPinTokenKey(): String {
            return PIN_TOKEN_KEY
        }
    }

    // Sent as the first value after the action name; it stays empty when the arguments lack the
    // key, and a stored null is sent as an empty string.
    private var pinToken: String? = ""


    private fun onSubmitClick(view: View) {
        verifyPin()
    }

    private fun onClearPinClick(view: View) {
        edtPin.setText("")
    }

    private fun init() {
        setupToolbar()
        arguments?.let {
            if (it.containsKey(PIN_TOKEN_KEY))
                pinToken = it.getString(PIN_TOKEN_KEY)
        }
        btnSubmit.setOnClickListener(this::onSubmitClick)
        tvClearPin.setOnClickListener(this::onClearPinClick)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun verifyPin() {
        var strPin = edtPin.text.toString()
        // Only the length is checked: four characters or fewer stop here with a toast, while
        // longer input passes and only its first five characters are sent, so "123456" goes out as
        // 1, 2, 3, 4, 5.
        if (strPin.length < 5) {
            activity?.let {
                it.showToast("Please enter pin")
            }
            return

        }

        // The API takes each of the five PIN digits as a separate value
        val pin1 = strPin.toCharArray()[0]
        val pin2 = strPin.toCharArray()[1]
        val pin3 = strPin.toCharArray()[2]
        val pin4 = strPin.toCharArray()[3]
        val pin5 = strPin.toCharArray()[4]

        // The progress view stays visible until one of the two callbacks hides it.
        showProgress()

        val token = MyFirebaseInstanceIDService.getPushToken(activity)

        // The request runs on the IO scheduler, and both callbacks run on the main thread so they
        // can touch views; the subscription is added to compositeDisposable from the base
        // fragment.
        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(DestmaApiService::class.java)
                .verifyAdminPin(
                    "user-login-pin",
                    pinToken ?: "", pin1.toString(), pin2.toString(), pin3.toString(), pin4.toString(), pin5.toString(),
                    token, "Android",
                    Utils.getDeviceToken(activity)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVerifyPinSuccess, this::onVerifyPinError)
        )

    }

    private fun onVerifyPinError(error: Throwable) {
        // Every failure, whatever its cause, ends in the same generic server error dialog, whose
        // OK only dismisses it.
        error!!.printStackTrace()
        hideProgress()
        activity?.let {
            val errorMessage: String = it.getString(R.string.error_msg_server_error)
            it.showDialog(errorMessage, it.getString(R.string.ok), { dialog, which ->
                dismissDialog(dialog, which)
            })
        }

    }

    private fun onVerifyPinSuccess(response: CustomerInfoRS?) {
        hideProgress()
        // A null response only hides the progress; otherwise the dialog text starts as the
        // message, or an empty string when that is null.
        response?.let {
            var messsage = it.message?:""

            // A non-empty account status message replaces the response message
            if (it.userInfo!=null)
            {
                if (!it.userInfo!!.accountStatusMessage.isNullOrEmpty())
                    messsage = it.userInfo!!.accountStatusMessage!!
            }
            // This runs after the userInfo check, so a non-empty records message wins: message
            // "Done", userInfo "Pending" and records "Blocked" show "Blocked".
            if (it.records!=null)
            {
                if (!it.records!!.accountStatusMessage.isNullOrEmpty())
                    messsage = it.records!!.accountStatusMessage!!
            }

            // The dialog is shown whatever the status; saving waits for the OK tap, and
            // saveProfileAndUpdate then decides by status.
            activity?.let{ activity ->
                activity.showDialog(messsage,getString(R.string.ok), {dialog, which ->

                    saveProfileAndUpdate(it, dialog, which)
                })
            }

        }

    }

    private fun setupToolbar() {
        img_btn_ictoggle.visible()
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener(this::onBackClick)
    }

    private fun dismissDialog(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun saveProfileAndUpdate(response: CustomerInfoRS, dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        // A false or null status only closes the dialog and stores nothing.
        if (response.status == true) {
            // The response token is put into userInfo before serialising, so the stored JSON
            // carries it.
            response.userInfo?.setToken(response.token)
            val profile: String = Gson().toJson(response.userInfo)
            PreferenceConnector.writeString(
                activity,
                "PROVEAM_PROFILE",
                profile
            )
            PreferenceConnector.writeString(activity, "PROVEAM_PROFILE_TYPE", BaseActivity.UserType.ADMIN.toString())
            // The same JSON is written under both profile keys; after that the host activity is
            // cast to both BaseActivity and SlidingContent, so it must be both.
            PreferenceConnector.writeString(
                activity,
                "PROVEAM_PROFILE_LOCATIONUPDATE",
                profile
            )


            (activity as BaseActivity).updateType()
            (activity as SlidingContent).updateLoginToBottomView()

        }
    }

    fun showProgress() {
        progress.visible()
    }

    fun hideProgress() {
        progress.gone()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here because it reaches the inflated views through synthetic properties, which
        // exist only after onCreateView has returned the layout.
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_admin_pin_verification, container, false)
    }

}
