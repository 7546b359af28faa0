/*
 * Runs the admin login screen. It fills the email field from a saved profile, checks both fields,
 * then calls performAdminLogin off the main thread and handles the reply on the main thread. A
 * successful reply either passes a pin token to the host activity for a further pin step, or saves
 * the returned profile to preferences and shows a success dialog. Closing that dialog tells the
 * host to update its bottom view. Every view lookup uses view!!, so these methods must run only
 * while the fragment's view exists.
 */
package com.rennonex.android.fragments.destma

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.drawer.BaseActivity
import com.rennonex.android.model.CustomerInfo
import com.rennonex.android.pushnotifications.MyFirebaseInstanceIDService
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.DestmaApiService
import com.rennonex.android.reportit.model.CustomerInfoRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.PreferenceConnector
import com.rennonex.android.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.plovtech.csespublic.R

/**
 * A simple [Fragment] subclass.
 */
class AdminLoginFragment : BaseFragmentDestma() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_admin_login, container, false)
    }

    /**
     * init is called here, after onCreateView has inflated the layout, because every lookup in
     * init uses view!!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets up the click listeners and fills the email field from the JSON profile saved under
     * PROVEAM_PROFILE_LOCATIONUPDATE. A successful login writes that key, so the last login's
     * email shows on the next visit. If email is empty, member_email is used instead.
     */
    private fun init() {
        setupToolbar()
        view!!.findViewById<AppCompatTextView>(R.id.btnRegisterNewDevice).setOnClickListener { view ->
            onRegisterNewDeviceClick(
                view
            )
        }
        view!!.findViewById<AppCompatButton>(R.id.btnLogin).setOnClickListener { view -> onLoginClick(view) }
        view!!.findViewById<AppCompatTextView>(R.id.btnForgotPass).setOnClickListener { view -> onForgotPassClick(view) }
        val strProfile =
            PreferenceConnector.readString(activity, "PROVEAM_PROFILE_LOCATIONUPDATE", "")
        if (strProfile != null && !TextUtils.isEmpty(strProfile)) {
            val profile = Gson().fromJson(strProfile, CustomerInfo::class.java)
            view!!.findViewById<AppCompatEditText>(R.id.edtEmail)
                .setText(if (!TextUtils.isEmpty(profile.email)) profile.email else profile.member_email)
        }
    }

    private fun setupToolbar() {
        view!!.findViewById<ImageView>(R.id.img_btn_ictoggle).visible()
        view!!.findViewById<ImageView>(R.id.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        view!!.findViewById<ImageView>(R.id.img_btn_ictoggle).setOnClickListener { view -> onBackClick(view) }
    }

    /**
     * The host activity must be a SlidingContent, or this cast throws a ClassCastException; 3002
     * is passed through unchanged.
     */
    private fun onRegisterNewDeviceClick(view: View) {
        val sl: SlidingContent = activity as SlidingContent
        sl.OpenCompanyListing(null, 3002)
    }

    private fun onForgotPassClick(view: View?) {

    }

    private fun onLoginClick(view: View) {
        attemptLogin()
    }

    /**
     * Email is checked before password, so when both are empty only the email error appears. An
     * empty field returns before any progress or network call.
     */
    private fun attemptLogin() {
        val email = view!!.findViewById<AppCompatEditText>(R.id.edtEmail).text.toString()
        val password = view!!.findViewById<AppCompatEditText>(R.id.edtPassword).text.toString()

        if (email.isEmpty()) {
            view!!.findViewById<TextInputLayout>(R.id.tilEmail).error = getString(R.string.please_enter_email)
            view!!.findViewById<TextInputLayout>(R.id.tilEmail).requestFocus()
            return
        }

        if (password.isEmpty()) {
            view!!.findViewById<TextInputLayout>(R.id.tilPassword).error = getString(R.string.please_enter_password)
            view!!.findViewById<TextInputLayout>(R.id.tilPassword).requestFocus()
            return
        }

        // The progress bar is shown here, and both the success and error handlers hide it first.
        showProgress()
        val push_token = MyFirebaseInstanceIDService.getPushToken(activity)
        val api = ApiClient.getClient(this.activity!!).create(
                DestmaApiService::class.java)
        // The subscription is kept in the base class's compositeDisposable. The request runs on
        // the io scheduler, and results come back on the main thread because the handlers change
        // views.
        compositeDisposable.add(
            api.performAdminLogin("user-login",email,password,"Android",push_token,Utils.getDeviceToken(activity!!))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { rs -> handleLoginResponse(rs) },
                    { e -> handleLoginError(e) }
                ))
    }


    /**
     * Any failure, network or parsing, gets the same generic server-error dialog, shown only while
     * the fragment is still attached.
     */
    private fun handleLoginError(e: Throwable?) {
        e?.printStackTrace()
        hideProgress()
        if (activity != null) {
            val errMessage = activity!!.getString(R.string.error_msg_server_error)
            activity!!.showDialog(errMessage,activity!!.getString(R.string.ok), { dialog, which -> dismissErrorDialog(dialog,which) })
        }
    }

    private  fun dismissErrorDialog(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    /**
     * A null reply only hides the progress bar. If status is true and PinValidation is true, the
     * PinToken goes to the next screen. If status is true and PinValidation is not, the profile is
     * saved. Any other status, false or null, shows the server's message.
     */
    private fun handleLoginResponse(rs: CustomerInfoRS?) {
        hideProgress()
        if (rs != null) {
            if (rs.status == true) {
                if (rs.PinValidation == true) {
                    val mBundle = Bundle()
                    // The key comes from AdminPinVerificationFragment, so the receiving screen
                    // reads the token under the same name.
                    mBundle.putString(AdminPinVerificationFragment.getPinTokenKey(), rs.PinToken)
                    val sl: SlidingContent = activity as SlidingContent
                    sl.OpenCompanyListing(mBundle, 3003)
                } else {
                    // The top-level token is copied into userInfo before it is serialized, so the
                    // saved profile JSON carries it.
                    rs.userInfo?.token = rs.token
                    val mProfile = Gson().toJson(
                        rs.userInfo
                    )
                    PreferenceConnector.writeString(activity, "PROVEAM_PROFILE", mProfile)
                    // Adding the enum to an empty string stores its toString() text as the profile
                    // type.
                    PreferenceConnector.writeString(
                        activity,
                        "PROVEAM_PROFILE_TYPE",
                        "" +BaseActivity.UserType.ADMIN
                    )
                    // The same JSON is saved under a second key, which init reads to fill in the
                    // email later.
                    PreferenceConnector.writeString(
                        activity,
                        "PROVEAM_PROFILE_LOCATIONUPDATE",
                        mProfile
                    )
                    (activity as BaseActivity).updateType()

                    if (activity != null) {
                        activity!!.showDialog("Login Successfully",getString(R.string.ok), { dialog, which -> onLoginSuccessDismissed(dialog,which) })
                    }
                }
            } else {
                if (activity != null) {
                    activity!!.showDialog(rs.message.orEmpty(),getString(R.string.ok), { dialog, which -> dismissLoginDialog(dialog,which) })
                }
            }
        }
    }

    /**
     * The host update waits until the user closes the success dialog.
     */
    private  fun onLoginSuccessDismissed(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        (activity as SlidingContent).updateLoginToBottomView()
    }

    private  fun dismissLoginDialog(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Shows the progress bar through the project's visible() extension; hideProgress() below hides
     * it again with gone().
     */
    fun showProgress() {
        view!!.findViewById<ProgressBar>(R.id.progress).visible()
    }

    fun hideProgress() {
        view!!.findViewById<ProgressBar>(R.id.progress).gone()
    }
}
