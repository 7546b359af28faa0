/*
 * Registers this device for an admin account using an email and an invitation code. init sets up
 * the back button and the submit action. registerDevice checks both fields, shows progress and
 * sends them with the platform name and device token under the "user-register-device" action. The
 * reply opens a dialog whose OK leaves the screen only when the status is true, and a failed
 * request shows a generic server error instead.
 */
package com.rennonex.android.fragments.destma

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.DestmaApiService
import com.rennonex.android.reportit.model.ReportitBase
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.plovtech.csespublic.R
import kotlinx.android.synthetic.main.fragment_admin_register_device.*

class AdminRegisterDeviceFragment : BaseFragmentDestma() {

    private fun onSubmitClick(view: View) {
        registerDevice()
    }

    private fun init() {
        setupToolbar()
        btnSubmit.setOnClickListener(this::onSubmitClick)
    }

    private fun registerDevice() {

        var email = edtEmail.text.toString()
        var invitationCode = edtInvitationCode.text.toString()

        // Errors from an earlier attempt are cleared first, so only the field that fails this time
        // shows one.
        tilEmail.error = null
        tilPassword.error = null

        // Email is checked before the code, so with both empty only the email error appears;
        // neither value is trimmed, so spaces count as input.
        if (email.isEmpty()) {
            tilEmail.error = getString(R.string.please_enter_email)
            tilEmail.requestFocus()
            return
        }

        if (invitationCode.isEmpty()) {
            // The invitation code's error is shown on tilPassword.
            tilPassword.error = getString(R.string.please_enter_invitation_code)
            tilPassword.requestFocus()
            return
        }

        showProgress()

        // The request runs on the IO scheduler and the callbacks run on the main thread; the
        // subscription goes into compositeDisposable from the base fragment.
        compositeDisposable.add(
            ApiClient.getClient(activity!!).create(DestmaApiService::class.java)
                .performAdminRegisterDevice(
                    "user-register-device",
                     email,invitationCode,
                    "Android",
                    Utils.getDeviceToken(activity!!)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRegisterSuccess, this::onRegisterError)
        )
    }

    private fun onRegisterSuccess(response: ReportitBase?) {
        hideProgress()
        // A null response only hides the progress and shows nothing.
        response?.let {
            // Both branches show the server message, or an empty string when it is null; only a
            // true status makes OK leave the screen.
            if (it.status == true) {
                activity?.let {  activity ->
                    activity.showDialog(it.message?:"",getString(R.string.ok),
                        { dialog, which -> onRegisterSuccessDialogOk(dialog, which) })
                }
            } else {
                activity?.let { activity ->
                    activity.showDialog(it.message?:"",getString(R.string.ok),
                    { dialog, which ->
                        dismissDialog(dialog, which)
                    })
                }
            }
        }
    }

    private fun onRegisterSuccessDialogOk(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Going back through the activity closes this screen once registration has succeeded.
        activity?.onBackPressed()
    }

    private fun dismissDialog(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun onRegisterError(error: Throwable?) {
        // Any failure hides the progress and shows the same generic server error, whose OK only
        // dismisses the dialog.
        error!!.printStackTrace()
        hideProgress()

        activity?.let { activity ->
            activity.showDialog(
                activity.getString(R.string.error_msg_server_error),
                activity.getString(R.string.ok),
            { dialog, which ->
                dismissErrorDialog(dialog, which)
            })
        }

    }

    private fun dismissErrorDialog(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun setupToolbar() {
        img_btn_ictoggle.visible()
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener(this::onBackClick)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    fun showProgress() {
        progress.visible()
    }

    fun hideProgress() {
        progress.gone()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here because it uses synthetic view properties, which exist only after
        // onCreateView has inflated the layout.
        init()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_admin_register_device, container, false)
    }

}
