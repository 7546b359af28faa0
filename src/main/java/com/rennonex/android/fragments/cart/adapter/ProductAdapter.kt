/*
 * Shows a mutable list of Product entries as cell_product_item rows with cart controls, and picks
 * online or offline data sources from MyApplication.isOnline at bind time. Each row reads its cart
 * count from MyApplication.getProductBatch, then shows either the add-to-cart label or the
 * minus/count/plus group. Every tap handler stores the row position in selectedPosition before
 * calling its listener method. After the listener changes the cart, refreshSelectedItem can
 * therefore rebind that row and re-read its count.
 */
package com.rennonex.android.fragments.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.MyApplication
import com.rennonex.android.ViewIds
import com.rennonex.android.fragments.orders.ProductActionListener
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R

class ProductAdapter(
        val products: MutableList<Product>,
        val listener: ProductActionListener,
        private var useUnitRecord: Boolean? = false
) :
        RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /**
     * Last tapped row position, set by all four tap handlers; -1 until any tap.
     */
    private var selectedPosition = -1

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        var product = products[position]
        // Online rows use the category and media records. Offline rows use the SP title fields,
        // the local image file and titleUnit only.
        if (MyApplication.isOnline) {
            holder.category.text = (product.categoryRecord?.title?.let {
                "$it > ${product.subCategoryRecord?.title ?: ""}"
            })
            // Falls back to imageFileLocal when the product has no media records.
            if (!product.mediaRecords.isNullOrEmpty() && MyApplication.isOnline) {
                holder.image.loadImage(product.mediaRecords?.get(0)?.mediaFile ?: "")
            } else {
                holder.image.loadImage(product.imageFileLocal ?: "")
            }
            if (useUnitRecord == true) {
                // Here the unit comes from unitRecord whenever it is set, and otherwise from
                // titleUnit: quantity 3, unit "lb" and batch 2 show "3lb X 2".
                if (product.unitRecord != null) {
                    holder.lbs.text = if (product.quantity != null) "${product.quantity}${product.unitRecord?.title} X ${product.batch}" else null
                } else {
                    holder.lbs.text = if (product.quantity != null) "${product.quantity}${product.titleUnit} X ${product.batch}" else null
                }
            } else {
                holder.lbs.text = if (product.quantity != null) "${product.quantity}${product.unitRecord?.title ?: product.titleUnit}" else null
            }

        } else {
            // Gives "category > subcategory"; without a category title the text is cleared.
            holder.category.text = (product.SPCategoryTitle?.let {
                "$it > ${product.SPSubCategoryTitle ?: ""}"
            })

            holder.image.loadImage(product.imageFileLocal ?: "")
            if (useUnitRecord == true) {
                holder.lbs.text = if (product.quantity != null) "${product.quantity}${product.titleUnit} X ${product.batch}" else null
            } else {
                holder.lbs.text = if (product.quantity != null) "${product.quantity}${product.titleUnit}" else null
            }
        }
        holder.title.text = product.title
        holder.price.text = product.sellingPriceFormatted
        holder.productNumber.text = "#${product.referenceCode}"
        // Set to empty text when there is no epdRecord or display value, so a recycled row does
        // not keep the old delivery type.
        holder.deliveryType.text = product?.epdRecord?.display ?: ""

        // Stays 0 if the lookup throws. That hides the cart controls and shows add-to-cart, and
        // the qty text keeps its old value while hidden.
        var qty = 0

        try {
            qty = MyApplication.getProductBatch(product.productId.toString())
            holder.qty.text = "$qty"
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // A positive count swaps the add-to-cart label for the minus/count/plus group; zero or
        // less shows the label instead.
        if (qty > 0) {
            holder.cartLayout.visible()
            holder.addToCart.gone()
        } else {
            holder.cartLayout.gone()
            holder.addToCart.visible()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_product_item, parent, false)

        return ProductViewHolder(view)
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val parentLayout: ConstraintLayout = itemView.findViewById(ViewIds.clParent)
        val image: AppCompatImageView = itemView.findViewById(ViewIds.ivImage)
        val title: AppCompatTextView = itemView.findViewById(ViewIds.tvTitle)
        val price: AppCompatTextView = itemView.findViewById(ViewIds.tvPrice)
        val lbs: AppCompatTextView = itemView.findViewById(ViewIds.tvLbs)
        val category: AppCompatTextView = itemView.findViewById(ViewIds.tvCategory)
        val productNumber: AppCompatTextView = itemView.findViewById(ViewIds.tvProductNumber)
        val addToCart: AppCompatTextView = itemView.findViewById(ViewIds.tvAddToCart)
        val cartLayout: LinearLayout = itemView.findViewById(ViewIds.llCart)
        private val minusButton: AppCompatImageView = itemView.findViewById(ViewIds.ivMinus)
        val qty: AppCompatTextView = itemView.findViewById(ViewIds.tvQty)
        private val plusButton: AppCompatImageView = itemView.findViewById(ViewIds.ivPlus)
        val deliveryType: AppCompatTextView = itemView.findViewById(ViewIds.tvDeliveryType)

        init {
            // Each handler ignores taps while adapterPosition is NO_POSITION, such as during
            // removal, so products is never indexed with it.
            parentLayout.setOnClickListener { view ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = adapterPosition
                listener.onProductSelected(products[adapterPosition])
            }

            // Add-to-cart reports onProductUpdated, plus reports onProductChanged and minus
            // reports onProductRemoved; the listener decides what each does to the cart.
            addToCart.setOnClickListener { view ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = adapterPosition
                listener.onProductUpdated(products[adapterPosition])
            }

            plusButton.setOnClickListener { view ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = adapterPosition
                listener.onProductChanged(products[adapterPosition])
            }

            minusButton.setOnClickListener { view ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = adapterPosition
                listener.onProductRemoved(products[adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * The old size is read before clearing so that the removal notice spans all previous rows; the
     * new rows are then inserted from 0.
     */
    fun replaceProducts(mList: List<Product>) {
        val size = products.size
        products.clear()
        notifyItemRangeRemoved(0, size)
        products.addAll(mList)
        notifyItemRangeInserted(0, products.size)
    }

    /**
     * Rebinds the last tapped row so that its count and cart controls reflect the current batch
     * value; before any tap the position is -1.
     */
    fun refreshSelectedItem() {
        notifyItemChanged(selectedPosition)
    }

    /**
     * Inserts after the existing rows: 8 products plus 4 new ones report positions 8 to 11.
     */
    fun appendProducts(mList: List<Product>) {
        val size = products.size
        products.addAll(mList)
        notifyItemRangeInserted(size, mList.size)
    }
}
