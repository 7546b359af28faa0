/*
 * Lets the user choose a currency: a default Naira currency shown through a separate checkbox, and
 * a list fetched from the market API into a RecyclerView. The current choice lives in
 * selectedCurrency. It is seeded from the JSON stored under "pref_currency", or from the default
 * currency, and then changed by the checkbox or by the adapter's row callback. Submit sends the
 * chosen currency id, asking the user to confirm first if the cart is not empty. Once the server
 * replies and the user taps OK, the choice is stored in preferences again. Network results arrive
 * on the main thread, and the UI is only touched while the view exists.
 */
package com.rennonex.android.fragments.orders

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rennonex.android.MyApplication
import com.rennonex.android.TranslationManager
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.model.Currency
import com.rennonex.android.reportit.model.CurrencyItemListRS
import com.rennonex.android.reportit.model.UpdateCurrencyRS
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.PreferenceConnector
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangeCurrencyFragment : BaseFragmentDestma() {

    private var adapter: CurrencyAdapter? = null
    private var selectedCurrency: Currency? = null
    /**
     * Initial value only: init rebuilds it with the sixth constructor argument taken from the
     * payment gateway's percentageOfPrincipal, or 1.0 when that is absent.
     */
    private var defaultCurrency = Currency("0", "Naira", "NGN", "₦", 1.0, 1.0,true)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_change_currency, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * setupRecycler must run before loadCurrencies, or the response finds a null adapter and the
     * list stays empty. Results are delivered on the main thread, so they arrive after init
     * returns and see the selection restored below.
     */
    private fun init() {
        setupToolbar()
        setupRecycler()
        loadCurrencies()

        requireView().findViewById<AppCompatButton>(ViewIds.btnSubmit).setOnClickListener(this::onSubmitClicked)
        defaultCurrency = Currency("0", "Naira", "NGN", "₦", 1.0, TranslationManager.getCommonMessage().androidPaymentGateway?.percentageOfPrincipal ?: 1.0,true)
        val jsonString = PreferenceConnector.readString(requireActivity(), "pref_currency", "")
        // A stored currency with code "NGN" shows its own title and checks the default box. Any
        // other stored currency leaves the box unchecked and keeps the default's title, and the
        // list marks that currency once it loads.
        if (jsonString.isNotEmpty()) {
            selectedCurrency = Gson().fromJson(jsonString, Currency::class.java)
            if (selectedCurrency != null) {
                // Matches by code, while the list and the row callback match by currencyId.
                val isDefault = defaultCurrency.code == (selectedCurrency?.code ?: "")
                if (isDefault) {
                    requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle).text = selectedCurrency?.getFullTitle()
                    requireView().findViewById<AppCompatCheckBox>(ViewIds.checkbox).isChecked = true
                } else {
                    requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle).text = defaultCurrency.getFullTitle()
                    requireView().findViewById<AppCompatCheckBox>(ViewIds.checkbox).isChecked = false
                }
            }
        } else {
            // With no stored preference, the default currency becomes the selection and the box
            // starts checked.
            selectedCurrency = if (TranslationManager.getCommonMessage().androidPaymentGateway != null) {
                Currency("0", "Naira", "NGN", "₦", 1.0, TranslationManager.getCommonMessage().androidPaymentGateway?.percentageOfPrincipal!!,true)
            } else {
                Currency("0", "Naira", "NGN", "₦", 1.0, 1.0,true)
            }
            requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle).text = selectedCurrency?.getFullTitle()
            requireView().findViewById<AppCompatCheckBox>(ViewIds.checkbox).isChecked = true

        }
        requireView().findViewById<AppCompatCheckBox>(ViewIds.checkbox).setOnClickListener(this::onCheckboxClicked)

    }

    /**
     * Only checking the box changes state: it unmarks every row and selects the default.
     * Unchecking it leaves selectedCurrency as it was.
     */
    private fun onCheckboxClicked(view: View) {
        val checkBox = requireView().findViewById<AppCompatCheckBox>(ViewIds.checkbox)
        if (checkBox.isChecked) {
            adapter?.clearSelection()
            adapter?.notifyDataSetChanged()
            selectedCurrency = defaultCurrency
        }
    }

    private fun onSubmitClicked(view: View) {
        updateCurrency()
    }


    private fun setupToolbar() {
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener(this::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * A non-empty cart must be confirmed by the user before the update is sent. Cancel only closes
     * the dialog and leaves the cart and the selection unchanged.
     */
    private fun updateCurrency() {
        if (selectedCurrency == null) {
            activity?.showDialog(getString(R.string.select_currency))
        } else {
            if (!MyApplication.cartItems.isNullOrEmpty()) {
                activity?.showDialog(
                    getString(R.string.app_name),
                    getString(R.string.change_currency_warning),
                    getString(R.string.ok),
                    this::onChangeCurrencyConfirmed,
                    getString(R.string.cancel),
                    this::onDialogDismissed
                )
            } else {
                submitCurrencyUpdate()
            }
        }
    }

    /**
     * The cart is cleared and the badge refreshed before the request goes out. The host activity
     * must be a SlidingContent, or the cast throws.
     */
    private fun onChangeCurrencyConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        MyApplication.clearCart()
        (activity as SlidingContent).updateCartBadge()
        submitCurrencyUpdate()

    }

    private fun onDialogDismissed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

    }

    private fun setupRecycler() {
        // Row callback. It acts only when the tapped id differs from the current one, treating a
        // null id as "". For example, with id "3" selected, tapping row "3" again changes nothing.
        // Otherwise it unchecks the default box and makes the row the selection.
        adapter = CurrencyAdapter(mutableListOf()) {
            if ((selectedCurrency?.currencyId
                    ?: "") != (it.currencyId ?: "")
            ) {
                requireView().findViewById<AppCompatCheckBox>(ViewIds.checkbox).isChecked = false
                selectedCurrency = it
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
            .addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
    }

    private fun loadCurrencies() {
        showProgress()

        // The request runs on the io scheduler. Its disposable goes into the base fragment's
        // compositeDisposable.
        compositeDisposable.add(
            ApiClient.getClient(requireActivity())
                .create(MarketApiService::class.java)
                .getCurrencyList("sp_currency-list")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCurrenciesLoaded, this::onCurrenciesFailed)
        )
    }

    private fun submitCurrencyUpdate() {
        showProgress()
        compositeDisposable.add(
            ApiClient.getClient(requireActivity())
                .create(MarketApiService::class.java)
                .updateCurrency("sp_currency-update", selectedCurrency?.currencyId ?: "", customerInfo?.token ?: "",Utils.getDeviceToken(requireActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateCurrencyResponse, this::onUpdateCurrencyFailed)
        )
    }

    /**
     * A reply that arrives after the view is gone is ignored. A null reply hides the progress bar
     * without showing a dialog.
     */
    private fun onUpdateCurrencyResponse(rs: UpdateCurrencyRS?) {
        if (view != null) {
            hideProgress()
            if (rs != null) {
                activity?.showDialog(rs.message ?: "", getString(R.string.ok), { dialog, which ->
                    onUpdateCurrencyConfirmed(rs, dialog, which)
                })
            }
        }
    }

    private fun onUpdateCurrencyConfirmed(rs: UpdateCurrencyRS, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The selection is stored once the user taps OK, whatever isSuccess is. Only a successful
        // reply calls into the host activity.
        PreferenceConnector.writeString(requireActivity(), "pref_currency", Gson().toJson(selectedCurrency))
        if (rs.isSuccess) {
            (activity as SlidingContent).closeUploadImageAndUpdateImages()
        }
    }

    /**
     * hideProgress does nothing without a view, so it runs first. The error dialog appears only
     * while the view exists.
     */
    private fun onUpdateCurrencyFailed(e: Throwable) {
        hideProgress()
        e.printStackTrace()
        if (view != null) {
            activity?.showDialog(e.localizedMessage ?: e.toString())
        }
    }

    /**
     * Marks the record whose currencyId equals the selected one, so the list opens with the stored
     * choice checked. Records with a null id never match. With the default selected (id "0"), a
     * record with id "0" would also be checked.
     */
    private fun onCurrenciesLoaded(rs: CurrencyItemListRS?) {
        if (view != null) {
            hideProgress()
            if (rs != null) {
                if (selectedCurrency != null) {
                    rs.records?.forEach {
                        val d = run {
                            if (it.currencyId != null) {
                                (it.currencyId ?: "") == (selectedCurrency?.currencyId ?: "")
                            } else {
                                false
                            }
                        }
                        if (d) {
                            it.isChecked = true
                        }
                    }
                }
                // Null records give an empty list.
                adapter?.replaceItems(rs.records ?: emptyList())
            }
        }
    }

    private fun onCurrenciesFailed(e: Throwable) {
        hideProgress()
        e.printStackTrace()
    }

    fun showProgress() {
        view?.findViewById<ProgressBar>(ViewIds.progress)?.visible()
    }

    fun hideProgress() {
        view?.findViewById<ProgressBar>(ViewIds.progress)?.gone()
    }

    /**
     * Selection state is the isChecked flag on each Currency item. Single selection holds because
     * each row tap clears every flag before setting one.
     */
    private inner class CurrencyAdapter(
        private val items: MutableList<Currency>,
        private val onSelected: (Currency) -> Unit
    ) : RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_currency_item, parent, false)

            return CurrencyViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
            val currency = items[position]

            holder.titleView.text = currency.getFullTitle()
            holder.subTitleView.text = currency.getSubTitle()
            holder.checkBox.isChecked = currency.isChecked
        }

        /**
         * Announces the removal of the old count, then the insertion of the new one. For example,
         * 5 old items and 8 new ones give a removal of range 0..5 and an insertion of range 0..8.
         */
        fun replaceItems(list: List<Currency>) {
            val total = items.size
            items.clear()
            notifyItemRangeRemoved(0, total)

            items.addAll(list)
            notifyItemRangeInserted(0, items.size)
        }

        /**
         * Sends no change notification; callers must refresh the list themselves.
         */
        fun clearSelection() {
            items.forEach { it.isChecked = false }
        }

        inner class CurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
            val subTitleView: AppCompatTextView = itemView.findViewById(R.id.tvSubTitle)
            val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)

            init {
                // Listeners are attached once per holder, and the position is read when the row is
                // clicked. A recycled holder therefore still acts on its current item.
                itemView.setOnClickListener { onItemClicked(this, it) }
                checkBox.setOnClickListener { onCheckBoxClicked(itemView, it) }
            }
        }

        private fun onItemClicked(holder: CurrencyViewHolder, view: View) {
            // NO_POSITION occurs while the holder is being removed or rebound. Indexing the list
            // with it would throw.
            val pos: Int = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            val item = items[pos]

            clearSelection()
            item.isChecked = true
            onSelected(item)

            // A full refresh is needed because the row that was checked before may be anywhere in
            // the list.
            notifyDataSetChanged()
        }

        // Forwards checkbox taps to the row so both select the item
        private fun onCheckBoxClicked(itemView: View, view: View) {
            itemView.performClick()
        }
    }
}
