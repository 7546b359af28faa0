/*
 * Shows the languages from TranslationManager in a RecyclerView and applies the one the user taps.
 * The choice goes through applyLanguage, which sets the app locale, saves the language id under
 * "user_language", passes the id to TranslationManager and then opens SlidingContent. Before
 * SlidingContent opens, the pending count is reset and "pref_store" is overwritten. onCreate must
 * inflate the layout before init, because init reaches the views through synthetic properties.
 */
package com.rennonex.android.eafro.presentation

import android.content.Intent
import android.os.Bundle

import com.rennonex.android.MyApplication
import com.rennonex.android.TranslationManager
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.drawer.BaseActivity
import com.rennonex.android.eafro.presentation.adapter.LanguageAdapter
import com.rennonex.android.model.Languege
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.LocaleHelper
import com.rennonex.android.utils.PreferenceConnector

import com.plovtech.csespublic.R

import kotlinx.android.synthetic.main.activity_language_selection.*

class LanguageSelectionActivity : BaseActivity(R.string.ad_country) {

    private var adapter: LanguageAdapter? = null


    // There are no intent flags and no finish(), so this screen stays on the back stack under
    // SlidingContent.
    private fun openMainScreen() {
        MyApplication.pendingCount = 0
        PreferenceConnector.writeString(this, "pref_store", "")

        val intent = Intent(this, SlidingContent::class.java)
        startActivity(intent)
    }


    private fun applyLanguage(languege: Languege) {

        // languageId may be null: when then falls to the else branch and picks "en", and the later
        // writes send "" in its place.
        val code = languege.languageId

        // Language id 9 selects Khmer, any other id English
        val locale = when (code) {
            "1" -> "en"
            "9" -> "kh"
            else -> "en"
        }

        LocaleHelper.setLocale(this, locale)
        // The same code goes both to preferences and to TranslationManager, so the two stay in
        // step.
        PreferenceConnector.writeString(this, "user_language", code ?: "")
        TranslationManager.setLanguageCode(code ?: "")
        openMainScreen()
    }
    private fun setupLanguageList() {

        val languageList = mutableListOf<Languege>()

        val languages = TranslationManager.getLanguages()
        // A null result from getLanguages becomes an empty list, so the adapter is always built.
        languageList.addAll(languages ?: emptyList())


        // The adapter hands each tapped item to applyLanguage.
        adapter = LanguageAdapter(languageList) { selected ->
            applyLanguage(selected)
        }
        recyclerView.adapter = adapter
    }
    private fun setupToolbar() {
        ivStoreImage.setImageResource(R.mipmap.ic_launcher_round)
        txt_title.text = getString(R.string.app_name_release)
        img_btn_ictoggle.visible()
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener { onBackPressed() }
    }
    private fun init() {
        setupToolbar()
        setupLanguageList()
    }
    // setContentView has to come first, because the synthetic view properties used in init look up
    // views in this layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection)
        init()
    }

}
