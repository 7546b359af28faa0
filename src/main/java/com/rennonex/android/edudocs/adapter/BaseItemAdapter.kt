/*
 * Keeps the rows in a private list and leaves view creation and binding to subclasses through
 * createItemViewHolder and bindItem. The list only grows through addItems, which appends and then
 * tells the view which range was inserted.
 */
package com.rennonex.android.edudocs.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemAdapter<T>(
    private val mList: ArrayList<T> = arrayListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun addItems(list: List<T>) {
        val start = mList.size
        mList.addAll(list)
        // The range starts at the old size, so 3 items plus 2 new ones reports positions 3 and 4
        // and leaves the existing rows in place.
        notifyItemRangeInserted(start, list.size)
    }

    fun getItem(i: Int): T = mList[i]

    override fun getItemCount() = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, i: Int) = createItemViewHolder(parent, i)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // A holder whose adapter position is past the end is bound without an item
        if (holder.adapterPosition >= mList.size) {
            bindItem(holder, null, i)
        } else {
            bindItem(holder, mList[i], i)
        }
    }

    /**
     * The item is null when the holder's adapter position is at or past the list end, so
     * implementations must handle null.
     */
    abstract fun bindItem(holder: RecyclerView.ViewHolder?, item: T?, i: Int)

    abstract fun createItemViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder
}
