/*
 * Runs a contact form: it fills the name, email and phone fields from the customer profile,
 * fetches the list of subjects, lets the user pick one in SubjectListDialog, then checks the
 * fields and submits them. onViewCreated calls init, which reads the arguments, wires the toolbar
 * and buttons, starts the subject fetch and fills the profile. Both network calls run on the IO
 * scheduler, report back on the main thread so they can touch views, and are added to
 * compositeDisposable. The fetch fills subjects for the dialog, the dialog sets selectedSubject,
 * and submitForm will not send without it.
 */
package com.rennonex.android.fragments.contactus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import com.rennonex.android.fragments.contactus.api.ContactUsApi
import com.rennonex.android.model.ParseSearchSubject
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_cses_contact_us.*

class ContactUsFragment : BaseFragmentDestma() {
    // Set only by the dialog callback in onSubjectsClick; submitForm stops with a toast while it
    // is null.
    private var selectedSubject: ParseSearchSubject? = null
    // Filled by onSubjectsLoaded. The dialog copies it when it builds its adapter, so only
    // subjects loaded by then appear, and the list stays empty if the fetch was skipped or failed.
    private val subjects = mutableListOf<ParseSearchSubject>()
    // When true, the submission sends an empty store id instead of the store item's id. It stays
    // false unless the "isGeneralContactUs" argument is present.
    private var generalContactUs: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cses_contact_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    private fun init() {
        getStoreItemForParent()

        val bundle = arguments
        if (bundle != null && bundle.containsKey("isGeneralContactUs")) {
            generalContactUs = bundle.getBoolean("isGeneralContactUs")
        }

        setupToolbar()
        setupClickListeners()
        // This is the only fetch of subjects; if the device is offline here, the subject list
        // stays empty for the life of this fragment.
        loadSubjects()
        showCustomerInfo()
    }

    private fun showCustomerInfo() {
        cardProfile.visible()
        // With no profile the fields stay blank, but the card is still shown; null profile fields
        // become empty strings.
        customerInfo?.also { profile ->
            edtName.setText(profile.fullName ?: "")
            edtEmail.setText(profile.email ?: "")
            edtPhone.setText(profile.phone ?: "")
        }
    }

    private fun loadSubjects() {
        if (!Logger.isConnected(activity) || Logger.isAirplaneModeOn(activity)) {
            context?.showToast(getString(R.string.no_internet))
            return
        }

        showProgress()
        // activity!! throws if the fragment is not attached when this runs.
        compositeDisposable.add(ApiClient.getClient(activity!!).create(ContactUsApi::class.java)
                .getSubjects("conversation-subject-list", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSubjectsLoaded(it) }, { onLoadError(it) }))
    }

    private fun onSubjectsLoaded(response: SubjectListResponse?) {
        hideProgress()
        // A null or unsuccessful reply keeps the previous list; a successful reply with null
        // records leaves the list empty.
        if (response != null && response.isSuccess) {
            subjects.clear()
            response.records?.let { subjects.addAll(it) }
        }
    }

    private fun onLoadError(e: Throwable) {
        // A failed fetch only logs and hides the spinner; the user gets no message.
        e.printStackTrace()
        hideProgress()
    }

    private fun submitForm() {
        val name = edtName.text.toString()
        val phone = edtPhone.text.toString()
        val email = edtEmail.text.toString()
        val message = edtMessageContent.text.toString()

        // The checks run in the order name, phone, email, subject, message, and the first failure
        // shows its toast and stops. Only emptiness is tested, so a field holding just spaces
        // passes.
        if (name.isEmpty()) {
            context?.showToast(getString(R.string.validation_name))
            return
        }

        if (phone.isEmpty()) {
            context?.showToast(getString(R.string.validation_phone))
            return
        }

        if (email.isEmpty()) {
            context?.showToast(getString(R.string.validation_email))
            return
        }

        if (selectedSubject == null) {
            context?.showToast(getString(R.string.validation_subject))
            return
        }

        if (message.isEmpty()) {
            context?.showToast(getString(R.string.validation_message))
            return
        }

        if (!Logger.isConnected(activity) || Logger.isAirplaneModeOn(activity)) {
            context?.showToast(getString(R.string.no_internet))
            return
        }

        // Reads as `if (generalContactUs) "" else (storeId ?: "")`. For example, general mode
        // gives "", and a null storeItem also gives "".
        val storeId = if (generalContactUs) "" else storeItem?.getStoreId() ?: ""
        showProgress()
        val api = ApiClient.getClient(activity!!).create(ContactUsApi::class.java)
        // selectedSubject was checked above, so the "" fallback applies only when its cSubjectId
        // is null.
        val subjectId = selectedSubject?.cSubjectId ?: ""
        compositeDisposable.add(api.submitContactUs("m-contact-us-submit", subjectId, name, email, phone, message, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSubmitSuccess(it) }, { onSubmitError(it) }))
    }

    private fun onSubmitError(e: Throwable) {
        e.printStackTrace()
        hideProgress()
        // Every submit failure shows the no-internet message, whatever the cause.
        context?.showToast(getString(R.string.no_internet))
    }

    private fun onSubmitSuccess(response: ContactUsResponse?) {
        hideProgress()
        // A null reply only hides the spinner and shows nothing.
        if (response != null) {
            context?.showDialog(response.message ?: "", getString(R.string.ok),
                    DialogInterface.OnClickListener { di, i -> onDialogOk(response, di, i) })
        }
    }

    private fun onDialogOk(response: ContactUsResponse,  di: DialogInterface,  i: Int) {
        di.dismiss()
        // The form is left only on success, so after a failed submission the typed fields are
        // still there.
        if (response.isSuccess) {
            activity?.onBackPressed()
        }
    }

    private fun setupClickListeners() {
        rlSubjects.setOnClickListener { onSubjectsClick(it) }
        btnSubmit.setOnClickListener { onSubmitClick(it) }
    }

    private fun onSubjectsClick(view: View) {
        val dialog = SubjectListDialog(subjects) {
            selectedSubject = it
            txtSubject.text = it.subject ?: ""
        }
        dialog.show(childFragmentManager, dialog.tag)
    }

    private fun onSubmitClick(view: View) {
        submitForm()
    }

    private fun setupToolbar() {
        img_btn_ictoggle.visible()
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener { onBackClick(it) }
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

}
