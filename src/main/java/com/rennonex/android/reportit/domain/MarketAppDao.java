/*
 * Room generates the implementation of these queries over four tables; the insert methods write
 * whole downloaded lists and the read methods return plain lists, so each call runs its query on
 * the calling thread.
 */
package com.rennonex.android.reportit.domain;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.rennonex.android.reportit.model.OrderItem;
import com.rennonex.android.reportit.model.Product;
import com.rennonex.android.reportit.model.ProductCategory;
import com.rennonex.android.reportit.model.ProductSubCategory;

import java.util.List;

/**
 * Product categories, sub categories, products and orders downloaded for offline use. Every insert
 * replaces a stored row with the same key, so downloading again refreshes the rows.
 */
@Dao
public interface MarketAppDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProductCategories(List<ProductCategory> categories);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProductSubCategories(List<ProductSubCategory> subCategories);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProductList(List<Product> products);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrderList(List<OrderItem> orderItems);

    @Query("SELECT * FROM productcategories")
    List<ProductCategory> getAllProductCategories();

    /**
     * LIKE with no wildcard matches the whole id, and SQLite compares ASCII letters without regard
     * to case; a '%' or '_' inside the argument acts as a wildcard.
     */
    @Query("SELECT * FROM productsubcategories WHERE BFCategoryId LIKE :spCategoryId")
    List<ProductSubCategory> getAllProductSubCategories(String spCategoryId);

    @Query("SELECT * FROM products")
    List<Product> getDownloadedProducts();

    @Query("SELECT * FROM products WHERE BFSubCategoryId LIKE :spSubCategoryId")
    List<Product> getDownloadedProductsBySubCategories(String spSubCategoryId);

    @Query("SELECT * FROM orders")
    List<OrderItem> getDownloadedOrders();

    /**
     * The int is compared as text, so 12 matches an order id of 12 but not 120.
     */
    @Query("SELECT * FROM orders WHERE BFOrderId LIKE :spOrderId")
    List<OrderItem> getDownloadedOrdersByOrderId(int spOrderId);

    /**
     * The status is matched the same way as the ids, with ASCII letters compared without regard to
     * case.
     */
    @Query("SELECT * FROM orders WHERE OnlyStatus LIKE :orderStatus")
    List<OrderItem> getDownloadedOrdersByStatus(String orderStatus);
}
