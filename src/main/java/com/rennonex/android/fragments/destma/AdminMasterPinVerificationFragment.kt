/*
 * Runs a master-pin check as an Activity, despite the Fragment suffix in its name. It reads an
 * optional module value from the launching intent. On submit it sends the pin, module, OS release,
 * the fixed values "2.2" and "Android", the stored customer token and a device token to
 * verifyMasterPin. If the check passes, it sets RESULT_OK and closes, so the caller gets the
 * result. Otherwise it shows the best available message in a dialog.
 */
package com.rennonex.android.fragments.destma

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mukesh.OtpView
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.DestmaApiService
import com.rennonex.android.reportit.model.CustomerInfoRS
import com.rennonex.android.reportit.presentation.base.BaseActivityDestma
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.plovtech.csespublic.R

class AdminMasterPinVerificationFragment : BaseActivityDestma() {

    /**
     * Starts as "" and keeps that value when the extra is absent. getString can still return null,
     * which is why verifyPin applies ?: "".
     */
    private var module: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_pin_verification)
        init()
    }


    /**
     * Exposes the extra key so that launchers store the module under the same name init reads.
     */
    companion object{
        fun getModuleKey(): String {
            return moduleKey
        }
        private const val moduleKey = "module"
    }


    private fun init() {
        updateBottomNavigationMenu(findViewById<BottomNavigationView>(R.id.navigation))

        if (intent?.extras != null && intent?.extras!!.containsKey(moduleKey)) {
            module = intent?.extras?.getString(moduleKey)
        }

        findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener { view -> onSubmitClick(view) }
        findViewById<TextView>(R.id.tvClearPin).setOnClickListener { view -> onClearPinClick(view) }
    }

    private fun onSubmitClick(view: View) {
        verifyPin()
    }

    /**
     * An empty pin shows a toast and sends no request. userId is the token from the stored
     * customer info, or "" if there is none.
     */
    private  fun verifyPin() {
        val pinToken = findViewById<OtpView>(R.id.edtPin).text.toString()
        if (pinToken.isEmpty()) {
            showToast("Please enter pin")
            return
        }

        showProgress()
        val customerInfo = getCustomerInfo()
        val userId: String = customerInfo?.token ?: ""

        val api = ApiClient.getClient(this).create(
                DestmaApiService::class.java)
        val mModule = module ?: ""
        compositeDisposable.add(
            api.verifyMasterPin("user-master-pin-verify",pinToken,
                mModule,
                Build.VERSION.RELEASE,
                "2.2",
                "Android",userId,Utils.getDeviceToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { rs -> handleVerifyResponse(rs) },
                    { e -> handleVerifyError(e) }
                ))
    }

    /**
     * Chooses the message in this order: records.accountStatusMessage, then
     * userInfo.accountStatusMessage, then rs.message. For example, if all three are set, the
     * records text wins. The message is shown only on failure, and a null reply only hides the
     * progress bar.
     */
    private  fun handleVerifyResponse(rs: CustomerInfoRS?) {
        hideProgress()
        if (rs != null) {
            var message = rs.message ?: ""

            if (rs.userInfo != null && !rs.userInfo?.accountStatusMessage.isNullOrEmpty()) {
                message = rs!!.userInfo?.accountStatusMessage ?: ""
            }

            if (rs.records != null && !rs.records?.accountStatusMessage.isNullOrEmpty()) {
                message = rs!!.records?.accountStatusMessage ?: ""
            }
            if (rs.status == true) {
                // The result is set before onBackPressed finishes the activity, so the caller sees
                // RESULT_OK.
                setResult(Activity.RESULT_OK, Intent())
                onBackPressed()
            } else {
                showDialog(message,getString(R.string.ok), { di, which -> dismissDialog(di,which) })
            }
        }
    }

    private  fun dismissDialog(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }

    /**
     * Every error gets the same generic server-error dialog, and the entered pin stays so the user
     * can retry.
     */
    private  fun handleVerifyError(e: Throwable?) {
        e?.printStackTrace()
        hideProgress()
        val errMessage = getString(R.string.error_msg_server_error)
        showDialog(errMessage,getString(R.string.ok), { di, which -> dismissErrorDialog(di,which) })
    }

    private  fun dismissErrorDialog(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }

    /**
     * Clears the pin field so the user can type the pin again.
     */
    private fun onClearPinClick(view: View) {
        findViewById<OtpView>(R.id.edtPin).setText("")
    }

    fun showProgress() {
        findViewById<ProgressBar>(R.id.progress).visible()
    }

    fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress).gone()
    }
}
