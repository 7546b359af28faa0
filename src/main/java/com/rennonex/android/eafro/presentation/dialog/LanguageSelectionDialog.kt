/*
 * Lets the user pick an app language and asks the server for the saved store's profile in that
 * language before switching. The list comes from TranslationManager. A tapped row goes through
 * selectLanguage to a background request. On success, the language and store are written to
 * preferences, TranslationManager is updated, the listener gets true and the dialog closes. Cancel
 * reports false instead. An unsuccessful reply keeps the dialog open with a toast. Requests are
 * held in disposables until onDestroy.
 */
package com.rennonex.android.eafro.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.rennonex.android.ViewIds
import com.rennonex.android.TranslationManager
import com.rennonex.android.api.ApiService
import com.rennonex.android.drawer.BaseActivity
import com.rennonex.android.eafro.presentation.adapter.LanguageAdapter
import com.rennonex.android.model.Languege
import com.rennonex.android.model.store.ApiListResponse
import com.rennonex.android.model.store.StoreItem
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.showToast
import com.rennonex.android.utils.PreferenceConnector
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LanguageSelectionDialog constructor(private val listener: LanguageSelectionListener? = null
) : DialogFragment() {

  interface LanguageSelectionListener {
    fun onResult(result: Boolean)
  }

  private lateinit var languageAdapter: LanguageAdapter
  /**
   * Set before each request and read again in onProfileLoaded, where it supplies the language that
   * gets saved.
   */
  private var selectedLanguage: Languege? = null
  /**
   * Read from the pref_store preference in init. It stays null when nothing is saved.
   */
  private var store: StoreItem? = null

  private val disposables = CompositeDisposable()

  private fun selectLanguage(language: Languege) {
    selectedLanguage = language
    loadProfile()
  }

  private fun loadProfile() {
    (requireActivity() as BaseActivity).showProgressBase()

    val apiClient = ApiClient.getClient(activity!!).create(ApiService::class.java)
    // A missing store or language id is sent as an empty string instead of skipping the call.
    disposables.add(
      apiClient.fetchLanguageSettings("profile-list", store?.storeId ?: "" , selectedLanguage?.languageId?: "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onProfileLoaded(it) }, { onProfileError(it) })
    )
  }

  private fun onProfileLoaded(profileResponse: ApiListResponse?) {
    profileResponse?.apply {
      (requireActivity() as BaseActivity).hideProgressBase()
      if (isSuccess) {
        // The store's record in the chosen language becomes the chosen store, and the shell
        // reloads in that language.
        PreferenceConnector.writeString(requireContext(), "user_language", selectedLanguage?.languageId ?: "")
        // Uses the first record from the reply. It falls back to the store already held when
        // records is null or empty.
        PreferenceConnector.writeString(requireContext(), "pref_store", Gson().toJson(records?.firstOrNull() ?: store))
        TranslationManager.setLanguageCode(selectedLanguage?.languageId ?: "")
        listener?.onResult(true)
        dismiss()
        return
      }
      // Showing a toast and leaving the dialog open lets the user try another language.
      requireActivity().showToast(getString(R.string.store_not_found))
    }
  }

  /**
   * The error is printed and shown. The progress indicator is hidden, listener is not called and the
   * dialog stays open.
   */
  private fun onProfileError(e: Throwable) {
    e.printStackTrace()
    (requireActivity() as BaseActivity).hideProgressBase()
    activity?.showToast(e.localizedMessage ?: e.toString())
  }

  private fun init() {
    setupLanguageList()
    val gson = Gson()
    // An empty string means no store has been saved, and store stays null.
    val storeJson = PreferenceConnector.readString(requireContext(), "pref_store", "")
    if (storeJson.isNotEmpty()) {
      store = gson.fromJson(storeJson, StoreItem::class.java)
    }
    requireView().findViewById<AppCompatButton>(ViewIds.btnCancel).setOnClickListener {
      listener?.onResult(false)
      dismiss()
    }
  }

  private fun setupLanguageList() {
    val items = mutableListOf<Languege>()
    items.addAll(TranslationManager.getLanguages().orEmpty())

    languageAdapter = LanguageAdapter(
      items
    ) {
      selectLanguage(it)
    }
    with(requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recyclerView)) {
      adapter = languageAdapter
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Rebuilt from saved state (a rotation or a restored process), the dialog has lost its
    // caller's callback, so it closes.
    if (savedInstanceState != null) dismiss()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_language_selection, container, false)
  }

  override fun onDestroy() {
    // Cancels any request still in flight, so its callbacks don't run once the dialog is
    // destroyed.
    disposables.dispose()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // init runs here because it finds views through requireView(), which only works once
    // onCreateView has returned a view.
    init()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
