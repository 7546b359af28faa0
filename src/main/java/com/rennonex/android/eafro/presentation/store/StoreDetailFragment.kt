/*
 * Shows one store's details and lets a logged-in user bookmark it or switch to another store. Once
 * the activity exists, init sets up the toolbar, reads the StoreItem parcel from the arguments,
 * fills the views, fetches the bookmark list and attaches the click listeners. The bookmarks list
 * holds the bookmark state: toggleBookmark reads it to choose between add and remove, and each
 * successful add or remove fetches the list again. Network calls run on the io scheduler, deliver
 * results on the main thread and are added to compositeDisposable.
 */
package com.rennonex.android.eafro.presentation.store

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.rennonex.android.MyApplication
import com.rennonex.android.ViewIds
import com.rennonex.android.api.ApiService
import com.rennonex.android.model.store.StoreItem
import com.rennonex.android.eafro.presentation.SelectionOfeAfroActivity
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.utils.Common
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.PreferenceConnector
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StoreDetailFragment : BaseFragmentDestma() {

    /**
     * Looks up the progress bar through requireView() on every call, so it only works while the
     * fragment's view exists.
     */
    fun showProgress() {
        val progressBar = requireView().findViewById<ProgressBar>(ViewIds.progress)
        progressBar.visible()
    }

    fun hideProgress() {
        val progressBar = requireView().findViewById<ProgressBar>(ViewIds.progress)
        progressBar.gone()
    }

    /**
     * Runs init here rather than in onCreateView because every setup step uses requireView(), and
     * the view exists only once onCreateView has returned it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_store_detail, container, false)
    }

    /**
     * Starts empty, so toggleBookmark always chooses "add" until a bookmark fetch succeeds. Only a
     * successful fetch replaces it.
     */
    private var bookmarks: MutableList<StoreItem> = ArrayList()

    private fun init() {
        setupToolbar()

        try {
            // The key is the StoreItem class's simple name. If the key is absent or reading it
            // throws, storeItem keeps its previous value.
            if (arguments?.containsKey(StoreItem::class.java.simpleName) == true) {
                storeItem = arguments?.getParcelable(StoreItem::class.java.simpleName)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Must follow the argument read, because setupData fills the views only when storeItem is
        // non-null.
        setupData()
        setupListeners()
    }

    private fun setupData() {
        storeItem?.let {
            val storeImage = requireView().findViewById<AppCompatImageView>(ViewIds.ivImage)
            // A null image URL is passed on as an empty string.
            storeImage.loadImage(it.image ?: "")

            val storeTitle = requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle)
            storeTitle.text = it.title

            val accountId = requireView().findViewById<TextView>(ViewIds.tvAccountId)
            accountId.text = it.accountId

            val profileMobile = requireView().findViewById<TextView>(ViewIds.tvProfileMobile)
            profileMobile.text = it.mobile

            val profileEmail = requireView().findViewById<TextView>(ViewIds.tvProfileEmail)
            profileEmail.text = it.email

            val profileAddress = requireView().findViewById<TextView>(ViewIds.tvProfileAddress)
            profileAddress.text = it.address

            val profileDesc = requireView().findViewById<AppCompatTextView>(ViewIds.tvProfileDescription)
            profileDesc.text = it.description

            val whatsAppIcon = requireView().findViewById<AppCompatImageView>(ViewIds.ivWhatsApp)
            // The icon shows "on" only when the link is non-null and non-empty. For example,
            // whatsApp = null or "" both give the off drawable. The same rule applies to Facebook
            // and Instagram below.
            if (it.whatsApp?.isNotEmpty() == true) {
                whatsAppIcon.setImageResource(R.drawable.ic_profile_wp_on)
            } else {
                whatsAppIcon.setImageResource(R.drawable.ic_profile_wp_off)
            }

            val facebookIcon = requireView().findViewById<AppCompatImageView>(ViewIds.ivFacebook)
            if (it.facebook?.isNotEmpty() == true) {
                facebookIcon.setImageResource(R.drawable.facebookpng)
            } else {
                facebookIcon.setImageResource(R.drawable.facebook)
            }

            val instaIcon = requireView().findViewById<AppCompatImageView>(ViewIds.ivInstagram)
            if (it.instagram?.isNotEmpty() == true) {
                instaIcon.setImageResource(R.drawable.ic_profile_insta_on)
            } else {
                instaIcon.setImageResource(R.drawable.ic_profile_insta_off)
            }
        }
        // Runs whether or not a store was found, so the bookmark list loads even when the detail
        // views stay empty.
        getBookmarkList()
    }

    private fun setupToolbar() {
        // The back button and the options button sit in the shared toolbar views. Each one is made
        // visible, given an icon and given a click handler.
        val backButton = requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle)
        backButton.visible()
        val backDrawable = R.drawable.back_dark
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(backDrawable)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener { onBackClicked(it) }

        val moreOptions = requireView().findViewById<ImageView>(ViewIds.img_btn_icsetting)
        moreOptions.visible()
        val optionsDrawable = R.drawable.ic_bottom_more_black
        requireView().findViewById<ImageView>(ViewIds.img_btn_icsetting).setImageResource(optionsDrawable)
        requireView().findViewById<ImageView>(ViewIds.img_btn_icsetting).setOnClickListener { onSettingsClicked(it) }
    }

    private fun setupListeners() {
        requireView().findViewById<ImageView>(ViewIds.ivAccountId).setOnClickListener { onAccountIdClicked(it) }
        requireView().findViewById<ImageView>(ViewIds.ivProfileMobileQr).setOnClickListener {
            onMobileQrClicked(it)
        }
        requireView().findViewById<AppCompatImageView>(ViewIds.ivWhatsApp).setOnClickListener { onWhatsAppClicked(it) }
        requireView().findViewById<AppCompatImageView>(ViewIds.ivInstagram).setOnClickListener { onInstagramClicked(it) }
        requireView().findViewById<AppCompatImageView>(ViewIds.ivFacebook).setOnClickListener { onFacebookClicked(it) }
        // The text view, not an icon, triggers the bookmark toggle.
        requireView().findViewById<AppCompatTextView>(ViewIds.tvBookmarkText).setOnClickListener { onBookmarkClicked(it) }
    }

    private fun onAccountIdClicked(view: View) {
        // Passes the possibly null accountId straight to the QR dialog.
        Logger.generateQRAsDialog(requireContext(), storeItem?.accountId)
    }

    private fun onMobileQrClicked(view: View) {
        Logger.generateQRAsDialog(requireContext(), storeItem?.mobile)
    }

    private fun onWhatsAppClicked(view: View) {
        // Each social handler opens the stored link as given. The icon state from setupData does
        // not block the call when the link is empty.
        Common.Action_OpenInBrowser(requireContext(), storeItem?.whatsApp)
    }

    private fun onInstagramClicked(view: View) {
        Common.Action_OpenInBrowser(requireContext(), storeItem?.instagram)
    }

    private fun onFacebookClicked(view: View) {
        Common.Action_OpenInBrowser(requireContext(), storeItem?.facebook)
    }

    private fun onBookmarkClicked(view: View) {
        // Without a logged-in customer, the user sees the login-validation toast and no request is
        // sent.
        if (customerInfoM == null) {
            Logger.makeText(activity!!, getString(R.string.strLoginValidation))
        } else {
            toggleBookmark()
        }
    }

    // Removes the bookmark when this store is already in the bookmark list, otherwise adds it.
    private fun toggleBookmark() {
        // Scans the whole list. return@let leaves only the let block, so the loop keeps going, but
        // any match makes bookmark non-null. For example, with bookmark ids ["7", "12"] and store
        // id "12", it picks "remove".
        var bookmark: StoreItem? = null
        for (item in bookmarks) {
            item.storeId?.let {
                // A null store id is compared as "", so it matches only a bookmark whose id is the
                // empty string.
                if (it.contentEquals(storeItem?.storeId ?: "")) {
                    bookmark = item
                    return@let
                }
            }
        }
        // The action string is the first argument of the request and decides whether the server
        // adds or removes the bookmark.
        sendBookmarkAction(if (bookmark == null) "profile-add-bookmark" else "profile-remove-bookmark")
    }

    private fun sendBookmarkAction(action: String) {
        // Repeats the login check so this method also returns early when called without going
        // through onBookmarkClicked.
        if (customerInfoM == null) {
            return
        }
        // The spinner is hidden in the success branch and in the error branch. An error is only
        // printed, and the bookmarks list is left unchanged.
        showProgress()

        compositeDisposable.add(
            ApiClient.getClient(activity!!)
                .create(ApiService::class.java)
                .addToBookmark(action, storeItem?.storeId ?: "", customerInfo?.token ?: "", Utils.getDeviceToken(requireActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response?.let {
                        hideProgress()
                        // Shows the server message whether the call succeeded or not. A null
                        // message becomes an empty toast.
                        requireActivity().showToast(it.message ?: "")

                        // Fetches the list again only on success, so the next toggle decides using
                        // the server's current state.
                        if (it.isSuccess) {
                            getBookmarkList()
                        }
                    }
                }, { error ->
                    hideProgress()
                    error.printStackTrace()
                })
        )
    }

    private fun getBookmarkList() {
        // Not logged in means no fetch, and bookmarks stays as it is.
        if (customerInfoM == null) {
            return
        }
        showProgress()

        compositeDisposable.add(
            ApiClient.getClient(activity!!)
                .create(ApiService::class.java)
                .fetchBookmarkList("profile-bookmark-my-list", customerInfo?.token ?: "", Utils.getDeviceToken(requireActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    hideProgress()
                    if (response?.isSuccess == true) {
                        // Replaces the whole list with the server records. When the response is
                        // not successful, the previous list is kept.
                        bookmarks = response.records as MutableList<StoreItem>
                    }
                }, { error ->
                    hideProgress()
                    error.printStackTrace()
                })
        )
    }

    private fun onBackClicked(view: View) {
        // Hands the back action to the host activity, if one is attached.
        activity?.onBackPressed()
    }

    private fun onSettingsClicked(view: View) {
        changeStoreDialog()
    }

    private fun changeStoreDialog() {
        // Shows no dialog when the fragment is detached from a context.
        context?.let {
            it.showDialog(
                getString(R.string.change_store_ques), getString(R.string.yes),
                { dialog, which -> onChangeStoreConfirmed(dialog, which) },
                getString(R.string.cancel),
                { dialog, which -> onChangeStoreCancelled(dialog, which) })
        }
    }

    private fun onChangeStoreConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Resets the shared pendingCount and saves an empty string under pref_store before opening
        // the selection screen. This fragment does not finish or pop itself.
        MyApplication.pendingCount = 0
        PreferenceConnector.writeString(context, "pref_store", "")
        val mainIntent = Intent(requireContext(), SelectionOfeAfroActivity::class.java)
        startActivity(mainIntent)
    }

    private fun onChangeStoreCancelled(dialog: DialogInterface, which: Int) {
        // Cancelling only closes the dialog, and the current store stays selected.
        dialog.dismiss()
    }
}
