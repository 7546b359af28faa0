/*
 * Offers three entry points: a language screen, a store code typed into a dialog, and a QR code
 * scanned with request code 200. The dialog and the scanner both end in fetchStoreProfile. It runs
 * searchProfiles on the IO scheduler and handles the result on the main thread. On success it
 * saves the first record as JSON under "pref_store" and opens SlidingContent in a cleared task.
 * When the response is unsuccessful or the call fails, it shows a store-not-found dialog.
 */
package com.rennonex.android.eafro.presentation

import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.rennonex.android.MyApplication
import com.rennonex.android.TranslationManager
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.api.ApiService
import com.rennonex.android.eafro.presentation.dialog.EnterStoreCodeDialog
import com.rennonex.android.reportit.presentation.base.BaseActivityDestma
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.utils.PreferenceConnector

import kotlinx.android.synthetic.main.activity_selection_of_eafro.*

import me.ydcool.lib.qrmodule.activity.QrScannerActivity

import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectionOfeAfroActivity : BaseActivityDestma() {


    private fun fetchStoreProfile(shopCode: String) {
        // No request starts once the activity is finishing.
        if (isFinishing) return
        showProgressBase()

        // The subscription is added to the composite disposable from BaseActivityDestma. The shop
        // code goes in the sixth argument and the current language code in the seventh, sent as ""
        // when null.
        getCompositeDisposable().add(
            ApiClient.getClient(this)
                .create(ApiService::class.java)
                .searchProfiles(
                    "profile-list",
                    "",
                    "",
                    "",
                    "",
                    shopCode,
                    TranslationManager.getLanguageCode() ?: "",
                    "",
                    "1"
                )

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response != null && !isFinishing) {
                            hideProgressBase()
                            // When records is null or empty, firstOrNull gives null. Gson then
                            // writes the text "null" under "pref_store", and SlidingContent still
                            // opens.
                            if (response.isSuccess) {
                                // The found store becomes the chosen store, as a store picked
                                // from the list does, and the main screen opens on it.
                                PreferenceConnector.writeString(this, "pref_store", Gson().toJson(response.records?.firstOrNull()))
                                MyApplication.pendingCount = 0
                                // There is no finish() call here. NEW_TASK with CLEAR_TASK already
                                // removes this activity along with the rest of the task.
                                startActivity(Intent(this, SlidingContent::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            } else {
                                showStoreNotFound()
                            }
                        }
                    },
                    { error ->
                        error.printStackTrace()
                        // A network or parsing error shows the same not-found dialog as an
                        // unsuccessful response.
                        hideProgressBase()
                        showStoreNotFound()
                    }
                )
        )
    }


    private fun init() {
        setupHeader()
        setupClickListeners()
        updateBottomNavigationMenu(navigation)
    }

    private fun startQrScanner() {
        val intent = Intent(this, QrScannerActivity::class.java)
        // The request code 200 is the value onActivityResult checks for.
        startActivityForResult(intent, 200)
    }

    private fun setupClickListeners() {
        llSelectCountry.setOnClickListener {
            // The screen is not finished, so back from the language screen returns here.
            val intent = Intent(this, LanguageSelectionActivity::class.java)
            startActivity(intent)

        }

        llEnterStoreCode.setOnClickListener {
            showStoreCodeDialog()

        }

        llScanCode.setOnClickListener {
            startQrScanner()
        }

    }

    private fun setupHeader() {
        ivStoreImage.setImageResource(R.mipmap.ic_launcher_round)
        txt_title.text = getString(R.string.app_name_release)
    }


    private fun showStoreCodeDialog() {
        // The code entered in the dialog goes straight to fetchStoreProfile.
        val dialog = EnterStoreCodeDialog { shopCode ->
            fetchStoreProfile(shopCode)
        }
        dialog.show(supportFragmentManager, dialog.tag)
    }


    private fun showStoreNotFound() {
        showDialog(
            getString(R.string.store_not_found),
            getString(R.string.ok),
            { dialog, _ -> dialog.dismiss() }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked. A scan that returns without data gives a null result and
        // shows the invalid QR toast.
        if (requestCode == 200) {

            val result: String? = data?.extras?.getString("result")

            // A missing or empty "result" extra shows the toast. Any other text is sent on as the
            // shop code.
            if (!result.isNullOrEmpty() && result.isNotEmpty() ) {

                fetchStoreProfile(result)
            } else {
                showToast(getString(R.string.invalid_qr))
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selection_of_eafro)

        init()
    }

}
