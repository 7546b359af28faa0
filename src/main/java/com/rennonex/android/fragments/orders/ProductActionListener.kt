/*
 * Callback contract for product selection, removal, change and update events, each passing the
 * affected Product.
 */
package com.rennonex.android.fragments.orders

import com.rennonex.android.reportit.model.Product

interface ProductActionListener {
    fun onProductSelected(product: Product)

    fun onProductRemoved(product: Product)

    fun onProductChanged(product: Product)

    fun onProductUpdated(product: Product)
}
