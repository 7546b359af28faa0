/*
 * Lets the customer join a store by entering an access code. init reads the store from the
 * arguments, wires the back and continue buttons, and fills in the store's image, title and
 * subtitle. Tapping continue checks the code and sends it with the customer, device and store
 * identifiers. The reply or error comes back on the main thread, where the progress bar is hidden
 * and either a dialog with the server message or a toast is shown. The host activity is cast to
 * both BaseActivity and SlidingContent, so it must be both.
 */
package com.rennonex.android.eafro.presentation.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.api.ApiService
import com.rennonex.android.drawer.BaseActivity
import com.rennonex.android.model.store.AccessCodeResponse
import com.rennonex.android.model.store.StoreItem
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JoinNowStoreFragment : BaseFragmentDestma() {

    private fun submitAccessCode() {
        val code = requireView().findViewById<AppCompatEditText>(ViewIds.edtAccessCode).text.toString()
        // An empty field stops here with a validation toast and no request; the text is not
        // trimmed, so whitespace-only input is still sent.
        if (code.isEmpty()) {
            context?.showToast(getString(R.string.validation_access_code))
            return
        }
        (activity as BaseActivity).showProgressBase()
        val retrofit = ApiClient.getClient(activity!!)
        val apiService = retrofit.create(ApiService::class.java)
        val customerToken = customerInfo?.token ?: ""
        val deviceToken = Utils.getDeviceToken(requireActivity())
        val storeId = storeItem?.storeId ?: ""
        // The progress bar shown before this request is hidden in both onJoinResponse and
        // onJoinError, so every completed request clears it.
        compositeDisposable.add(
            apiService
                .verifyAccessCode(
                    "profile-customer-join",
                    customerToken,
                    deviceToken,
                    storeId,
                    code
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { res -> onJoinResponse(res) },
                    { err -> onJoinError(err) }
                )
        )
    }

    private fun onJoinResponse(response: AccessCodeResponse?) {
        (activity as BaseActivity).hideProgressBase()
        // A null reply only hides the progress bar, and nothing is shown to the user.
        if (response != null) {
            showJoinResult(response)
        }
    }

    private fun onJoinError(e: Throwable) {
        (activity as BaseActivity).hideProgressBase()
        e.printStackTrace()
        context?.showToast(e.localizedMessage ?: e.toString())
    }

    private fun init() {
        setupToolbar()
        try {
            arguments?.let { args ->
                if (args.containsKey(StoreItem::class.java.simpleName)) {
                    // Read before setupData, which fills the header from storeItem; if the key is
                    // absent, storeItem is left as it was.
                    storeItem = args.getParcelable(StoreItem::class.java.simpleName)
                }
            }
        } catch (e: Exception) {
            // A failure while unparcelling is printed and ignored, so the screen still opens, just
            // without the store details.
            e.printStackTrace()
        }
        setupContinueButton()
        setupData()
    }

    private fun showJoinResult(response: AccessCodeResponse) {
        // A null server message shows an empty dialog body.
        val message = response.message ?: ""
        context?.showDialog(
            getString(R.string.app_name),
            message,
            getString(R.string.ok),
            { dialog, _ ->
                dialog.dismiss()
                // Only a successful join sends the host to the refreshed home menu after OK; a
                // failed join just closes the dialog and keeps the user here to try another code.
                if (response.isSuccess) {
                    (activity as SlidingContent).open_bottom_menu_home_refresh()
                }
            }
        )
    }

    private fun setupContinueButton() {
        requireView().findViewById<AppCompatTextView>(ViewIds.tvContinue).setOnClickListener { v ->
            onContinueClick(v)
        }
    }

    private fun onContinueClick(view: View) {
        submitAccessCode()
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun setupData() {
        // With no storeItem, the header views keep their layout defaults.
        storeItem?.let { item ->
            requireView().findViewById<AppCompatImageView>(ViewIds.ivImage).loadImage(item.image ?: "")
            requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle).text = item.title ?: ""
            requireView().findViewById<AppCompatTextView>(ViewIds.tvSubTitle).text = item.subTitle ?: ""
        }
    }

    private fun setupToolbar() {
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener { v ->
            onBackClick(v)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_join_now_store, container, false)
}
