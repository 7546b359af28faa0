/*
 * Shows a mutable list of Product entries as cell_product_ctm_item rows and reports row taps to a
 * ProductActionListener. onBindViewHolder fills each holder from the product at its position. A
 * tap records that position before calling onProductSelected, so refreshSelectedItem can rebind
 * just that row. replaceProducts and appendProducts edit the same list the adapter was given, then
 * send the matching range notifications.
 */
package com.rennonex.android.fragments.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.fragments.orders.ProductActionListener
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.model.Product
import com.plovtech.csespublic.R

class CustomerProductAdapter(
        val products: MutableList<Product>,
        val listener: ProductActionListener,
        private var useUnitRecord: Boolean? = false
) : RecyclerView.Adapter<CustomerProductAdapter.CustomerProductViewHolder>() {

    /**
     * Position of the last tapped row; -1 until a row is tapped.
     */
    private var selectedPosition = -1

    override fun onBindViewHolder(holder: CustomerProductViewHolder, position: Int) {
        var product = products[position]
        if (!product.mediaRecords.isNullOrEmpty()) {
            holder.image.loadImage(product.mediaRecords?.get(0)?.mediaFile ?: "")
        } else {
            // Clears the image when there is no media, so a recycled row does not keep the
            // previous product's picture.
            holder.image.setImageDrawable(null)
        }
        holder.title.text = product.title
        holder.price.text = product.sellingPriceFormatted
        if (useUnitRecord == true) {
            // For quantity 5, unit "kg" and batch 3 this shows "5kg X 3". titleUnit stands in when
            // unitRecord or its title is null, and a null quantity clears the text.
            holder.lbs.text = if (product.quantity != null) "${product.quantity}${product.unitRecord?.title ?: product.titleUnit} X ${product.batch}" else null
        } else {
            holder.lbs.text = if (product.quantity != null) "${product.quantity}${product.unitRecord?.title ?: product.titleUnit}" else null
        }
        // Gives "category, subcategory", which ends in ", " when there is no subcategory title; a
        // missing category title clears the text.
        holder.category.text = product.categoryRecord?.title?.let {
            "$it, ${product.subCategoryRecord?.title ?: ""}"
        }
        holder.productNumber.text = "#${product.referenceCode}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerProductViewHolder {
        val view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_product_ctm_item, parent, false)

        return CustomerProductViewHolder(view)
    }

    inner class CustomerProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val parentLayout: ConstraintLayout = itemView.findViewById(ViewIds.clParent)
        val image: AppCompatImageView = itemView.findViewById(ViewIds.ivImage)
        val title: AppCompatTextView = itemView.findViewById(ViewIds.tvTitle)
        val price: AppCompatTextView = itemView.findViewById(ViewIds.tvPrice)
        val lbs: AppCompatTextView = itemView.findViewById(ViewIds.tvLbs)
        val category: AppCompatTextView = itemView.findViewById(ViewIds.tvCategory)
        val productNumber: AppCompatTextView = itemView.findViewById(ViewIds.tvProductNumber)

        init {
            // Skips taps while adapterPosition is NO_POSITION, such as during removal, where
            // indexing products would fail.
            parentLayout.setOnClickListener { view ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = adapterPosition
                listener.onProductSelected(products[adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * The old size is read before clearing so that the removal notice covers every old row; the
     * new rows are then reported from position 0.
     */
    fun replaceProducts(mList: List<Product>) {
        val size = products.size
        products.clear()
        notifyItemRangeRemoved(0, size)
        products.addAll(mList)
        notifyItemRangeInserted(0, products.size)
    }

    fun refreshSelectedItem() {
        notifyItemChanged(selectedPosition)
    }

    /**
     * With 10 products and 5 new ones, positions 10 to 14 are reported as inserted.
     */
    fun appendProducts(mList: List<Product>) {
        val size = products.size
        products.addAll(mList)
        notifyItemRangeInserted(size, mList.size)
    }
}
