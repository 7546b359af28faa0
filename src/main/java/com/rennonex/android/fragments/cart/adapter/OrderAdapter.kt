/*
 * Shows a mutable list of Product entries as cell_order_item rows with image, title, price and
 * quantity line, and has no tap handling. updateProducts swaps the list contents in place. It
 * notifies the removal of the old rows first, then the insertion of the new ones.
 */
package com.rennonex.android.fragments.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.model.Product
import com.plovtech.csespublic.R

class OrderAdapter(
        private val products: MutableList<Product>
): RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        var product = products[position]
        if (!product.mediaRecords.isNullOrEmpty()) {
            holder.image.loadImage(product.mediaRecords?.get(0)?.mediaFile ?: "")
        } else {
            // Clears the image so that a recycled row with no media does not show the previous
            // product's picture.
            holder.image.setImageDrawable(null)
        }
        holder.title.text = product.title
        holder.price.text = product.sellingPriceFormatted
        // The batch is always appended: quantity 2, unit "box" and batch 4 give "2box X 4".
        // titleUnit is used when the unit record or its title is null, and a null quantity clears
        // the text.
        holder.lbs.text = if (product.quantity != null) "${product.quantity}${product.unitRecord?.title ?: product.titleUnit} X ${product.batch}" else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_order_item, parent, false)

        return OrderViewHolder(view)
    }

    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: AppCompatImageView = itemView.findViewById(ViewIds.ivImage)
        val title: AppCompatTextView = itemView.findViewById(ViewIds.tvTitle)
        val price: AppCompatTextView = itemView.findViewById(ViewIds.tvPrice)
        val lbs: AppCompatTextView = itemView.findViewById(ViewIds.tvLbs)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    fun updateProducts(mList: List<Product>) {
        // The size is captured before clear() so that the removal range matches the rows currently
        // shown.
        val size = products.size
        products.clear()
        notifyItemRangeRemoved(0, size)
        products.addAll(mList)
        notifyItemRangeInserted(0, products.size)
    }
}
