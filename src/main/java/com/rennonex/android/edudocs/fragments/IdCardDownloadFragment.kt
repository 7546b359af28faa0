/*
 * Lets the user fetch an ID card by typing, or scanning from a QR code, a four-part document code
 * plus a PIN. A scan is trimmed to the text after its last slash and split on dashes into the four
 * fields. The download button joins the fields again with dashes, checks them and the PIN, and
 * calls the download_card API off the main thread. A successful card goes as a parcelable to
 * IDCardDownloadService. The fragment then waits for a local broadcast on action.broadcast_idcard,
 * whose boolean Title extra picks the success or failure dialog, and dialogShown limits each
 * download to one dialog.
 */
package com.rennonex.android.edudocs.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rennonex.android.edudocs.IDCard
import com.rennonex.android.edudocs.api.EduDocsApi
import com.rennonex.android.edudocs.util.edudocsUrl
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.isValidAntiTheftQr
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.plovtech.csespublic.R

import kotlinx.android.synthetic.main.fragment_idcard_download.*

import me.ydcool.lib.qrmodule.activity.QrScannerActivity

class IdCardDownloadFragment : BaseFragmentDestma() {

    /**
     * Card from the last API response; startCardService reads it to decide whether to start the
     * service and what to pass it.
     */
    private var idCard: IDCard? = null

    /**
     * True once a result dialog has been shown for the current download; startCardService resets
     * it just before starting the service.
     */
    private var dialogShown = false
    /**
     * Holds the raw scanner text, then its trimmed form, and finally the dash-joined code built in
     * validateInputs, which is what the API receives, so edits made after a scan take effect.
     */
    private var scannedCode: String = ""
    /**
     * PIN read from edtOtp in validateInputs and sent to the API with the code.
     */
    private var pinCode: String = ""

    /**
     * Tags the scanner launch so that onActivityResult handles only the scanner's result.
     */
    private val SCANNER_REQUEST_CODE = 100

    // Receives the ID card download result broadcast
    private var idCardReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = intent?.extras
            bundle?.let {
                // A missing Title extra reads as false, so it leads to the failure dialog.
                val status = it.getBoolean("Title")
                dispatchResult(status)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_idcard_download, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver()
    }

    // The receiver goes with the view, whose progress it hides; onStart registers it again.
    override fun onDestroyView() {
        unregisterReceiver()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registering on each start pairs with the removal in onDestroyView; registerReceiver
        // needs an attached context because it uses context!!.
        registerReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == SCANNER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val bundle = data?.extras
                // A missing result extra becomes an empty string, which the next check drops.
                scannedCode = bundle?.getString("result").orEmpty()

                if (scannedCode.isNotEmpty()) {
                    Logger.d("ScanText : $scannedCode")
                    // Keeps only the text after the last slash, so a/b/ABCD-EFGH-IJK-LMNO yields
                    // ABCD-EFGH-IJK-LMNO; text with no slash is kept whole.
                    scannedCode = scannedCode.substringAfterLast("/")
                    Logger.d("ScanText : $scannedCode")
                    // A code that fails this check is dropped without a message, and the fields
                    // keep their contents.
                    if (scannedCode.isValidAntiTheftQr()) {
                        splitCodeIntoFields()
                    }
                }
            }
        }
    }

    private fun init() {
        setupBackButton()
        setupClickListeners()
        setupTextWatchers()
    }

    private fun dispatchResult(status: Boolean) {
        showResultDialog(status)
    }

    private fun splitCodeIntoFields() {
        // Parts beyond the fourth are dropped, and a field with no matching part keeps its old
        // text; setting the text fires the watchers, so focus moves along as the fields fill.
        scannedCode.split("-").forEachIndexed { index, s ->
            when (index) {
                0 -> edt1.setText(s)
                1 -> edt2.setText(s)
                2 -> edt3.setText(s)
                3 -> edt4.setText(s)
            }
        }
    }

    private fun setupClickListeners() {
        rlScanQr.setOnClickListener { onScanClick(it) }
        btnDownload.setOnClickListener { onDownloadClick(it) }
    }

    private fun setupBackButton() {
        img_btn_ictoggle.visible()
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener { it ->
            handleBackClick(it)
        }
    }

    /**
     * Focus moves to the next field once a field reaches its length, which is 4, 4 and 3
     * characters for the first three fields, and back to the previous field when a field is
     * emptied.
     */
    private fun setupTextWatchers() {
        edt1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length == 4){
                    edt2.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        edt2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length == 4){
                    edt3.requestFocus()
                } else if (s?.length == 0){
                    edt1.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        edt3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length == 3){
                    edt4.requestFocus()
                } else if (s?.length == 0){
                    edt2.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        edt4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The last field has no forward step; it only sends focus back to edt3 when
                // cleared.
                if (s?.length == 0){
                    edt3.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    private fun onScanClick(view: View) {
        launchQrScanner()
    }

    private fun onDownloadClick(view: View) {
        validateInputs()
    }

    private fun handleBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun validateInputs() {
        val documentSlab1 = edt1.text.toString()
        val documentSlab2 = edt2.text.toString()
        val documentSlab3 = edt3.text.toString()
        val documentSlab4 = edt4.text.toString()

        // This check and the length check below show the same message.
        if (documentSlab1.isEmpty() ||
            documentSlab2.isEmpty() ||
            documentSlab3.isEmpty() ||
            documentSlab4.isEmpty()) {
            context?.showToast(getString(R.string.validation_qr_length))
            return
        }

        val inputCode = documentSlab1 + documentSlab2 + documentSlab3 + documentSlab4

        // Only the total is checked, so 4+4+3+4 = 15 passes, and so would 5+4+3+3; lengths of
        // single fields are not enforced here.
        if (inputCode.length != 15) {
            context?.showToast(getString(R.string.validation_qr_length))
            return
        }

        // Dashes go back between the parts, so 15 characters become an 18-character code such as
        // ABCD-EFGH-IJK-LMNO.
        scannedCode = "$documentSlab1-$documentSlab2-$documentSlab3-$documentSlab4"
        pinCode = edtOtp.text.toString()

        // An empty PIN stops the download here with its own toast; the PIN's length is not
        // checked.
        if (isValidInputs(pinCode)) {
            startDownload()
        }
    }

    /**
     * Accepts any non-empty PIN; for a null or empty one it shows the PIN validation toast and
     * returns false.
     */
    private fun isValidInputs(pin: String?) : Boolean{

        if (pin.isNullOrEmpty()) {
            context?.showToast(getString(R.string.validation_pin))
            return false
        }
        return true
    }

    private fun startDownload() {
        // The progress stays visible until the API answers and, on success, again until the result
        // broadcast arrives.
        showProgress()

        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // can change views; the subscription is kept in compositeDisposable, which the base
        // fragment holds.
        compositeDisposable.add(
            ApiClient.getClient(requireContext(), edudocsUrl("https://schoolid.example/schoolid_api/")).create<EduDocsApi>(
                EduDocsApi::class.java
            ).downloadCard(
                "download_card",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                scannedCode,
                pinCode
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { card ->
                        handleDownloadResult(card)
                    },
                    { e ->
                        handleDownloadError(e)
                    }
                )
        )
    }

    private fun handleDownloadResult(card: IDCard?) {
        hideProgress()
        // A null card ends here with the progress hidden and no message.
        card?.let {
            idCard = it
            startCardService()
        }
    }

    private fun handleDownloadError(e: Throwable) {
        // The error is logged, the progress is hidden and a failure message is shown.
        e.printStackTrace()
        hideProgress()
        context?.showToast(getString(R.string.idcard_fail))
    }

    private fun showProgress() {
        progress.visible()
    }

    private fun hideProgress() {
        progress.gone()
    }

    private fun startCardService() {
        // When isSuccess is false or missing, the card's message is shown instead, or an empty
        // toast if it has none.
        if (idCard?.isSuccess == true) {
            // The progress is shown again because the service's work is still pending;
            // showResultDialog hides it.
            showProgress()
            dialogShown = false

            val bundle = Bundle ()
            // The card travels under its class's simple name as the key, so the service must read
            // it with the same key.
            bundle.putParcelable(IDCard::class.java.simpleName, idCard)
            val intent = Intent(requireContext(), IDCardDownloadService::class.java)
            intent.putExtras(bundle)
            requireContext().startService(intent)
        } else {
            context?.showToast(idCard?.message.orEmpty())
        }
    }

    private fun showResultDialog(status: Boolean) {

        // dialogShown is reset when a new download starts, so only the first result broadcast of
        // each download shows a dialog.
        if (dialogShown)
            return

        dialogShown = true

        var resultMessage = getString(R.string.idcard_fail)

        if (status) {
            resultMessage = getString(R.string.idcard_success)
        }

        hideProgress()

        context?.showDialog(
            getString(R.string.app_name_dv),
            resultMessage,
            getString(R.string.ok),
            { dialog, _ ->
                onDialogDismissed(status,dialog)
            }
        )
    }

    private fun onDialogDismissed(status: Boolean,dialog: DialogInterface) {
        dialog.dismiss()
        // OK leaves the screen only after a success; after a failure the user stays and can retry.
        if (status) {activity?.onBackPressed()}
    }

    private fun launchQrScanner() {
        val intent = Intent(requireContext(), QrScannerActivity::class.java)
        // The result comes back through onActivityResult with SCANNER_REQUEST_CODE.
        startActivityForResult(intent, SCANNER_REQUEST_CODE)
    }

    private fun registerReceiver() {
        // context!! throws if the fragment is detached; this is called from onStart, where the
        // fragment is attached.
        val localBroadcastManager = LocalBroadcastManager.getInstance(context!!)
        localBroadcastManager.registerReceiver(
            idCardReceiver,
            IntentFilter("action.broadcast_idcard")
        )
    }

    private fun unregisterReceiver() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(context!!)
        localBroadcastManager.unregisterReceiver(idCardReceiver)
    }
}
