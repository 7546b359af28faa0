/*
 * Shows a list of Languege items as single text rows and passes the tapped row's item to listener.
 * The item is looked up by the row's current adapter position.
 */
package com.rennonex.android.eafro.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.model.Languege
import com.plovtech.csespublic.R

class LanguageAdapter(
  val list: List<Languege>,
  val listener: (Languege) -> Unit) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

  /**
   * Only title2 is bound, so a recycled row needs nothing reset.
   */
  override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
    list[position].apply {
      holder.titleView.text = title2
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
    return LanguageViewHolder(
      LayoutInflater.from(parent.context).inflate(
        R.layout.cell_title_item, parent, false
      )
    )
  }

  override fun getItemCount() = list.size

  inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView = itemView.findViewById<TextView>(ViewIds.txtTitle)
    init {
      // The listener is set once per holder, not on each bind. It reads adapterPosition at tap
      // time to find the item the row shows now.
      titleView.setOnClickListener { listener(list[adapterPosition]) }
    }
  }
}
