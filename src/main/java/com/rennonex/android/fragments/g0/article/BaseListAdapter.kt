/*
 * Holds the item list for a RecyclerView and notifies it of the exact positions changed when the
 * list is cleared or appended to. Subclasses supply only holder creation and binding, and receive
 * a null item when a holder's adapter position lies at or past the end of the list.
 */
package com.rennonex.android.fragments.g0.article

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T: Any>(private val mList: ArrayList<T> = arrayListOf()): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun clear() {
        // The size is read before clearing so the removal notice covers every former row; read
        // afterwards it would always be zero.
        val curSize = mList.size
        mList.clear()
        notifyItemRangeRemoved(0, curSize)
    }

    fun addAll(list: List<T>) {
        // New items land after the existing ones, so with 5 items held and 3 added, positions 5 to
        // 7 are reported as inserted.
        val startPosition = mList.size
        mList.addAll(list)
        notifyItemRangeInserted(startPosition, list.size)
    }

    fun getItem(position: Int): T {
        return mList[position]
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders whose position is outside the list are bound without an item
        if (holder.adapterPosition >= mList.size) {
            bindItem(holder, null, position)
        } else {
            bindItem(holder, mList[position], position)
        }
    }

    abstract fun bindItem(holder: RecyclerView.ViewHolder?, item :T?, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

}
