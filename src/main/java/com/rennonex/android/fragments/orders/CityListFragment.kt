/*
 * Shows a list of cities and sends the one the user taps back to the hosting activity. init runs
 * from onActivityCreated, after onCreateView has inflated the layout. It reads the list and the
 * current city from the arguments, marks the matching entry as checked and builds the adapter. A
 * tap anywhere on a row clears every check flag, passes the tapped city to
 * SlidingContent.updateCTMProductListByCity and pops back. The adapter holds a copy of the list,
 * but both lists hold the same CityItem objects, so flag changes are seen by both.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.model.CityItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.plovtech.csespublic.R
import kotlinx.android.synthetic.main.fragment_city_managager_citylist.*

class CityListFragment : BaseFragmentDestma() {
    // Filled from the "list" argument; when that key is absent it stays empty and the list shows
    // no rows.
    private var cityItems: ArrayList<CityItem> = ArrayList()
    private var selectedCity: CityItem? = null

    private fun setupRecyclerView() {
        // ArrayList's copy constructor copies only references, so clearSelection in the adapter
        // changes these same CityItem objects.
        val updatedCityList = ArrayList(cityItems)
        val cityAdapter =  CityAdapter(updatedCityList) { selected ->
            (activity as SlidingContent).updateCTMProductListByCity(selected)
            activity?.onBackPressed()
        }

        recyclerView.apply {
            adapter = cityAdapter
            addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))
        }
    }

    private fun init(){
        arguments?.let { bundle ->
            if(bundle.containsKey("list")) {
                // If the key is present but holds null, the !! throws.
                cityItems = arguments?.getParcelableArrayList("list")!!
            }
            if (bundle.containsKey(CityItem::class.java.simpleName)) {
                selectedCity = arguments?.getParcelable(CityItem::class.java.simpleName)
            }
        }
        cityItems.forEach { city ->
            val id = city.cityId
            val selectedCityId = selectedCity?.cityId?: ""
            // A city without an id is never checked. For example, a selected city with cityId "12"
            // checks only the entry whose cityId is also "12".
            if (id != null && id == selectedCityId) {
                city.isChecked = true
            }
        }
        setupRecyclerView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_city_managager_citylist, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class CityAdapter(val cities: List<CityItem>, val onCitySelected: (CityItem) -> Unit) :
        RecyclerView.Adapter<CityAdapter.CityViewHolder>() {

        inner class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameText: AppCompatTextView = itemView.findViewById(R.id.txt_listitem)
            val checkBox: AppCompatCheckBox = itemView.findViewById(androidx.appcompat.R.id.checkbox)

            init {
                itemView.setOnClickListener {
                    val position = adapterPosition
                    // adapterPosition is NO_POSITION while the row is being removed or a data
                    // change is waiting for layout, so the tap is dropped instead of indexing the
                    // list with -1.
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Flags are cleared on every city before the callback runs, and
                    // notifyDataSetChanged then rebinds all rows from those flags.
                    clearSelection()
                    val city = cities[position]
                    onCitySelected(city)
                    notifyDataSetChanged()
                }

                // The checkbox and the label forward their clicks to the row, so one handler
                // serves the whole row.
                checkBox.setOnClickListener {
                    itemView.performClick()
                }

                nameText.setOnClickListener {
                    itemView.performClick() // Trigger row click
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.setting_item_language, parent, false)
            return CityViewHolder(view)
        }

        override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
            val city = cities[position]
            holder.nameText.text = city.city
            // A null flag is drawn as unchecked.
            holder.checkBox.isChecked = city.isChecked ?: false
        }

        override fun getItemCount(): Int = cities.size

        private fun clearSelection() {
            cities.forEach { it.isChecked = false }
        }
    }
}
