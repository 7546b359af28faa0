/*
 * Shows SettingMenuItem rows, each with an icon and a title, on top of BaseItemAdapter, and hands
 * the tapped item to the onClick callback given at construction. Items come in through the base
 * class's addItems, and each row's holder binds the views it found once in its constructor.
 */
package com.rennonex.android.edudocs.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.rennonex.android.edudocs.SettingMenuItem
import com.rennonex.android.reportit.loadImage
import com.plovtech.csespublic.R

class SettingMenuAdapter(val onClick: (SettingMenuItem) -> Unit) :
    BaseItemAdapter<SettingMenuItem>() {

    override fun createItemViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_setting_item, parent, false)
        return SettingItemViewHolder(view)
    }

    /**
     * A null holder or item, which the base class passes for a position past the list end, leaves
     * the row as it was.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder?, item: SettingMenuItem?, i: Int) {
        if (holder != null && item != null) {
            (holder as SettingItemViewHolder).bind(item)
        }
    }

    inner class SettingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val view = itemView
        private val icon = view.findViewById<AppCompatImageView>(R.id.ivImage)
        private val title = view.findViewById<AppCompatTextView>(R.id.tvTitle)

        init {
            // The item is looked up by adapterPosition when the click happens, not captured at
            // bind time, so a recycled holder reports the row it currently shows.
            view.rootView.setOnClickListener { onClick(this@SettingMenuAdapter.getItem(adapterPosition)) }
        }

        fun bind(item: SettingMenuItem) {
            icon.loadImage(item.icon, R.drawable.icn_placeholder_square)
            title.text = item.title
        }
    }

}
