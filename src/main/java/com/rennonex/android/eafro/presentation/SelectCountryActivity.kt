/*
 * Loads a list of countries from the server, lets the user filter it by name and stores the chosen
 * one. getCountry sets requestType and sends the request through ApiManager, with this activity as
 * the listener. onSuccess passes the raw response to parseCountries, which decodes the "Records"
 * array with Gson and fills the parallel countries and countryNames arrays. It then rebuilds the
 * list through setupListView. Search text is saved on every change and applied again after each
 * rebuild. Tapping a row saves that country as JSON under "pref_country_current" and opens
 * SlidingContent in a cleared task.
 */
package com.rennonex.android.eafro.presentation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.rennonex.android.MyApplication
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.communication.CommunicationManagerNew
import com.rennonex.android.communication.WebServiceError
import com.rennonex.android.controller.ApiManager
import com.rennonex.android.controller.CustomRequestBodyBuilder
import com.rennonex.android.drawer.BaseActivity
import com.rennonex.android.eafro.presentation.adapter.CountryAdapter
import com.rennonex.android.model.IModel
import com.rennonex.android.model.NoParsing
import com.rennonex.android.model.ParseSearchCountry
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.PreferenceConnector
import com.plovtech.csespublic.R

import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import kotlinx.android.synthetic.main.activity_select_country.*

import org.json.JSONObject

class SelectCountryActivity : BaseActivity(R.string.ad_country), CommunicationManagerNew.CommunicationListnerNew<IModel> {



    private var countryAdapter: CountryAdapter? = null

    /**
     * getCountry sets this before sending the request, and onSuccess passes it on. parseCountries
     * decodes only when the value is "country".
     */
    private var requestType = ""

    private var selectedCountry: ParseSearchCountry? = null
    /**
     * countries and countryNames are parallel: countryNames[i] is countries[i].country. Both start
     * empty, so the first setupListView call in init shows the empty state.
     */
    private var countries: List<ParseSearchCountry> = emptyList()
    private var countryNames: Array<String> = emptyArray()

    private fun restoreSearchText() {
        val searchText = PreferenceConnector.readString(this, "pref_country_search", "")
        // The elvis binds tighter than the comparison, so this reads (count ?: 0) > 0. A null
        // adapter counts as zero items.
        if (countryAdapter?.count ?: 0 > 0) {
            if (searchText.isNotEmpty()) {
                // Re-apply the last search once the list has items
                Handler().postDelayed({ edtSearch?.setText(searchText) }, 500)
            }
        }
    }

    private fun updateEmptyState() {
        // A missing adapter and an empty one are treated the same way: the "no data" text shows
        // and the list is hidden.
        if (countryAdapter?.count ?: 0 > 0) {
            txtNoData.gone()
            listView.visible()
        } else {
            txtNoData.visible()
            listView.gone()
        }
    }

    private fun hideProgress() {
        progress?.gone()
    }

    private fun showProgress() {
        progress?.visible()
    }

    private fun getCountry() {
        requestType = "country"
        // When there is no connection, no request is sent. The list keeps the empty state from
        // init.
        if (Logger.isConnected(this)) {
            val body = CustomRequestBodyBuilder.getRequestBody_GetCountry()
            val apiManager = ApiManager(this)
            apiManager.getCountryStateCityAreaList(body, this)
        }
    }

    /**
     * setupListView runs here before any data arrives, giving an empty adapter. parseCountries
     * calls it again once the countries are decoded.
     */
    private fun init() {
        setupHeader()
        setupListView()
        setupSearch()
        getCountry()
    }

    private fun openHome() {
        val intent = Intent(this, SlidingContent::class.java)
        MyApplication.pendingCount = 0
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, and finish() ends
        // this one as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun parseCountries(response: String, whichFunction: String) {
        try {
            // Only the "Records" array is used. A response without it throws JSONException, which
            // is caught below and leaves the current list in place.
            val mainObject = JSONObject(response).getJSONArray("Records")
            var `is`: ByteArrayInputStream? = null
            // Both branches turn the array back into UTF-8 bytes, and a reader over those bytes is
            // what Gson reads from.
            if (Logger.isAboveKitkat()) {
                if (Build.VERSION.SDK_INT >= 19) {
                    val jsonStr = mainObject.toString()
                    val data = jsonStr.toByteArray(charset("UTF-8"))
                    `is` = ByteArrayInputStream(data)
                }
            } else {
                val jsonStr = mainObject.toString()
                val data = jsonStr.toByteArray(Charset.forName("UTF-8"))
                `is` = ByteArrayInputStream(data)
            }
            val reader = InputStreamReader(`is`)
            val gsonBuilder = GsonBuilder()
            // The pattern is month/day/two-digit year with 12-hour time and an AM/PM marker. Gson
            // uses it for Date fields while decoding.
            gsonBuilder.setDateFormat("M/d/yy hh:mm a")


            val gson = gsonBuilder.create()
            if (whichFunction == "country") {
                val c: Array<ParseSearchCountry> = gson.fromJson(reader, Array<ParseSearchCountry>::class.java)
                countries = c.toList()
                // Sized to match the countries. For example, 3 countries give 3 names, and none
                // gives no names, so the empty state ("No item found") shows.
                countryNames = Array(countries.size) { "" }
                for (i in countries.indices) {
                    countryNames[i] = countries[i].country
                }
                // A fresh adapter replaces the old one, so any active filter is dropped.
                // restoreSearchText, called at the end of setupListView, applies the saved text
                // again.
                setupListView()
            }
        } catch (e: Exception) {
            // Parse errors are only printed. The progress bar was already hidden in onSuccess.
            e.printStackTrace()
        }
    }

    private fun setupListView() {
        countryAdapter = CountryAdapter(this, R.layout.spinner_font_single, countryNames)

        listView.adapter = countryAdapter
        listView.setOnItemClickListener { _, _, position, _ ->


            val selectedName = countryAdapter?.filteredNames?.get(position) ?: ""


            // The match is by name and find returns the first hit, so duplicate names always
            // resolve to the earlier country. If nothing matches, the tap does nothing.
            val selectedCountry = countries.find { it.country == selectedName }
            if (selectedCountry != null) {
                this.selectedCountry = selectedCountry

                // The whole ParseSearchCountry object is stored as Gson JSON, not just its name.
                val json =  Gson().toJson(this.selectedCountry)

                PreferenceConnector.writeString(this,
                "pref_country_current",
                    json)

                openHome()
            }
        }
        updateEmptyState()
        restoreSearchText()
    }
    private fun setupSearch() {
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // The text is saved on every keystroke, so restoreSearchText can apply it again
                // after the adapter is rebuilt.
                PreferenceConnector.writeString(
                    this@SelectCountryActivity,
                    "pref_country_search", text)
                countryAdapter?.filter(text)

            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Returning true consumes every editor action, not only IME_ACTION_SEARCH.
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                countryAdapter?.filter(edtSearch.text.toString())
            }
            true
        }
    }
    private fun setupHeader() {
        ivStoreImage.setImageResource(R.mipmap.ic_launcher_round)
        txt_title.text = getString(R.string.app_name_release)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_country)
        init()
    }
    /**
     * A failed request hides the progress bar and leaves the list unchanged.
     */
    override fun onFail(errorMsg: WebServiceError?) {
        super.onFail(errorMsg)
        hideProgress()
    }
    override fun onStartLoading() {
        super.onStartLoading()
        showProgress()
    }
    override fun onSuccess(response: IModel, operationCode: Int) {
        hideProgress()
        // The cast expects NoParsing, and any other IModel type throws ClassCastException.
        // requestType chooses what parseCountries decodes.
        parseCountries((response as NoParsing).response, requestType)
    }
    /**
     * Both try-again callbacks do nothing here, so neither one sends the request again.
     */
    override fun OnNotConnected_TryAgainClicked() {}
    override fun OnServerError_TryAgainClicked() {}
}
