/*
 * Lets the user verify a student or staff ID card, choosing which one by the "screen_type"
 * argument, and sends an identifier to a remote profile lookup. The identifier comes from one of
 * three routes: a QR scan result, four chained text boxes joined with dashes, or a single
 * free-text field. Each route writes inputCode and then calls submitVerification.
 * submitVerification picks the student or staff endpoint from screenType, runs the call on an IO
 * thread and handles the result on the main thread, showing the progress bar until it finishes. A
 * successful profile is put into a Bundle and handed to the host activity, and a failed one is
 * shown in a dialog.
 */
package com.rennonex.android.edudocs.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.edudocs.StaffProfileRS
import com.rennonex.android.edudocs.StudentProfileRS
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
import me.ydcool.lib.qrmodule.activity.QrScannerActivity

/**
 * Keeps no view references; every helper looks its widgets up again with findViewById through
 * requireView, so these methods only work while the fragment's view exists.
 */
class StudentIdCardFragment : BaseFragmentDestma() {

    // ── Constants ─────────────────────────────────────────────────────────
    private val scanRequestCode = 100

    // ── State ─────────────────────────────────────────────────────────────
    private var screenType: Int = 0
    /**
     * Holds the last identifier collected by any input route, and submitVerification reads it, so
     * it must be set before that call. Depending on the route it holds the tail of a scan, the
     * dashed four-box code or the raw free-text value.
     */
    private var inputCode: String = ""

    // ── Lifecycle ─────────────────────────────────────────────────────────
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_student_idcard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here rather than in onCreateView because it and its helpers call requireView,
        // which needs the inflated view to be attached to the fragment.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ── Setup ──────────────────────────────────────────────────────────────
    private fun init() {

        val args = arguments
        // Without arguments or without the key, screenType stays 0, which selects the staff branch
        // wherever screenType is tested.
        if (args != null) {
            if (args.containsKey("screen_type")) {
                screenType = args.getInt("screen_type")
            }
        }

        setupBackButton()
        bindClickListeners()
        setupQrInputWatchers()

        // 163 = student ID card screen, anything else = staff ID card screen
        if (screenType == 163) {

            // The tvDynamic label and the btnVerifyEpsn handler both use the same screenType test,
            // so the prompt shown always matches the validation run on edtDynamic.
            requireView().findViewById<AppCompatTextView>(R.id.tvDynamic).text =
                getString(R.string.manual_enter_epsn)

            requireView().findViewById<TextView>(R.id.txt_title).text =
                getString(R.string.tools_verify_student_idcard)

            requireView().findViewById<AppCompatTextView>(R.id.tvScreenTitle).text =
                getString(R.string.tools_verify_student_idcard)
        } else {

            requireView().findViewById<AppCompatTextView>(R.id.tvDynamic).text =
                getString(R.string.manual_enter_telephone)

            requireView().findViewById<TextView>(R.id.txt_title).text =
                getString(R.string.tools_verify_staff_idcard)


            requireView().findViewById<AppCompatTextView>(R.id.tvScreenTitle).text =
                getString(R.string.tools_verify_staff_idcard)
        }
    }

    // ── Setup helpers ─────────────────────────────────────────────────────

    private fun setupBackButton() {
        // The toolbar icon becomes a back arrow here. A click forwards to the activity's back
        // handling and does nothing when activity is null.
        val btnBack = requireView().findViewById<ImageView>(R.id.img_btn_ictoggle)

        btnBack.visible()

        btnBack.setImageResource(R.drawable.back_dark)

        btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Focus advances at lengths 4, 4 and 3, so a full code is typed as 4+4+3 characters plus the
     * remainder in edt4. With verifyQrInput requiring 15 characters in total, that leaves four for
     * edt4. Emptying a box moves focus one box back, except edt1, which has no earlier box.
     */
    private fun setupQrInputWatchers() {
        // Auto-advance focus: EDT1 → EDT2 → EDT3 → EDT4, and back when a box is cleared
        requireView().findViewById<AppCompatEditText>(R.id.edt1).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only an exact length of 4 moves focus, so text that jumps straight past four
                // characters, such as a paste, leaves focus here.
                if (s?.length == 4) requireView().findViewById<AppCompatEditText>(R.id.edt2).requestFocus()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        requireView().findViewById<AppCompatEditText>(R.id.edt2).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length == 4) requireView().findViewById<AppCompatEditText>(R.id.edt3).requestFocus()
                else if (s?.length == 0) requireView().findViewById<AppCompatEditText>(R.id.edt1).requestFocus()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        requireView().findViewById<AppCompatEditText>(R.id.edt3).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The third segment triggers at three characters, one fewer than the other boxes.
                if (s?.length == 3) requireView().findViewById<AppCompatEditText>(R.id.edt4).requestFocus()
                else if (s?.length == 0) requireView().findViewById<AppCompatEditText>(R.id.edt2).requestFocus()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        requireView().findViewById<AppCompatEditText>(R.id.edt4).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // edt4 has no forward target; it only steps back to edt3 when cleared.
                if (s?.length == 0) requireView().findViewById<AppCompatEditText>(R.id.edt3).requestFocus()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    // ── Click listeners ───────────────────────────────────────────────────
    private fun bindClickListeners() {
        // rlManualEntry and rlManualEpsn only show or hide their input panels; the two verify
        // buttons then read those panels.
        requireView().findViewById<RelativeLayout>(R.id.rlScanQr).setOnClickListener { openQrScanner() }
        requireView().findViewById<RelativeLayout>(R.id.rlManualEntry).setOnClickListener { toggleManualLayout() }
        requireView().findViewById<MaterialButton>(R.id.btnVerify).setOnClickListener { verifyQrInput() }
        requireView().findViewById<RelativeLayout>(R.id.rlManualEpsn).setOnClickListener { toggleEpsnLayout() }
        requireView().findViewById<MaterialButton>(R.id.btnVerifyEpsn).setOnClickListener {
            if (screenType == 163) {
                verifyEpsnInput()
            } else {
                verifyTelephoneInput()
            }
        }
    }

    // ── QR Scanner ────────────────────────────────────────────────────────
    private fun openQrScanner() {
        val intent = Intent(requireContext(), QrScannerActivity::class.java)
        // The result comes back through onActivityResult and is matched by scanRequestCode, which
        // is 100.
        startActivityForResult(intent, scanRequestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled scan or a result for another request code is ignored and leaves inputCode
        // unchanged.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            inputCode = data?.extras?.getString("result") ?: ""
            if (inputCode.isNotEmpty()) {
                // Extract value after last '/'
                Logger.d("ScanText : $inputCode")
                // Keeps only the text after the last slash, so a scanned value "a/b/XYZ" becomes
                // "XYZ". A value with no slash is kept whole.
                inputCode = inputCode.substringAfterLast("/")
                Logger.d("ScanText : $inputCode")
                // When the extracted value fails isValidAntiTheftQr, no request is sent and the
                // user sees no message.
                if (inputCode.isValidAntiTheftQr()) {
                    submitVerification()
                }
            }
        }
    }


    // ── Toggle layouts ────────────────────────────────────────────────────
    private fun toggleManualLayout() {
        val layoutManual = requireView().findViewById<LinearLayout>(R.id.llManual)
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so each tap ends in
        // either VISIBLE or GONE.
        if (layoutManual.visibility == View.VISIBLE) {
            layoutManual.gone()
        } else {
            layoutManual.visible()
        }
    }

    private fun toggleEpsnLayout() {
        val layoutEpsn = requireView().findViewById<LinearLayout>(R.id.llUiEpsn)
        if (layoutEpsn.visibility == View.VISIBLE) {
            layoutEpsn.gone()
        } else {
            layoutEpsn.visible()
        }
    }

    // ── QR 4-box input ────────────────────────────────────────────────────
    private fun verifyQrInput() {
        val part1 = requireView().findViewById<AppCompatEditText>(R.id.edt1).text.toString()
        val part2 = requireView().findViewById<AppCompatEditText>(R.id.edt2).text.toString()
        val part3 = requireView().findViewById<AppCompatEditText>(R.id.edt3).text.toString()
        val part4 = requireView().findViewById<AppCompatEditText>(R.id.edt4).text.toString()

        val full = part1 + part2 + part3 + part4
        // Only the combined length is checked, not each box, so any split that totals 15
        // characters passes.
        if (full.length != 15) {
            context?.showToast(getString(R.string.validation_qr_length))
            return
        }

        // For example, "ABCD", "EFGH", "IJK" and "LMNO" total 15 characters and give
        // "ABCD-EFGH-IJK-LMNO". The dashes are added after the length check and are not counted by
        // it.
        inputCode = "$part1-$part2-$part3-$part4"
        submitVerification()
    }

    // ── EPSN / Telephone manual input ─────────────────────────────────────
    private fun verifyEpsnInput() {
        val input = requireView().findViewById<AppCompatEditText>(R.id.edtDynamic).text.toString()
        // Only emptiness is checked, so input made only of spaces is sent as it is.
        if (input.isEmpty()) {
            context?.showToast(getString(R.string.validation_epsn))
            return
        }
        inputCode = input
        submitVerification()
    }

    private fun verifyTelephoneInput() {
        val input = requireView().findViewById<AppCompatEditText>(R.id.edtDynamic).text.toString()
        if (input.isEmpty()) {
            context?.showToast(getString(R.string.validation_telephone))
            return
        }
        inputCode = input
        submitVerification()
    }

    // ── API call ──────────────────────────────────────────────────────────
    private fun submitVerification() {
        // The bar is hidden only in the success or error callbacks below, so it stays up for the
        // whole request.
        showProgress()

        if (screenType == 163) {
            // Student
            val apiService = ApiClient.getClient(requireContext(), edudocsUrl("https://schoolid.example/schoolid_api/")).create(
                EduDocsApi::class.java
            )
            // The call runs on the IO scheduler and its callbacks run on the main thread, which
            // hideProgress and the toasts need. Adding the subscription to compositeDisposable
            // puts it in the base fragment's disposable set.
            compositeDisposable.add(
                apiService.getStudentProfiles("student_pl", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", inputCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rs ->
                        hideProgress()
                        // A null response only hides the progress bar; nothing else is shown.
                        rs?.let { handleStudentProfile(it) }
                    }, { it.printStackTrace()
                        hideProgress()
                        // Falls back to the throwable's toString when it has no localized message,
                        // so the toast still shows the exception's class name.
                        context?.showToast(it.localizedMessage ?: it.toString())
                    })
            )
        } else {
            // Staff
            val apiService = ApiClient.getClient(requireContext(), edudocsUrl("https://schoolid.example/schoolid_api/")).create(
                EduDocsApi::class.java
            )
            // Same flow as the student branch, using getStaffProfiles and StaffProfileRS with the
            // same base URL built by edudocsUrl.
            compositeDisposable.add(
                apiService.getStaffProfiles("staff_pl", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", inputCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rs ->
                        hideProgress()
                        rs?.let { handleStaffProfile(it) }
                    }, { it.printStackTrace()
                        hideProgress()
                        context?.showToast(it.localizedMessage ?: it.toString())
                    })
            )
        }
    }

    // ── API response handlers ──────────────────────────────────────────────
    private fun handleStudentProfile(rs: StudentProfileRS) {
        if (rs.isSuccess) {
            val args = Bundle()
            // The key is the simple name of the class, so the receiving screen must read it with
            // the same key. The cast on the next line needs the host activity to be a
            // SlidingContent and throws ClassCastException otherwise. Both handlers pass 167 to
            // OpenCompanyListing unchanged.
            args.putParcelable(StudentProfileRS::class.java.simpleName, rs)
            (activity as SlidingContent).OpenCompanyListing(args, 167)
        } else {
            // On failure the server message is shown as it is, or an empty body when it is null.
            // OK only closes the dialog and leaves the inputs filled, so the user can retry.
            context?.showDialog(
                getString(R.string.app_name_dv),
                rs.message ?: "",
                getString(R.string.ok),
                { dialog, _ -> dialog.dismiss() }
            )
        }
    }

    /**
     * Same flow as handleStudentProfile for staff results; the Bundle key differs because it uses
     * the simple name of StaffProfileRS.
     */
    private fun handleStaffProfile(rs: StaffProfileRS) {
        if (rs.isSuccess) {
            val args = Bundle()
            args.putParcelable(StaffProfileRS::class.java.simpleName, rs)
            (activity as SlidingContent).OpenCompanyListing(args, 167)
        } else {
            context?.showDialog(
                getString(R.string.app_name_dv),
                rs.message ?: "",
                getString(R.string.ok),
                { dialog, _ -> dialog.dismiss() }
            )
        }
    }

    // ── Progress ──────────────────────────────────────────────────────────
    fun showProgress() {
        // Both progress helpers look up R.id.progress each time and throw through requireView if
        // they are called after the view has been destroyed.
        requireView().findViewById<ProgressBar>(R.id.progress).visible()
    }

    fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress).gone()
    }
}
