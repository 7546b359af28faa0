package com.rennonex.android.eafro.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.rennonex.android.ViewIds

/**
 * The country names of the country screen, one text row each, narrowed by the search text.
 */
class CountryAdapter(
  context: Context,
  private val layoutRes: Int,
  private val names: Array<String>
) : ArrayAdapter<String>(context, layoutRes) {

  /**
   * The names shown now, in the order given; a row's position indexes this list.
   */
  var filteredNames: List<String> = names.toList()
    private set

  override fun getCount() = filteredNames.size

  override fun getItem(position: Int) = filteredNames[position]

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val view = convertView ?: LayoutInflater.from(context).inflate(layoutRes, parent, false)
    view.findViewById<TextView>(ViewIds.txt_spinnerfont).text = filteredNames[position]
    return view
  }

  /**
   * Keeps the names that hold the text, in any case; an empty text keeps them all.
   */
  fun filter(text: String) {
    filteredNames = names.filter { it.contains(text, ignoreCase = true) }
    notifyDataSetChanged()
  }
}
