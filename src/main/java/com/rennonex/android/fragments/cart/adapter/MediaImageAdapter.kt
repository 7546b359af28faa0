/*
 * Shows a list of product media records as images in a RecyclerView, one row per record.
 * onCreateViewHolder inflates cell_media_image_item and keeps its image view in the holder,
 * onBindViewHolder loads the record's mediaFile into that view, and addItems appends to the
 * backing list and redraws.
 */
package com.rennonex.android.fragments.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.model.ProductMediaRecord
import com.plovtech.csespublic.R

class MediaImageAdapter(private val items: MutableList<ProductMediaRecord>) :
    RecyclerView.Adapter<MediaImageAdapter.MediaImageViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    inner class MediaImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = view.findViewById(ViewIds.ivImage)
    }

    override fun onBindViewHolder(holder: MediaImageViewHolder, position: Int) {
        // A null mediaFile is passed to loadImage as an empty string, with the launcher icon as
        // the second argument.
        val productMediaRecord: ProductMediaRecord = items[position]
        holder.imageView.loadImage(
            productMediaRecord.mediaFile ?: "",
            R.mipmap.ic_launcher
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaImageViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that its layout params are applied to the inflated view.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.cell_media_image_item,
            parent,
            false
        )

        return MediaImageViewHolder(view)
    }

    /**
     * Appends to the same list object given to the constructor, which the adapter keeps by
     * reference. It then rebinds every row, because no changed item range is reported.
     */
    fun addItems(items: List<ProductMediaRecord>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
