/*
 * Stores and reads four kinds of records (product categories, product subcategories, products and
 * orders) in a SQLite database managed by Room, as the implementation of MarketAppDao over the
 * RoomDatabase given to the constructor. Writes go through one EntityInsertionAdapter per table.
 * Each adapter pairs an INSERT OR REPLACE statement with a bind step that copies an object's
 * getters into its placeholders, and every insert method wraps a whole list in one transaction.
 * Reads run a SELECT through DBUtil.query, look up each column index by name once, then walk the
 * cursor and rebuild one object per row, turning SQL NULL into Java null.
 */
package com.rennonex.android.reportit.domain;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.rennonex.android.reportit.model.OrderItem;
import com.rennonex.android.reportit.model.Product;
import com.rennonex.android.reportit.model.ProductCategory;
import com.rennonex.android.reportit.model.ProductSubCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method here runs synchronously on the caller's thread against the single RoomDatabase held
 * in __db. Nothing is cached between calls, so each read reflects the table as it is at that
 * moment, including rows replaced by an earlier insert.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MarketAppDao_Impl implements MarketAppDao {
  // The one database shared by the four insertion adapters, which were built on it in the
  // constructor, and by every query method below; transactions and cursors are all opened on it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insertProductCategories for every call; its
  // statement writes into productcategories.
  private final EntityInsertionAdapter<ProductCategory> __insertionAdapterOfProductCategory;

  // Used only by insertProductSubCategories; its statement writes into productsubcategories with
  // both ids bound as integers.
  private final EntityInsertionAdapter<ProductSubCategory> __insertionAdapterOfProductSubCategory;

  // Used only by insertProductList; binds all 25 product columns, with category and subcategory
  // ids as text.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  // Used only by insertOrderList; binds all 40 order columns and converts the Boolean IsFullPaid
  // to an integer on the way in.
  private final EntityInsertionAdapter<OrderItem> __insertionAdapterOfOrderItem;

  // Stores the database and builds the four insertion adapters, one per table; nothing is written
  // or queried here. Each adapter is an anonymous subclass that supplies its SQL text and the bind
  // step that fills the placeholders from one object, so the column list in createQuery and the
  // indexes in bind have to be changed together.
  public MarketAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductCategory = new EntityInsertionAdapter<ProductCategory>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders match the six listed columns in order, so bind must fill indexes 1 to 6
        // in this same order. With OR REPLACE, a row that collides with an existing one on its
        // primary key or a unique constraint deletes the old row and inserts the new one.
        // Downloading the same category twice therefore leaves one row holding the latest values
        // instead of failing.
        return "INSERT OR REPLACE INTO `productcategories` (`BFCategoryId`,`title`,`imageFile`,`ImageFileLocal`,`ProductCount`,`LastDownloaded`) VALUES (?,?,?,?,?,?)";
      }

      // Called once per entity before the statement executes. Placeholder indexes are 1-based, and
      // each of the six indexes gets either a value or NULL, so every column is set explicitly for
      // every category written.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ProductCategory value) {
        // The category id is bound with no null check, so it is always stored as an integer.
        // getAllProductCategories reads it back with getInt into setSPCategoryId. The column is
        // named BFCategoryId while the accessors say SPCategoryId; the mapping here ties the two
        // names to the same value.
        stmt.bindLong(1, value.getSPCategoryId());
        // Nullable text fields all follow one pattern: a null getter result becomes SQL NULL
        // through bindNull, anything else is bound as text. Example: a category with title null
        // and imageFile "a.png" stores NULL in column 2 and "a.png" in column 3.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageFile() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageFile());
        }
        if (value.getImageFileLocal() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageFileLocal());
        }
        // ProductCount is a boxed Integer. A non-null value is widened to long for bindLong, so 42
        // is stored as the integer 42, while null stays NULL and the reader can hand back null
        // instead of 0.
        if (value.getProductCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProductCount());
        }
        // LastDownloaded is a boxed Long bound unchanged; this class never sets or interprets it,
        // only stores and returns whatever the caller put there.
        if (value.getLastDownloaded() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLastDownloaded());
        }
      }
    };
    // The subcategory adapter; its two ids are the only columns in it bound without a null check.
    this.__insertionAdapterOfProductSubCategory = new EntityInsertionAdapter<ProductSubCategory>(__db) {
      @Override
      public String createQuery() {
        // Same OR REPLACE behaviour as the category adapter, over the six columns of
        // productsubcategories; bind fills indexes 1 to 6 in the column order listed here.
        return "INSERT OR REPLACE INTO `productsubcategories` (`BFSubCategoryId`,`BFCategoryId`,`Title`,`Tags`,`ImageFile`,`ImageFileLocal`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ProductSubCategory value) {
        // Both ids are bound as integers without null checks: the subcategory's own id first, then
        // the parent category id that getAllProductSubCategories filters on with LIKE.
        stmt.bindLong(1, value.getSPSubCategoryId());
        stmt.bindLong(2, value.getSPCategoryId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // Tags is stored as a single text value; any list structure inside it is not parsed here,
        // so it round-trips exactly as the getter returned it.
        if (value.getTags() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTags());
        }
        if (value.getImageFile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageFile());
        }
        if (value.getImageFileLocal() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageFileLocal());
        }
      }
    };
    // The product adapter; unlike the category tables, it stores a product's category and
    // subcategory ids as text and keeps copies of their titles on the same row.
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Twenty-five columns and twenty-five placeholders; bind numbers them 1 to 25 in exactly
        // this order. Adding or moving a column means changing this list, the placeholder count
        // and every later index in bind together. OR REPLACE lets a product that collides on a key
        // overwrite the stored row instead of failing.
        return "INSERT OR REPLACE INTO `products` (`BFProductId`,`ReferenceCode`,`Title`,`Details`,`Quantity`,`SellingPrice`,`SellingPriceFormatted`,`EntryDateTime`,`Batch`,`ImageFileLocal`,`UnitId`,`UnitTitle`,`UnitFullName`,`CompetitorId`,`CompetitorTitle`,`CompetitorSellingPrice`,`CompetitorSellingPriceFormatted`,`CompetitorYouSavedPrice`,`CompetitorYouSavedPriceFormatted`,`CompetitorLastUpdateDateTime`,`BFCategoryId`,`BFSubCategoryId`,`SPCategoryTitle`,`SPSubCategoryTitle`,`LastDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 25 placeholders for one product; only the product id in position 1 skips the
      // null check.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Product value) {
        // The product id is bound as an integer with no null check; both product readers read it
        // back with getInt.
        stmt.bindLong(1, value.getProductId());
        if (value.getReferenceCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReferenceCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDetails());
        }
        // Quantity is text in this mapping, not a number: a value such as "3" is stored as the
        // string "3", so any SQL comparison on it would be textual.
        if (value.getQuantity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuantity());
        }
        if (value.getSellingPrice() == null) {
          stmt.bindNull(6);
        } else {
          // SellingPrice is a boxed Double bound with bindDouble and stored as a real. Its display
          // text goes separately into column 7, and nothing in this class keeps the two in step.
          stmt.bindDouble(6, value.getSellingPrice());
        }
        if (value.getSellingPriceFormatted() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSellingPriceFormatted());
        }
        if (value.getEntryDateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEntryDateTime());
        }
        if (value.getBatch() == null) {
          stmt.bindNull(9);
        } else {
          // Batch is a boxed Integer widened to long; null stays NULL so the reader can restore it
          // as null.
          stmt.bindLong(9, value.getBatch());
        }
        if (value.getImageFileLocal() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageFileLocal());
        }
        // UnitId is bound as text even though it is an id, matching the getString used for it in
        // both product readers.
        if (value.getUnitId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUnitId());
        }
        if (value.getTitleUnit() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitleUnit());
        }
        if (value.getFullNameUnit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFullNameUnit());
        }
        if (value.getCompetitorId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCompetitorId());
        }
        if (value.getTitleCompetitor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTitleCompetitor());
        }
        // The competitor's selling price is stored as text, while the saved amount in column 18 is
        // a Double bound as a real. The readers restore each with the matching getter, so the two
        // keep their different Java types.
        if (value.getSellingPriceCompetitor() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSellingPriceCompetitor());
        }
        if (value.getSellingPriceFormattedCompetitor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSellingPriceFormattedCompetitor());
        }
        if (value.getYouSavedPriceCompetitor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getYouSavedPriceCompetitor());
        }
        if (value.getYouSavedPriceFormattedCompetitor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getYouSavedPriceFormattedCompetitor());
        }
        if (value.getLastUpdateDateTimeCompetitor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastUpdateDateTimeCompetitor());
        }
        // A product's category and subcategory ids are text here and come back through getString.
        // getDownloadedProductsBySubCategories matches BFSubCategoryId with LIKE, so a value
        // stored as "12" is found by the argument "12".
        if (value.getSPCategoryId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSPCategoryId());
        }
        if (value.getSPSubCategoryId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSPSubCategoryId());
        }
        // The category and subcategory titles are stored on the product row itself. The product
        // readers return them from that row without consulting productcategories or
        // productsubcategories.
        if (value.getSPCategoryTitle() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSPCategoryTitle());
        }
        if (value.getSPSubCategoryTitle() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSPSubCategoryTitle());
        }
        // LastDownloaded fills the last placeholder, 25; inserting any column into the list above
        // shifts this index.
        if (value.getLastDownloaded() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getLastDownloaded());
        }
      }
    };
    // The order adapter; the one field converted before binding is the three-state Boolean
    // IsFullPaid, everything else maps directly to text, integer or real.
    this.__insertionAdapterOfOrderItem = new EntityInsertionAdapter<OrderItem>(__db) {
      @Override
      public String createQuery() {
        // Forty columns and forty placeholders, which bind fills 1 to 40 in this order. The last
        // column is LastDownloaded1, not LastDownloaded, and it is filled from getLastDownloaded,
        // so the order readers look it up under that exact name. OR REPLACE makes an order that
        // clashes on a key replace the stored row.
        return "INSERT OR REPLACE INTO `orders` (`BFOrderId`,`PaymentOption`,`PaymentOptionTitle`,`ReferenceCode`,`CLCDailyPackageNo`,`CLCFees`,`CLCFeesFormatted`,`PGFees`,`PGFeesFormatted`,`ProductTotalAmount`,`ProductTotalAmountFormatted`,`TotalPrice`,`TotalPriceFormatted`,`PaidAmount`,`PaidAmountFormatted`,`PendingAmount`,`PendingAmountFormatted`,`IsFullPaid`,`PickupDate`,`AuthorizationCode`,`EntryDateTime`,`LastUpdateDateTime`,`DeliveryDate`,`DeliveryFeesFormatted`,`PickupOrDelivery`,`PickupOrDeliveryTitle`,`OnlyStatus`,`statusRecordString`,`productRecordsString`,`competitorRecordString`,`collectionCenterItemString`,`collectionCenterImage`,`paymentGatewayRecordString`,`customerRecordImage`,`customerRecordString`,`orderCurrencyString`,`DeliveryLocationRecordString`,`pickupDeliveryContactItemString`,`EPDRecordString`,`LastDownloaded1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one order; every index from 1 to 40 receives either a value or NULL, and only the
      // order id skips the null check.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, OrderItem value) {
        // The order id is bound as an integer with no null check; getDownloadedOrdersByOrderId
        // compares its argument against this column.
        stmt.bindLong(1, value.getSPOrderId());
        if (value.getPaymentOption() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPaymentOption());
        }
        if (value.getPaymentOptionTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaymentOptionTitle());
        }
        if (value.getReferenceCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReferenceCode());
        }
        if (value.getCLCDailyPackageNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCLCDailyPackageNo());
        }
        // CLCFees and PGFees are Doubles stored as reals; the paired Formatted columns that follow
        // each of them hold their display text separately.
        if (value.getCLCFees() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getCLCFees());
        }
        if (value.getCLCFeesFormatted() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCLCFeesFormatted());
        }
        if (value.getPGFees() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPGFees());
        }
        if (value.getPGFeesFormatted() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPGFeesFormatted());
        }
        // Unlike the fees, ProductTotalAmount, TotalPrice, PaidAmount and PendingAmount are bound
        // as text, so their stored form is whatever string the getters return. Each has a
        // Formatted sibling also stored as text.
        if (value.getProductTotalAmount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductTotalAmount());
        }
        if (value.getProductTotalAmountFormatted() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProductTotalAmountFormatted());
        }
        if (value.getTotalPrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTotalPrice());
        }
        if (value.getTotalPriceFormatted() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTotalPriceFormatted());
        }
        if (value.getPaidAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPaidAmount());
        }
        if (value.getPaidAmountFormatted() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPaidAmountFormatted());
        }
        if (value.getPendingAmount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPendingAmount());
        }
        if (value.getPendingAmountFormatted() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPendingAmountFormatted());
        }
        // SQLite has no boolean column type, so the three-state Boolean is first mapped to an
        // Integer: true becomes 1, false becomes 0 and null becomes null. Example: isFullPaid()
        // returning false binds the integer 0 to IsFullPaid, and returning null binds NULL.
        // isFullPaid() is called twice on this line.
        final Integer _tmp;
        _tmp = value.isFullPaid() == null ? null : (value.isFullPaid() ? 1 : 0);
        // A null from the conversion keeps the third state. The order readers turn NULL back into
        // a null Boolean rather than false, so an unset flag survives a round trip.
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp);
        }
        // Pickup, entry, update and delivery dates are all bound as text, so their format is
        // whatever the getters supply; sorting them in SQL would compare strings, not times.
        if (value.getPickupDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPickupDate());
        }
        if (value.getAuthorizationCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAuthorizationCode());
        }
        if (value.getEntryDateTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEntryDateTime());
        }
        if (value.getLastUpdateDateTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLastUpdateDateTime());
        }
        if (value.getDeliveryDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeliveryDate());
        }
        if (value.getDeliveryFeesFormatted() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDeliveryFeesFormatted());
        }
        if (value.getPickupOrDelivery() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPickupOrDelivery());
        }
        if (value.getPickupOrDeliveryTitle() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPickupOrDeliveryTitle());
        }
        // OnlyStatus is the column that getDownloadedOrdersByStatus filters with LIKE. It is
        // stored as given, so its spelling here decides which status queries find the order.
        if (value.getOnlyStatus() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOnlyStatus());
        }
        // The record-string columns from here through column 39 each hold one text value per
        // order. This class binds and reads them verbatim and never parses them, so any structure
        // inside them is handled outside this class.
        if (value.getStatusRecordString() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getStatusRecordString());
        }
        if (value.getProductRecordsString() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getProductRecordsString());
        }
        if (value.getCompetitorRecordString() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCompetitorRecordString());
        }
        if (value.getCollectionCenterItemString() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCollectionCenterItemString());
        }
        // The image columns are bound as text like the rest; this class does not decide whether
        // they hold a path or encoded data.
        if (value.getCollectionCenterImage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCollectionCenterImage());
        }
        if (value.getPaymentGatewayRecordString() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPaymentGatewayRecordString());
        }
        if (value.getCustomerRecordImage() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCustomerRecordImage());
        }
        if (value.getCustomerRecordString() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCustomerRecordString());
        }
        if (value.getOrderCurrencyString() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getOrderCurrencyString());
        }
        if (value.getDeliveryLocationRecordString() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getDeliveryLocationRecordString());
        }
        if (value.getPickupDeliveryContactItemString() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getPickupDeliveryContactItemString());
        }
        if (value.getEpdRecordString() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getEpdRecordString());
        }
        // The order's LastDownloaded value goes into the 40th column, named LastDownloaded1; the
        // order readers map that column back through setLastDownloaded.
        if (value.getLastDownloaded() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getLastDownloaded());
        }
      }
    };
  }

  // Returns an empty list because this DAO needs no TypeConverter classes. Its only non-primitive
  // mapping, Boolean to integer for IsFullPaid, is written out inline in the bind and read code.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes every category in the list inside one transaction, so the list is stored all or
  // nothing. If the third of five inserts throws, endTransaction runs without the success mark and
  // the first two rows are rolled back too. An empty list commits a transaction that changes
  // nothing. If two categories in the same list collide on a key, OR REPLACE keeps the later one.
  @Override
  public void insertProductCategories(List<ProductCategory> categories) {
    // Room throws IllegalStateException here if a suspending transaction is active and this
    // blocking call would use the database from a different thread than that transaction's.
    __db.assertNotSuspendingTransaction();
    // beginTransaction sits before the try so that a failure to start a transaction never reaches
    // the endTransaction in finally.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its INSERT once per element, in list order, reusing one
      // compiled statement for the whole batch.
      __insertionAdapterOfProductCategory.insert(categories);
      // Marks the transaction for commit only after every row went in; without this call
      // endTransaction would roll the whole batch back even when every insert succeeded.
      __db.setTransactionSuccessful();
    } finally {
      // Runs after both success and exceptions, so no call leaves the database inside an open
      // transaction; whether it commits depends only on the mark set above.
      __db.endTransaction();
    }
  }

  // Same all-or-nothing transaction as insertProductCategories, for subcategories. Each row keeps
  // whatever parent category id its object carries.
  @Override
  public void insertProductSubCategories(List<ProductSubCategory> subCategories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each subcategory is bound by the adapter with both ids as integers; an exception on any
      // element rolls back the ones already written in this call.
      __insertionAdapterOfProductSubCategory.insert(subCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores a product list atomically in one transaction. With OR REPLACE, calling it again with a
  // fresh download overwrites products whose keys already exist. Products absent from the new list
  // stay in the table, because this method only inserts.
  @Override
  public void insertProductList(List<Product> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the 25-column bind once per product; the whole list shares one transaction, so a
      // failure partway leaves none of them stored.
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same pattern for orders: one transaction for the whole list, each order written by the
  // 40-column adapter, and rows with clashing keys replaced.
  @Override
  public void insertOrderList(List<OrderItem> orderItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any one order rolls back the orders already inserted in this call, since
      // setTransactionSuccessful is reached only after the loop finishes.
      __insertionAdapterOfOrderItem.insert(orderItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads every stored category with no WHERE or ORDER BY, so the list order is whatever SQLite
  // returns. An empty table yields an empty list, never null.
  @Override
  public List<ProductCategory> getAllProductCategories() {
    final String _sql = "SELECT * FROM productcategories";
    // Takes a query object from Room's shared pool, sized for zero arguments; it is released in
    // the finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor first, and null means the query has no cancellation
    // signal; the live cursor is read directly and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop, so SELECT * works whatever the table's
      // column order. A missing column throws IllegalArgumentException here, before any object is
      // built.
      final int _cursorIndexOfSPCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFCategoryId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFile");
      final int _cursorIndexOfImageFileLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageFileLocal");
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCount");
      final int _cursorIndexOfLastDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "LastDownloaded");
      // Presized from getCount, so the list never grows while rows are added.
      final List<ProductCategory> _result = new ArrayList<ProductCategory>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one. On an
      // empty table it returns false at once and the loop never runs.
      while(_cursor.moveToNext()) {
        final ProductCategory _item;
        _item = new ProductCategory();
        final int _tmpBFCategoryId;
        // Read with getInt and no isNull check, matching the unconditional bindLong in the
        // category adapter; the id is treated as always present.
        _tmpBFCategoryId = _cursor.getInt(_cursorIndexOfSPCategoryId);
        _item.setSPCategoryId(_tmpBFCategoryId);
        final String _tmpTitle;
        // Checking isNull before getString turns SQL NULL into Java null explicitly instead of
        // leaving it to the cursor, so a category saved with a null title comes back with a null
        // title.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpImageFile;
        if (_cursor.isNull(_cursorIndexOfImageFile)) {
          _tmpImageFile = null;
        } else {
          _tmpImageFile = _cursor.getString(_cursorIndexOfImageFile);
        }
        _item.setImageFile(_tmpImageFile);
        final String _tmpImageFileLocal;
        if (_cursor.isNull(_cursorIndexOfImageFileLocal)) {
          _tmpImageFileLocal = null;
        } else {
          _tmpImageFileLocal = _cursor.getString(_cursorIndexOfImageFileLocal);
        }
        _item.setImageFileLocal(_tmpImageFileLocal);
        final Integer _tmpProductCount;
        // ProductCount stays boxed: NULL gives null and a stored 0 gives 0, so callers can tell a
        // missing count from a zero count.
        if (_cursor.isNull(_cursorIndexOfProductCount)) {
          _tmpProductCount = null;
        } else {
          _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
        }
        _item.setProductCount(_tmpProductCount);
        final Long _tmpLastDownloaded;
        if (_cursor.isNull(_cursorIndexOfLastDownloaded)) {
          _tmpLastDownloaded = null;
        } else {
          // Read as a long, matching how LastDownloaded was bound; NULL gives null.
          _tmpLastDownloaded = _cursor.getLong(_cursorIndexOfLastDownloaded);
        }
        _item.setLastDownloaded(_tmpLastDownloaded);
        // Each row becomes its own ProductCategory filled through setters; no object is shared
        // between rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether the loop finished or a row failed
      // to map, so neither is left open on an exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns subcategories whose parent category id matches the argument through SQL LIKE. With no
  // wildcard the match is exact apart from ASCII case, so "12" finds BFCategoryId 12 but not 120,
  // while "1%" would find 1, 12 and 120, and _ matches any single character. The integer column is
  // compared as text. A null argument binds NULL, and NULL LIKE anything is never true, so it
  // returns an empty list.
  @Override
  public List<ProductSubCategory> getAllProductSubCategories(String spCategoryId) {
    final String _sql = "SELECT * FROM productsubcategories WHERE BFCategoryId LIKE ?";
    // One placeholder, so the pooled query is acquired with one argument slot; _argIndex starts at
    // 1 because SQL placeholders are 1-based.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound rather than pasted into the SQL text, so quotes or other characters in
    // it are matched as data; a null takes the bindNull branch.
    if (spCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spCategoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups precede the loop as in getAllProductCategories; both ids are then read with getInt
      // because the subcategory adapter bound them as integers.
      final int _cursorIndexOfSPSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFSubCategoryId");
      final int _cursorIndexOfSPCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFCategoryId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "Tags");
      final int _cursorIndexOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageFile");
      final int _cursorIndexOfImageFileLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageFileLocal");
      final List<ProductSubCategory> _result = new ArrayList<ProductSubCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductSubCategory _item;
        // Values are gathered into locals first because ProductSubCategory is built through its
        // six-argument constructor rather than through setters.
        final int _tmpBFSubCategoryId;
        _tmpBFSubCategoryId = _cursor.getInt(_cursorIndexOfSPSubCategoryId);
        final int _tmpBFCategoryId;
        _tmpBFCategoryId = _cursor.getInt(_cursorIndexOfSPCategoryId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpImageFile;
        if (_cursor.isNull(_cursorIndexOfImageFile)) {
          _tmpImageFile = null;
        } else {
          _tmpImageFile = _cursor.getString(_cursorIndexOfImageFile);
        }
        final String _tmpImageFileLocal;
        if (_cursor.isNull(_cursorIndexOfImageFileLocal)) {
          _tmpImageFileLocal = null;
        } else {
          _tmpImageFileLocal = _cursor.getString(_cursorIndexOfImageFileLocal);
        }
        // The argument order has to match the constructor's parameters: subcategory id, category
        // id, title, tags, image file, local image file. Swapping two of the String arguments
        // would still compile and silently mix up the fields.
        _item = new ProductSubCategory(_tmpBFSubCategoryId,_tmpBFCategoryId,_tmpTitle,_tmpTags,_tmpImageFile,_tmpImageFileLocal);
        _result.add(_item);
      }
      // The list holds only subcategories that matched the filter, in cursor order; it is empty,
      // not null, when none matched.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every product row, unfiltered and unordered, and rebuilds each one through setters; an
  // empty table gives an empty list.
  @Override
  public List<Product> getDownloadedProducts() {
    final String _sql = "SELECT * FROM products";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Twenty-five lookups, one for each column written by the product adapter. Columns such as
      // UnitTitle, UnitFullName and CompetitorTitle map to setters that put the words the other
      // way round, such as setTitleUnit.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFProductId");
      final int _cursorIndexOfReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceCode");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "Details");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "Quantity");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "SellingPrice");
      final int _cursorIndexOfSellingPriceFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "SellingPriceFormatted");
      final int _cursorIndexOfEntryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "Batch");
      final int _cursorIndexOfImageFileLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageFileLocal");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "UnitId");
      final int _cursorIndexOfTitleUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "UnitTitle");
      final int _cursorIndexOfFullNameUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "UnitFullName");
      final int _cursorIndexOfCompetitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorId");
      final int _cursorIndexOfTitleCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorTitle");
      final int _cursorIndexOfSellingPriceCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorSellingPrice");
      final int _cursorIndexOfSellingPriceFormattedCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorSellingPriceFormatted");
      final int _cursorIndexOfYouSavedPriceCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorYouSavedPrice");
      final int _cursorIndexOfYouSavedPriceFormattedCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorYouSavedPriceFormatted");
      final int _cursorIndexOfLastUpdateDateTimeCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorLastUpdateDateTime");
      final int _cursorIndexOfSPCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFCategoryId");
      final int _cursorIndexOfSPSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFSubCategoryId");
      final int _cursorIndexOfSPCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SPCategoryTitle");
      final int _cursorIndexOfSPSubCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SPSubCategoryTitle");
      final int _cursorIndexOfLastDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "LastDownloaded");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        // The product id is read with getInt and no null check, mirroring its unconditional bind.
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpReferenceCode;
        if (_cursor.isNull(_cursorIndexOfReferenceCode)) {
          _tmpReferenceCode = null;
        } else {
          _tmpReferenceCode = _cursor.getString(_cursorIndexOfReferenceCode);
        }
        _item.setReferenceCode(_tmpReferenceCode);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _item.setDetails(_tmpDetails);
        // Quantity comes back as the same text it was stored as; no parsing into a number happens
        // here.
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        _item.setQuantity(_tmpQuantity);
        // SellingPrice is restored as a boxed Double, so a stored NULL stays null rather than
        // becoming 0.0.
        final Double _tmpSellingPrice;
        if (_cursor.isNull(_cursorIndexOfSellingPrice)) {
          _tmpSellingPrice = null;
        } else {
          _tmpSellingPrice = _cursor.getDouble(_cursorIndexOfSellingPrice);
        }
        _item.setSellingPrice(_tmpSellingPrice);
        final String _tmpSellingPriceFormatted;
        if (_cursor.isNull(_cursorIndexOfSellingPriceFormatted)) {
          _tmpSellingPriceFormatted = null;
        } else {
          _tmpSellingPriceFormatted = _cursor.getString(_cursorIndexOfSellingPriceFormatted);
        }
        _item.setSellingPriceFormatted(_tmpSellingPriceFormatted);
        final String _tmpEntryDateTime;
        if (_cursor.isNull(_cursorIndexOfEntryDateTime)) {
          _tmpEntryDateTime = null;
        } else {
          _tmpEntryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
        }
        _item.setEntryDateTime(_tmpEntryDateTime);
        final Integer _tmpBatch;
        if (_cursor.isNull(_cursorIndexOfBatch)) {
          _tmpBatch = null;
        } else {
          _tmpBatch = _cursor.getInt(_cursorIndexOfBatch);
        }
        _item.setBatch(_tmpBatch);
        final String _tmpImageFileLocal;
        if (_cursor.isNull(_cursorIndexOfImageFileLocal)) {
          _tmpImageFileLocal = null;
        } else {
          _tmpImageFileLocal = _cursor.getString(_cursorIndexOfImageFileLocal);
        }
        _item.setImageFileLocal(_tmpImageFileLocal);
        final String _tmpUnitId;
        if (_cursor.isNull(_cursorIndexOfUnitId)) {
          _tmpUnitId = null;
        } else {
          _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        }
        _item.setUnitId(_tmpUnitId);
        final String _tmpTitleUnit;
        if (_cursor.isNull(_cursorIndexOfTitleUnit)) {
          _tmpTitleUnit = null;
        } else {
          _tmpTitleUnit = _cursor.getString(_cursorIndexOfTitleUnit);
        }
        _item.setTitleUnit(_tmpTitleUnit);
        final String _tmpFullNameUnit;
        if (_cursor.isNull(_cursorIndexOfFullNameUnit)) {
          _tmpFullNameUnit = null;
        } else {
          _tmpFullNameUnit = _cursor.getString(_cursorIndexOfFullNameUnit);
        }
        _item.setFullNameUnit(_tmpFullNameUnit);
        final String _tmpCompetitorId;
        if (_cursor.isNull(_cursorIndexOfCompetitorId)) {
          _tmpCompetitorId = null;
        } else {
          _tmpCompetitorId = _cursor.getString(_cursorIndexOfCompetitorId);
        }
        _item.setCompetitorId(_tmpCompetitorId);
        final String _tmpTitleCompetitor;
        if (_cursor.isNull(_cursorIndexOfTitleCompetitor)) {
          _tmpTitleCompetitor = null;
        } else {
          _tmpTitleCompetitor = _cursor.getString(_cursorIndexOfTitleCompetitor);
        }
        _item.setTitleCompetitor(_tmpTitleCompetitor);
        // The competitor's selling price is read as text and the saved amount two columns later as
        // a Double, mirroring how the product adapter bound them.
        final String _tmpSellingPriceCompetitor;
        if (_cursor.isNull(_cursorIndexOfSellingPriceCompetitor)) {
          _tmpSellingPriceCompetitor = null;
        } else {
          _tmpSellingPriceCompetitor = _cursor.getString(_cursorIndexOfSellingPriceCompetitor);
        }
        _item.setSellingPriceCompetitor(_tmpSellingPriceCompetitor);
        final String _tmpSellingPriceFormattedCompetitor;
        if (_cursor.isNull(_cursorIndexOfSellingPriceFormattedCompetitor)) {
          _tmpSellingPriceFormattedCompetitor = null;
        } else {
          _tmpSellingPriceFormattedCompetitor = _cursor.getString(_cursorIndexOfSellingPriceFormattedCompetitor);
        }
        _item.setSellingPriceFormattedCompetitor(_tmpSellingPriceFormattedCompetitor);
        final Double _tmpYouSavedPriceCompetitor;
        if (_cursor.isNull(_cursorIndexOfYouSavedPriceCompetitor)) {
          _tmpYouSavedPriceCompetitor = null;
        } else {
          _tmpYouSavedPriceCompetitor = _cursor.getDouble(_cursorIndexOfYouSavedPriceCompetitor);
        }
        _item.setYouSavedPriceCompetitor(_tmpYouSavedPriceCompetitor);
        final String _tmpYouSavedPriceFormattedCompetitor;
        if (_cursor.isNull(_cursorIndexOfYouSavedPriceFormattedCompetitor)) {
          _tmpYouSavedPriceFormattedCompetitor = null;
        } else {
          _tmpYouSavedPriceFormattedCompetitor = _cursor.getString(_cursorIndexOfYouSavedPriceFormattedCompetitor);
        }
        _item.setYouSavedPriceFormattedCompetitor(_tmpYouSavedPriceFormattedCompetitor);
        final String _tmpLastUpdateDateTimeCompetitor;
        if (_cursor.isNull(_cursorIndexOfLastUpdateDateTimeCompetitor)) {
          _tmpLastUpdateDateTimeCompetitor = null;
        } else {
          _tmpLastUpdateDateTimeCompetitor = _cursor.getString(_cursorIndexOfLastUpdateDateTimeCompetitor);
        }
        _item.setLastUpdateDateTimeCompetitor(_tmpLastUpdateDateTimeCompetitor);
        // A product's category and subcategory ids are read as text, matching their bindString in
        // the adapter; an id bound as "7" comes back as "7".
        final String _tmpSPCategoryId;
        if (_cursor.isNull(_cursorIndexOfSPCategoryId)) {
          _tmpSPCategoryId = null;
        } else {
          _tmpSPCategoryId = _cursor.getString(_cursorIndexOfSPCategoryId);
        }
        _item.setSPCategoryId(_tmpSPCategoryId);
        final String _tmpSPSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfSPSubCategoryId)) {
          _tmpSPSubCategoryId = null;
        } else {
          _tmpSPSubCategoryId = _cursor.getString(_cursorIndexOfSPSubCategoryId);
        }
        _item.setSPSubCategoryId(_tmpSPSubCategoryId);
        final String _tmpSPCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfSPCategoryTitle)) {
          _tmpSPCategoryTitle = null;
        } else {
          _tmpSPCategoryTitle = _cursor.getString(_cursorIndexOfSPCategoryTitle);
        }
        _item.setSPCategoryTitle(_tmpSPCategoryTitle);
        final String _tmpSPSubCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfSPSubCategoryTitle)) {
          _tmpSPSubCategoryTitle = null;
        } else {
          _tmpSPSubCategoryTitle = _cursor.getString(_cursorIndexOfSPSubCategoryTitle);
        }
        _item.setSPSubCategoryTitle(_tmpSPSubCategoryTitle);
        final Long _tmpLastDownloaded;
        if (_cursor.isNull(_cursorIndexOfLastDownloaded)) {
          _tmpLastDownloaded = null;
        } else {
          _tmpLastDownloaded = _cursor.getLong(_cursorIndexOfLastDownloaded);
        }
        _item.setLastDownloaded(_tmpLastDownloaded);
        _result.add(_item);
      }
      // One Product per row, in the order the cursor returned them; an empty table gives an empty
      // list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters products by BFSubCategoryId with LIKE on the text argument: "5" matches only ids equal
  // to 5 as text (ignoring ASCII case), while % or _ in the argument act as wildcards. A null
  // argument matches nothing and returns an empty list. The row mapping after the query is the
  // same as in getDownloadedProducts, column for column.
  @Override
  public List<Product> getDownloadedProductsBySubCategories(String spSubCategoryId) {
    final String _sql = "SELECT * FROM products WHERE BFSubCategoryId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQL placeholders are 1-based, so the single argument goes into slot 1; a null takes the
    // bindNull branch and yields no rows.
    int _argIndex = 1;
    if (spSubCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spSubCategoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up again on every call, not cached between queries, so each call
      // pays the 25 lookups once before its loop.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFProductId");
      final int _cursorIndexOfReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceCode");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "Details");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "Quantity");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "SellingPrice");
      final int _cursorIndexOfSellingPriceFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "SellingPriceFormatted");
      final int _cursorIndexOfEntryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "Batch");
      final int _cursorIndexOfImageFileLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageFileLocal");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "UnitId");
      final int _cursorIndexOfTitleUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "UnitTitle");
      final int _cursorIndexOfFullNameUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "UnitFullName");
      final int _cursorIndexOfCompetitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorId");
      final int _cursorIndexOfTitleCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorTitle");
      final int _cursorIndexOfSellingPriceCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorSellingPrice");
      final int _cursorIndexOfSellingPriceFormattedCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorSellingPriceFormatted");
      final int _cursorIndexOfYouSavedPriceCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorYouSavedPrice");
      final int _cursorIndexOfYouSavedPriceFormattedCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorYouSavedPriceFormatted");
      final int _cursorIndexOfLastUpdateDateTimeCompetitor = CursorUtil.getColumnIndexOrThrow(_cursor, "CompetitorLastUpdateDateTime");
      final int _cursorIndexOfSPCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFCategoryId");
      final int _cursorIndexOfSPSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFSubCategoryId");
      final int _cursorIndexOfSPCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SPCategoryTitle");
      final int _cursorIndexOfSPSubCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SPSubCategoryTitle");
      final int _cursorIndexOfLastDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "LastDownloaded");
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpReferenceCode;
        if (_cursor.isNull(_cursorIndexOfReferenceCode)) {
          _tmpReferenceCode = null;
        } else {
          _tmpReferenceCode = _cursor.getString(_cursorIndexOfReferenceCode);
        }
        _item.setReferenceCode(_tmpReferenceCode);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _item.setDetails(_tmpDetails);
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        _item.setQuantity(_tmpQuantity);
        final Double _tmpSellingPrice;
        if (_cursor.isNull(_cursorIndexOfSellingPrice)) {
          _tmpSellingPrice = null;
        } else {
          _tmpSellingPrice = _cursor.getDouble(_cursorIndexOfSellingPrice);
        }
        _item.setSellingPrice(_tmpSellingPrice);
        final String _tmpSellingPriceFormatted;
        if (_cursor.isNull(_cursorIndexOfSellingPriceFormatted)) {
          _tmpSellingPriceFormatted = null;
        } else {
          _tmpSellingPriceFormatted = _cursor.getString(_cursorIndexOfSellingPriceFormatted);
        }
        _item.setSellingPriceFormatted(_tmpSellingPriceFormatted);
        final String _tmpEntryDateTime;
        if (_cursor.isNull(_cursorIndexOfEntryDateTime)) {
          _tmpEntryDateTime = null;
        } else {
          _tmpEntryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
        }
        _item.setEntryDateTime(_tmpEntryDateTime);
        final Integer _tmpBatch;
        if (_cursor.isNull(_cursorIndexOfBatch)) {
          _tmpBatch = null;
        } else {
          _tmpBatch = _cursor.getInt(_cursorIndexOfBatch);
        }
        _item.setBatch(_tmpBatch);
        final String _tmpImageFileLocal;
        if (_cursor.isNull(_cursorIndexOfImageFileLocal)) {
          _tmpImageFileLocal = null;
        } else {
          _tmpImageFileLocal = _cursor.getString(_cursorIndexOfImageFileLocal);
        }
        _item.setImageFileLocal(_tmpImageFileLocal);
        final String _tmpUnitId;
        if (_cursor.isNull(_cursorIndexOfUnitId)) {
          _tmpUnitId = null;
        } else {
          _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        }
        _item.setUnitId(_tmpUnitId);
        final String _tmpTitleUnit;
        if (_cursor.isNull(_cursorIndexOfTitleUnit)) {
          _tmpTitleUnit = null;
        } else {
          _tmpTitleUnit = _cursor.getString(_cursorIndexOfTitleUnit);
        }
        _item.setTitleUnit(_tmpTitleUnit);
        final String _tmpFullNameUnit;
        if (_cursor.isNull(_cursorIndexOfFullNameUnit)) {
          _tmpFullNameUnit = null;
        } else {
          _tmpFullNameUnit = _cursor.getString(_cursorIndexOfFullNameUnit);
        }
        _item.setFullNameUnit(_tmpFullNameUnit);
        final String _tmpCompetitorId;
        if (_cursor.isNull(_cursorIndexOfCompetitorId)) {
          _tmpCompetitorId = null;
        } else {
          _tmpCompetitorId = _cursor.getString(_cursorIndexOfCompetitorId);
        }
        _item.setCompetitorId(_tmpCompetitorId);
        final String _tmpTitleCompetitor;
        if (_cursor.isNull(_cursorIndexOfTitleCompetitor)) {
          _tmpTitleCompetitor = null;
        } else {
          _tmpTitleCompetitor = _cursor.getString(_cursorIndexOfTitleCompetitor);
        }
        _item.setTitleCompetitor(_tmpTitleCompetitor);
        final String _tmpSellingPriceCompetitor;
        if (_cursor.isNull(_cursorIndexOfSellingPriceCompetitor)) {
          _tmpSellingPriceCompetitor = null;
        } else {
          _tmpSellingPriceCompetitor = _cursor.getString(_cursorIndexOfSellingPriceCompetitor);
        }
        _item.setSellingPriceCompetitor(_tmpSellingPriceCompetitor);
        final String _tmpSellingPriceFormattedCompetitor;
        if (_cursor.isNull(_cursorIndexOfSellingPriceFormattedCompetitor)) {
          _tmpSellingPriceFormattedCompetitor = null;
        } else {
          _tmpSellingPriceFormattedCompetitor = _cursor.getString(_cursorIndexOfSellingPriceFormattedCompetitor);
        }
        _item.setSellingPriceFormattedCompetitor(_tmpSellingPriceFormattedCompetitor);
        final Double _tmpYouSavedPriceCompetitor;
        if (_cursor.isNull(_cursorIndexOfYouSavedPriceCompetitor)) {
          _tmpYouSavedPriceCompetitor = null;
        } else {
          _tmpYouSavedPriceCompetitor = _cursor.getDouble(_cursorIndexOfYouSavedPriceCompetitor);
        }
        _item.setYouSavedPriceCompetitor(_tmpYouSavedPriceCompetitor);
        final String _tmpYouSavedPriceFormattedCompetitor;
        if (_cursor.isNull(_cursorIndexOfYouSavedPriceFormattedCompetitor)) {
          _tmpYouSavedPriceFormattedCompetitor = null;
        } else {
          _tmpYouSavedPriceFormattedCompetitor = _cursor.getString(_cursorIndexOfYouSavedPriceFormattedCompetitor);
        }
        _item.setYouSavedPriceFormattedCompetitor(_tmpYouSavedPriceFormattedCompetitor);
        final String _tmpLastUpdateDateTimeCompetitor;
        if (_cursor.isNull(_cursorIndexOfLastUpdateDateTimeCompetitor)) {
          _tmpLastUpdateDateTimeCompetitor = null;
        } else {
          _tmpLastUpdateDateTimeCompetitor = _cursor.getString(_cursorIndexOfLastUpdateDateTimeCompetitor);
        }
        _item.setLastUpdateDateTimeCompetitor(_tmpLastUpdateDateTimeCompetitor);
        final String _tmpSPCategoryId;
        if (_cursor.isNull(_cursorIndexOfSPCategoryId)) {
          _tmpSPCategoryId = null;
        } else {
          _tmpSPCategoryId = _cursor.getString(_cursorIndexOfSPCategoryId);
        }
        _item.setSPCategoryId(_tmpSPCategoryId);
        // Reading the filtered column back gives the stored text, which equals the argument only
        // when no wildcard was used; with "1%" a row could come back holding "12".
        final String _tmpSPSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfSPSubCategoryId)) {
          _tmpSPSubCategoryId = null;
        } else {
          _tmpSPSubCategoryId = _cursor.getString(_cursorIndexOfSPSubCategoryId);
        }
        _item.setSPSubCategoryId(_tmpSPSubCategoryId);

        final String _tmpSPCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfSPCategoryTitle)) {
          _tmpSPCategoryTitle = null;
        } else {
          _tmpSPCategoryTitle = _cursor.getString(_cursorIndexOfSPCategoryTitle);
        }
        _item.setSPCategoryTitle(_tmpSPCategoryTitle);
        final String _tmpSPSubCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfSPSubCategoryTitle)) {
          _tmpSPSubCategoryTitle = null;
        } else {
          _tmpSPSubCategoryTitle = _cursor.getString(_cursorIndexOfSPSubCategoryTitle);
        }
        _item.setSPSubCategoryTitle(_tmpSPSubCategoryTitle);
        final Long _tmpLastDownloaded;
        if (_cursor.isNull(_cursorIndexOfLastDownloaded)) {
          _tmpLastDownloaded = null;
        } else {
          _tmpLastDownloaded = _cursor.getLong(_cursorIndexOfLastDownloaded);
        }
        _item.setLastDownloaded(_tmpLastDownloaded);
        _result.add(_item);
      }
      // Rows that failed the filter never reach the loop, so the list size equals the number of
      // matching products.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every order row, all forty columns, into OrderItem objects through setters, with no
  // filter and no ordering.
  @Override
  public List<OrderItem> getDownloadedOrders() {
    final String _sql = "SELECT * FROM orders";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSPOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFOrderId");
      final int _cursorIndexOfPaymentOption = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentOption");
      final int _cursorIndexOfPaymentOptionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentOptionTitle");
      final int _cursorIndexOfReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceCode");
      final int _cursorIndexOfCLCDailyPackageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CLCDailyPackageNo");
      final int _cursorIndexOfCLCFees = CursorUtil.getColumnIndexOrThrow(_cursor, "CLCFees");
      final int _cursorIndexOfCLCFeesFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "CLCFeesFormatted");
      final int _cursorIndexOfPGFees = CursorUtil.getColumnIndexOrThrow(_cursor, "PGFees");
      final int _cursorIndexOfPGFeesFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "PGFeesFormatted");
      final int _cursorIndexOfProductTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTotalAmount");
      final int _cursorIndexOfProductTotalAmountFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTotalAmountFormatted");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalPrice");
      final int _cursorIndexOfTotalPriceFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalPriceFormatted");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "PaidAmount");
      final int _cursorIndexOfPaidAmountFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "PaidAmountFormatted");
      final int _cursorIndexOfPendingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "PendingAmount");
      final int _cursorIndexOfPendingAmountFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "PendingAmountFormatted");
      // IsFullPaid is located here and decoded below from a nullable integer into a Boolean.
      final int _cursorIndexOfFullPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFullPaid");
      final int _cursorIndexOfPickupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupDate");
      final int _cursorIndexOfAuthorizationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "AuthorizationCode");
      final int _cursorIndexOfEntryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdateDateTime");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryDate");
      final int _cursorIndexOfDeliveryFeesFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryFeesFormatted");
      final int _cursorIndexOfPickupOrDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupOrDelivery");
      final int _cursorIndexOfPickupOrDeliveryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupOrDeliveryTitle");
      final int _cursorIndexOfOnlyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlyStatus");
      final int _cursorIndexOfStatusRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "statusRecordString");
      final int _cursorIndexOfProductRecordsString = CursorUtil.getColumnIndexOrThrow(_cursor, "productRecordsString");
      final int _cursorIndexOfCompetitorRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "competitorRecordString");
      final int _cursorIndexOfCollectionCenterItemString = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionCenterItemString");
      final int _cursorIndexOfCollectionCenterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionCenterImage");
      final int _cursorIndexOfPaymentGatewayRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentGatewayRecordString");
      final int _cursorIndexOfCustomerRecordImage = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRecordImage");
      final int _cursorIndexOfCustomerRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRecordString");
      final int _cursorIndexOfOrderCurrencyString = CursorUtil.getColumnIndexOrThrow(_cursor, "orderCurrencyString");
      final int _cursorIndexOfDeliveryLocationRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryLocationRecordString");
      final int _cursorIndexOfPickupDeliveryContactItemString = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDeliveryContactItemString");
      final int _cursorIndexOfEpdRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "EPDRecordString");
      // The index for LastDownloaded comes from the column LastDownloaded1, the name the order
      // adapter writes to.
      final int _cursorIndexOfLastDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "LastDownloaded1");
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        final int _tmpSPOrderId;
        // The order id is read with getInt and no null check, mirroring its unconditional bind.
        _tmpSPOrderId = _cursor.getInt(_cursorIndexOfSPOrderId);
        _item.setSPOrderId(_tmpSPOrderId);
        final String _tmpPaymentOption;
        if (_cursor.isNull(_cursorIndexOfPaymentOption)) {
          _tmpPaymentOption = null;
        } else {
          _tmpPaymentOption = _cursor.getString(_cursorIndexOfPaymentOption);
        }
        _item.setPaymentOption(_tmpPaymentOption);
        final String _tmpPaymentOptionTitle;
        if (_cursor.isNull(_cursorIndexOfPaymentOptionTitle)) {
          _tmpPaymentOptionTitle = null;
        } else {
          _tmpPaymentOptionTitle = _cursor.getString(_cursorIndexOfPaymentOptionTitle);
        }
        _item.setPaymentOptionTitle(_tmpPaymentOptionTitle);
        final String _tmpReferenceCode;
        if (_cursor.isNull(_cursorIndexOfReferenceCode)) {
          _tmpReferenceCode = null;
        } else {
          _tmpReferenceCode = _cursor.getString(_cursorIndexOfReferenceCode);
        }
        _item.setReferenceCode(_tmpReferenceCode);
        final String _tmpCLCDailyPackageNo;
        if (_cursor.isNull(_cursorIndexOfCLCDailyPackageNo)) {
          _tmpCLCDailyPackageNo = null;
        } else {
          _tmpCLCDailyPackageNo = _cursor.getString(_cursorIndexOfCLCDailyPackageNo);
        }
        _item.setCLCDailyPackageNo(_tmpCLCDailyPackageNo);
        // CLCFees and PGFees come back as Doubles and the other amounts as text, mirroring the
        // types the order adapter used for each.
        final Double _tmpCLCFees;
        if (_cursor.isNull(_cursorIndexOfCLCFees)) {
          _tmpCLCFees = null;
        } else {
          _tmpCLCFees = _cursor.getDouble(_cursorIndexOfCLCFees);
        }
        _item.setCLCFees(_tmpCLCFees);
        final String _tmpCLCFeesFormatted;
        if (_cursor.isNull(_cursorIndexOfCLCFeesFormatted)) {
          _tmpCLCFeesFormatted = null;
        } else {
          _tmpCLCFeesFormatted = _cursor.getString(_cursorIndexOfCLCFeesFormatted);
        }
        _item.setCLCFeesFormatted(_tmpCLCFeesFormatted);
        final Double _tmpPGFees;
        if (_cursor.isNull(_cursorIndexOfPGFees)) {
          _tmpPGFees = null;
        } else {
          _tmpPGFees = _cursor.getDouble(_cursorIndexOfPGFees);
        }
        _item.setPGFees(_tmpPGFees);
        final String _tmpPGFeesFormatted;
        if (_cursor.isNull(_cursorIndexOfPGFeesFormatted)) {
          _tmpPGFeesFormatted = null;
        } else {
          _tmpPGFeesFormatted = _cursor.getString(_cursorIndexOfPGFeesFormatted);
        }
        _item.setPGFeesFormatted(_tmpPGFeesFormatted);
        final String _tmpProductTotalAmount;
        if (_cursor.isNull(_cursorIndexOfProductTotalAmount)) {
          _tmpProductTotalAmount = null;
        } else {
          _tmpProductTotalAmount = _cursor.getString(_cursorIndexOfProductTotalAmount);
        }
        _item.setProductTotalAmount(_tmpProductTotalAmount);
        final String _tmpProductTotalAmountFormatted;
        if (_cursor.isNull(_cursorIndexOfProductTotalAmountFormatted)) {
          _tmpProductTotalAmountFormatted = null;
        } else {
          _tmpProductTotalAmountFormatted = _cursor.getString(_cursorIndexOfProductTotalAmountFormatted);
        }
        _item.setProductTotalAmountFormatted(_tmpProductTotalAmountFormatted);
        final String _tmpTotalPrice;
        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
          _tmpTotalPrice = null;
        } else {
          _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        }
        _item.setTotalPrice(_tmpTotalPrice);
        final String _tmpTotalPriceFormatted;
        if (_cursor.isNull(_cursorIndexOfTotalPriceFormatted)) {
          _tmpTotalPriceFormatted = null;
        } else {
          _tmpTotalPriceFormatted = _cursor.getString(_cursorIndexOfTotalPriceFormatted);
        }
        _item.setTotalPriceFormatted(_tmpTotalPriceFormatted);
        final String _tmpPaidAmount;
        if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
          _tmpPaidAmount = null;
        } else {
          _tmpPaidAmount = _cursor.getString(_cursorIndexOfPaidAmount);
        }
        _item.setPaidAmount(_tmpPaidAmount);
        final String _tmpPaidAmountFormatted;
        if (_cursor.isNull(_cursorIndexOfPaidAmountFormatted)) {
          _tmpPaidAmountFormatted = null;
        } else {
          _tmpPaidAmountFormatted = _cursor.getString(_cursorIndexOfPaidAmountFormatted);
        }
        _item.setPaidAmountFormatted(_tmpPaidAmountFormatted);
        final String _tmpPendingAmount;
        if (_cursor.isNull(_cursorIndexOfPendingAmount)) {
          _tmpPendingAmount = null;
        } else {
          _tmpPendingAmount = _cursor.getString(_cursorIndexOfPendingAmount);
        }
        _item.setPendingAmount(_tmpPendingAmount);
        final String _tmpPendingAmountFormatted;
        if (_cursor.isNull(_cursorIndexOfPendingAmountFormatted)) {
          _tmpPendingAmountFormatted = null;
        } else {
          _tmpPendingAmountFormatted = _cursor.getString(_cursorIndexOfPendingAmountFormatted);
        }
        _item.setPendingAmountFormatted(_tmpPendingAmountFormatted);
        // IsFullPaid is read as a nullable Integer first, so a stored NULL can be told apart from
        // 0.
        final Integer _tmpFullPaid;
        if (_cursor.isNull(_cursorIndexOfFullPaid)) {
          _tmpFullPaid = null;
        } else {
          _tmpFullPaid = _cursor.getInt(_cursorIndexOfFullPaid);
        }
        final Boolean _tmp;
        // Any non-zero integer means true, not just 1: 1 gives true, 0 gives false, a stored 2
        // would also give true, and NULL gives null. This reverses the 1/0/NULL encoding used when
        // binding.
        _tmp = _tmpFullPaid == null ? null : _tmpFullPaid != 0;
        _item.setFullPaid(_tmp);
        final String _tmpPickupDate;
        if (_cursor.isNull(_cursorIndexOfPickupDate)) {
          _tmpPickupDate = null;
        } else {
          _tmpPickupDate = _cursor.getString(_cursorIndexOfPickupDate);
        }
        _item.setPickupDate(_tmpPickupDate);
        final String _tmpAuthorizationCode;
        if (_cursor.isNull(_cursorIndexOfAuthorizationCode)) {
          _tmpAuthorizationCode = null;
        } else {
          _tmpAuthorizationCode = _cursor.getString(_cursorIndexOfAuthorizationCode);
        }
        _item.setAuthorizationCode(_tmpAuthorizationCode);
        final String _tmpEntryDateTime;
        if (_cursor.isNull(_cursorIndexOfEntryDateTime)) {
          _tmpEntryDateTime = null;
        } else {
          _tmpEntryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
        }
        _item.setEntryDateTime(_tmpEntryDateTime);
        final String _tmpLastUpdateDateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateDateTime)) {
          _tmpLastUpdateDateTime = null;
        } else {
          _tmpLastUpdateDateTime = _cursor.getString(_cursorIndexOfLastUpdateDateTime);
        }
        _item.setLastUpdateDateTime(_tmpLastUpdateDateTime);
        final String _tmpDeliveryDate;
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _tmpDeliveryDate = null;
        } else {
          _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        _item.setDeliveryDate(_tmpDeliveryDate);
        final String _tmpDeliveryFeesFormatted;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeesFormatted)) {
          _tmpDeliveryFeesFormatted = null;
        } else {
          _tmpDeliveryFeesFormatted = _cursor.getString(_cursorIndexOfDeliveryFeesFormatted);
        }
        _item.setDeliveryFeesFormatted(_tmpDeliveryFeesFormatted);
        final String _tmpPickupOrDelivery;
        if (_cursor.isNull(_cursorIndexOfPickupOrDelivery)) {
          _tmpPickupOrDelivery = null;
        } else {
          _tmpPickupOrDelivery = _cursor.getString(_cursorIndexOfPickupOrDelivery);
        }
        _item.setPickupOrDelivery(_tmpPickupOrDelivery);
        final String _tmpPickupOrDeliveryTitle;
        if (_cursor.isNull(_cursorIndexOfPickupOrDeliveryTitle)) {
          _tmpPickupOrDeliveryTitle = null;
        } else {
          _tmpPickupOrDeliveryTitle = _cursor.getString(_cursorIndexOfPickupOrDeliveryTitle);
        }
        _item.setPickupOrDeliveryTitle(_tmpPickupOrDeliveryTitle);
        // OnlyStatus is restored verbatim; getDownloadedOrdersByStatus filters on this same
        // column.
        final String _tmpOnlyStatus;
        if (_cursor.isNull(_cursorIndexOfOnlyStatus)) {
          _tmpOnlyStatus = null;
        } else {
          _tmpOnlyStatus = _cursor.getString(_cursorIndexOfOnlyStatus);
        }
        _item.setOnlyStatus(_tmpOnlyStatus);
        // The record strings are copied straight into the OrderItem setters, unparsed, exactly as
        // they were stored.
        final String _tmpStatusRecordString;
        if (_cursor.isNull(_cursorIndexOfStatusRecordString)) {
          _tmpStatusRecordString = null;
        } else {
          _tmpStatusRecordString = _cursor.getString(_cursorIndexOfStatusRecordString);
        }
        _item.setStatusRecordString(_tmpStatusRecordString);
        final String _tmpProductRecordsString;
        if (_cursor.isNull(_cursorIndexOfProductRecordsString)) {
          _tmpProductRecordsString = null;
        } else {
          _tmpProductRecordsString = _cursor.getString(_cursorIndexOfProductRecordsString);
        }
        _item.setProductRecordsString(_tmpProductRecordsString);
        final String _tmpCompetitorRecordString;
        if (_cursor.isNull(_cursorIndexOfCompetitorRecordString)) {
          _tmpCompetitorRecordString = null;
        } else {
          _tmpCompetitorRecordString = _cursor.getString(_cursorIndexOfCompetitorRecordString);
        }
        _item.setCompetitorRecordString(_tmpCompetitorRecordString);
        final String _tmpCollectionCenterItemString;
        if (_cursor.isNull(_cursorIndexOfCollectionCenterItemString)) {
          _tmpCollectionCenterItemString = null;
        } else {
          _tmpCollectionCenterItemString = _cursor.getString(_cursorIndexOfCollectionCenterItemString);
        }
        _item.setCollectionCenterItemString(_tmpCollectionCenterItemString);
        final String _tmpCollectionCenterImage;
        if (_cursor.isNull(_cursorIndexOfCollectionCenterImage)) {
          _tmpCollectionCenterImage = null;
        } else {
          _tmpCollectionCenterImage = _cursor.getString(_cursorIndexOfCollectionCenterImage);
        }
        _item.setCollectionCenterImage(_tmpCollectionCenterImage);
        final String _tmpPaymentGatewayRecordString;
        if (_cursor.isNull(_cursorIndexOfPaymentGatewayRecordString)) {
          _tmpPaymentGatewayRecordString = null;
        } else {
          _tmpPaymentGatewayRecordString = _cursor.getString(_cursorIndexOfPaymentGatewayRecordString);
        }
        _item.setPaymentGatewayRecordString(_tmpPaymentGatewayRecordString);
        final String _tmpCustomerRecordImage;
        if (_cursor.isNull(_cursorIndexOfCustomerRecordImage)) {
          _tmpCustomerRecordImage = null;
        } else {
          _tmpCustomerRecordImage = _cursor.getString(_cursorIndexOfCustomerRecordImage);
        }
        _item.setCustomerRecordImage(_tmpCustomerRecordImage);
        final String _tmpCustomerRecordString;
        if (_cursor.isNull(_cursorIndexOfCustomerRecordString)) {
          _tmpCustomerRecordString = null;
        } else {
          _tmpCustomerRecordString = _cursor.getString(_cursorIndexOfCustomerRecordString);
        }
        _item.setCustomerRecordString(_tmpCustomerRecordString);
        final String _tmpOrderCurrencyString;
        if (_cursor.isNull(_cursorIndexOfOrderCurrencyString)) {
          _tmpOrderCurrencyString = null;
        } else {
          _tmpOrderCurrencyString = _cursor.getString(_cursorIndexOfOrderCurrencyString);
        }
        _item.setOrderCurrencyString(_tmpOrderCurrencyString);
        final String _tmpDeliveryLocationRecordString;
        if (_cursor.isNull(_cursorIndexOfDeliveryLocationRecordString)) {
          _tmpDeliveryLocationRecordString = null;
        } else {
          _tmpDeliveryLocationRecordString = _cursor.getString(_cursorIndexOfDeliveryLocationRecordString);
        }
        _item.setDeliveryLocationRecordString(_tmpDeliveryLocationRecordString);
        final String _tmpPickupDeliveryContactItemString;
        if (_cursor.isNull(_cursorIndexOfPickupDeliveryContactItemString)) {
          _tmpPickupDeliveryContactItemString = null;
        } else {
          _tmpPickupDeliveryContactItemString = _cursor.getString(_cursorIndexOfPickupDeliveryContactItemString);
        }
        _item.setPickupDeliveryContactItemString(_tmpPickupDeliveryContactItemString);
        final String _tmpEpdRecordString;
        if (_cursor.isNull(_cursorIndexOfEpdRecordString)) {
          _tmpEpdRecordString = null;
        } else {
          _tmpEpdRecordString = _cursor.getString(_cursorIndexOfEpdRecordString);
        }
        _item.setEpdRecordString(_tmpEpdRecordString);
        final Long _tmpLastDownloaded;
        if (_cursor.isNull(_cursorIndexOfLastDownloaded)) {
          _tmpLastDownloaded = null;
        } else {
          _tmpLastDownloaded = _cursor.getLong(_cursorIndexOfLastDownloaded);
        }
        _item.setLastDownloaded(_tmpLastDownloaded);
        _result.add(_item);
      }
      // One OrderItem per stored order, in the order SQLite returned them; an empty table gives an
      // empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up orders by id with LIKE against an integer argument. SQLite compares the text forms,
  // so 7 matches an id of 7 but not 17 or 70, and since an int carries no % or _, the match is in
  // effect equality. The result is a list, empty when no order has that id.
  @Override
  public List<OrderItem> getDownloadedOrdersByOrderId(int spOrderId) {
    final String _sql = "SELECT * FROM orders WHERE BFOrderId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // An int cannot be null, so the argument is bound directly with bindLong, without the null
    // branch the String filters use.
    _statement.bindLong(_argIndex, spOrderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // From here on the mapping matches getDownloadedOrders exactly; a change to one order reader
      // has to be copied into the other two.
      final int _cursorIndexOfSPOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFOrderId");
      final int _cursorIndexOfPaymentOption = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentOption");
      final int _cursorIndexOfPaymentOptionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentOptionTitle");
      final int _cursorIndexOfReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceCode");
      final int _cursorIndexOfCLCDailyPackageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CLCDailyPackageNo");
      final int _cursorIndexOfCLCFees = CursorUtil.getColumnIndexOrThrow(_cursor, "CLCFees");
      final int _cursorIndexOfCLCFeesFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "CLCFeesFormatted");
      final int _cursorIndexOfPGFees = CursorUtil.getColumnIndexOrThrow(_cursor, "PGFees");
      final int _cursorIndexOfPGFeesFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "PGFeesFormatted");
      final int _cursorIndexOfProductTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTotalAmount");
      final int _cursorIndexOfProductTotalAmountFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTotalAmountFormatted");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalPrice");
      final int _cursorIndexOfTotalPriceFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalPriceFormatted");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "PaidAmount");
      final int _cursorIndexOfPaidAmountFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "PaidAmountFormatted");
      final int _cursorIndexOfPendingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "PendingAmount");
      final int _cursorIndexOfPendingAmountFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "PendingAmountFormatted");
      final int _cursorIndexOfFullPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFullPaid");
      final int _cursorIndexOfPickupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupDate");
      final int _cursorIndexOfAuthorizationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "AuthorizationCode");
      final int _cursorIndexOfEntryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdateDateTime");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryDate");
      final int _cursorIndexOfDeliveryFeesFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryFeesFormatted");
      final int _cursorIndexOfPickupOrDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupOrDelivery");
      final int _cursorIndexOfPickupOrDeliveryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupOrDeliveryTitle");
      final int _cursorIndexOfOnlyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlyStatus");
      final int _cursorIndexOfStatusRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "statusRecordString");
      final int _cursorIndexOfProductRecordsString = CursorUtil.getColumnIndexOrThrow(_cursor, "productRecordsString");
      final int _cursorIndexOfCompetitorRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "competitorRecordString");
      final int _cursorIndexOfCollectionCenterItemString = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionCenterItemString");
      final int _cursorIndexOfCollectionCenterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionCenterImage");
      final int _cursorIndexOfPaymentGatewayRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentGatewayRecordString");
      final int _cursorIndexOfCustomerRecordImage = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRecordImage");
      final int _cursorIndexOfCustomerRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRecordString");
      final int _cursorIndexOfOrderCurrencyString = CursorUtil.getColumnIndexOrThrow(_cursor, "orderCurrencyString");
      final int _cursorIndexOfDeliveryLocationRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryLocationRecordString");
      final int _cursorIndexOfPickupDeliveryContactItemString = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDeliveryContactItemString");
      final int _cursorIndexOfEpdRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "EPDRecordString");
      final int _cursorIndexOfLastDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "LastDownloaded1");
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        final int _tmpSPOrderId;
        _tmpSPOrderId = _cursor.getInt(_cursorIndexOfSPOrderId);
        _item.setSPOrderId(_tmpSPOrderId);
        final String _tmpPaymentOption;
        if (_cursor.isNull(_cursorIndexOfPaymentOption)) {
          _tmpPaymentOption = null;
        } else {
          _tmpPaymentOption = _cursor.getString(_cursorIndexOfPaymentOption);
        }
        _item.setPaymentOption(_tmpPaymentOption);
        final String _tmpPaymentOptionTitle;
        if (_cursor.isNull(_cursorIndexOfPaymentOptionTitle)) {
          _tmpPaymentOptionTitle = null;
        } else {
          _tmpPaymentOptionTitle = _cursor.getString(_cursorIndexOfPaymentOptionTitle);
        }
        _item.setPaymentOptionTitle(_tmpPaymentOptionTitle);
        final String _tmpReferenceCode;
        if (_cursor.isNull(_cursorIndexOfReferenceCode)) {
          _tmpReferenceCode = null;
        } else {
          _tmpReferenceCode = _cursor.getString(_cursorIndexOfReferenceCode);
        }
        _item.setReferenceCode(_tmpReferenceCode);
        final String _tmpCLCDailyPackageNo;
        if (_cursor.isNull(_cursorIndexOfCLCDailyPackageNo)) {
          _tmpCLCDailyPackageNo = null;
        } else {
          _tmpCLCDailyPackageNo = _cursor.getString(_cursorIndexOfCLCDailyPackageNo);
        }
        _item.setCLCDailyPackageNo(_tmpCLCDailyPackageNo);
        final Double _tmpCLCFees;
        if (_cursor.isNull(_cursorIndexOfCLCFees)) {
          _tmpCLCFees = null;
        } else {
          _tmpCLCFees = _cursor.getDouble(_cursorIndexOfCLCFees);
        }
        _item.setCLCFees(_tmpCLCFees);
        final String _tmpCLCFeesFormatted;
        if (_cursor.isNull(_cursorIndexOfCLCFeesFormatted)) {
          _tmpCLCFeesFormatted = null;
        } else {
          _tmpCLCFeesFormatted = _cursor.getString(_cursorIndexOfCLCFeesFormatted);
        }
        _item.setCLCFeesFormatted(_tmpCLCFeesFormatted);
        final Double _tmpPGFees;
        if (_cursor.isNull(_cursorIndexOfPGFees)) {
          _tmpPGFees = null;
        } else {
          _tmpPGFees = _cursor.getDouble(_cursorIndexOfPGFees);
        }
        _item.setPGFees(_tmpPGFees);
        final String _tmpPGFeesFormatted;
        if (_cursor.isNull(_cursorIndexOfPGFeesFormatted)) {
          _tmpPGFeesFormatted = null;
        } else {
          _tmpPGFeesFormatted = _cursor.getString(_cursorIndexOfPGFeesFormatted);
        }
        _item.setPGFeesFormatted(_tmpPGFeesFormatted);
        final String _tmpProductTotalAmount;
        if (_cursor.isNull(_cursorIndexOfProductTotalAmount)) {
          _tmpProductTotalAmount = null;
        } else {
          _tmpProductTotalAmount = _cursor.getString(_cursorIndexOfProductTotalAmount);
        }
        _item.setProductTotalAmount(_tmpProductTotalAmount);
        final String _tmpProductTotalAmountFormatted;
        if (_cursor.isNull(_cursorIndexOfProductTotalAmountFormatted)) {
          _tmpProductTotalAmountFormatted = null;
        } else {
          _tmpProductTotalAmountFormatted = _cursor.getString(_cursorIndexOfProductTotalAmountFormatted);
        }
        _item.setProductTotalAmountFormatted(_tmpProductTotalAmountFormatted);
        final String _tmpTotalPrice;
        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
          _tmpTotalPrice = null;
        } else {
          _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        }
        _item.setTotalPrice(_tmpTotalPrice);
        final String _tmpTotalPriceFormatted;
        if (_cursor.isNull(_cursorIndexOfTotalPriceFormatted)) {
          _tmpTotalPriceFormatted = null;
        } else {
          _tmpTotalPriceFormatted = _cursor.getString(_cursorIndexOfTotalPriceFormatted);
        }
        _item.setTotalPriceFormatted(_tmpTotalPriceFormatted);
        final String _tmpPaidAmount;
        if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
          _tmpPaidAmount = null;
        } else {
          _tmpPaidAmount = _cursor.getString(_cursorIndexOfPaidAmount);
        }
        _item.setPaidAmount(_tmpPaidAmount);
        final String _tmpPaidAmountFormatted;
        if (_cursor.isNull(_cursorIndexOfPaidAmountFormatted)) {
          _tmpPaidAmountFormatted = null;
        } else {
          _tmpPaidAmountFormatted = _cursor.getString(_cursorIndexOfPaidAmountFormatted);
        }
        _item.setPaidAmountFormatted(_tmpPaidAmountFormatted);
        final String _tmpPendingAmount;
        if (_cursor.isNull(_cursorIndexOfPendingAmount)) {
          _tmpPendingAmount = null;
        } else {
          _tmpPendingAmount = _cursor.getString(_cursorIndexOfPendingAmount);
        }
        _item.setPendingAmount(_tmpPendingAmount);
        final String _tmpPendingAmountFormatted;
        if (_cursor.isNull(_cursorIndexOfPendingAmountFormatted)) {
          _tmpPendingAmountFormatted = null;
        } else {
          _tmpPendingAmountFormatted = _cursor.getString(_cursorIndexOfPendingAmountFormatted);
        }
        _item.setPendingAmountFormatted(_tmpPendingAmountFormatted);
        final Integer _tmpFullPaid;
        if (_cursor.isNull(_cursorIndexOfFullPaid)) {
          _tmpFullPaid = null;
        } else {
          _tmpFullPaid = _cursor.getInt(_cursorIndexOfFullPaid);
        }
        final Boolean _tmp;
        // The same three-state decoding as in getDownloadedOrders: NULL gives null, 0 gives false,
        // any other integer gives true.
        _tmp = _tmpFullPaid == null ? null : _tmpFullPaid != 0;
        _item.setFullPaid(_tmp);
        final String _tmpPickupDate;
        if (_cursor.isNull(_cursorIndexOfPickupDate)) {
          _tmpPickupDate = null;
        } else {
          _tmpPickupDate = _cursor.getString(_cursorIndexOfPickupDate);
        }
        _item.setPickupDate(_tmpPickupDate);
        final String _tmpAuthorizationCode;
        if (_cursor.isNull(_cursorIndexOfAuthorizationCode)) {
          _tmpAuthorizationCode = null;
        } else {
          _tmpAuthorizationCode = _cursor.getString(_cursorIndexOfAuthorizationCode);
        }
        _item.setAuthorizationCode(_tmpAuthorizationCode);
        final String _tmpEntryDateTime;
        if (_cursor.isNull(_cursorIndexOfEntryDateTime)) {
          _tmpEntryDateTime = null;
        } else {
          _tmpEntryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
        }
        _item.setEntryDateTime(_tmpEntryDateTime);
        final String _tmpLastUpdateDateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateDateTime)) {
          _tmpLastUpdateDateTime = null;
        } else {
          _tmpLastUpdateDateTime = _cursor.getString(_cursorIndexOfLastUpdateDateTime);
        }
        _item.setLastUpdateDateTime(_tmpLastUpdateDateTime);
        final String _tmpDeliveryDate;
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _tmpDeliveryDate = null;
        } else {
          _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        _item.setDeliveryDate(_tmpDeliveryDate);
        final String _tmpDeliveryFeesFormatted;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeesFormatted)) {
          _tmpDeliveryFeesFormatted = null;
        } else {
          _tmpDeliveryFeesFormatted = _cursor.getString(_cursorIndexOfDeliveryFeesFormatted);
        }
        _item.setDeliveryFeesFormatted(_tmpDeliveryFeesFormatted);
        final String _tmpPickupOrDelivery;
        if (_cursor.isNull(_cursorIndexOfPickupOrDelivery)) {
          _tmpPickupOrDelivery = null;
        } else {
          _tmpPickupOrDelivery = _cursor.getString(_cursorIndexOfPickupOrDelivery);
        }
        _item.setPickupOrDelivery(_tmpPickupOrDelivery);
        final String _tmpPickupOrDeliveryTitle;
        if (_cursor.isNull(_cursorIndexOfPickupOrDeliveryTitle)) {
          _tmpPickupOrDeliveryTitle = null;
        } else {
          _tmpPickupOrDeliveryTitle = _cursor.getString(_cursorIndexOfPickupOrDeliveryTitle);
        }
        _item.setPickupOrDeliveryTitle(_tmpPickupOrDeliveryTitle);
        final String _tmpOnlyStatus;
        if (_cursor.isNull(_cursorIndexOfOnlyStatus)) {
          _tmpOnlyStatus = null;
        } else {
          _tmpOnlyStatus = _cursor.getString(_cursorIndexOfOnlyStatus);
        }
        _item.setOnlyStatus(_tmpOnlyStatus);
        final String _tmpStatusRecordString;
        if (_cursor.isNull(_cursorIndexOfStatusRecordString)) {
          _tmpStatusRecordString = null;
        } else {
          _tmpStatusRecordString = _cursor.getString(_cursorIndexOfStatusRecordString);
        }
        _item.setStatusRecordString(_tmpStatusRecordString);
        final String _tmpProductRecordsString;
        if (_cursor.isNull(_cursorIndexOfProductRecordsString)) {
          _tmpProductRecordsString = null;
        } else {
          _tmpProductRecordsString = _cursor.getString(_cursorIndexOfProductRecordsString);
        }
        _item.setProductRecordsString(_tmpProductRecordsString);
        final String _tmpCompetitorRecordString;
        if (_cursor.isNull(_cursorIndexOfCompetitorRecordString)) {
          _tmpCompetitorRecordString = null;
        } else {
          _tmpCompetitorRecordString = _cursor.getString(_cursorIndexOfCompetitorRecordString);
        }
        _item.setCompetitorRecordString(_tmpCompetitorRecordString);
        final String _tmpCollectionCenterItemString;
        if (_cursor.isNull(_cursorIndexOfCollectionCenterItemString)) {
          _tmpCollectionCenterItemString = null;
        } else {
          _tmpCollectionCenterItemString = _cursor.getString(_cursorIndexOfCollectionCenterItemString);
        }
        _item.setCollectionCenterItemString(_tmpCollectionCenterItemString);
        final String _tmpCollectionCenterImage;
        if (_cursor.isNull(_cursorIndexOfCollectionCenterImage)) {
          _tmpCollectionCenterImage = null;
        } else {
          _tmpCollectionCenterImage = _cursor.getString(_cursorIndexOfCollectionCenterImage);
        }
        _item.setCollectionCenterImage(_tmpCollectionCenterImage);
        final String _tmpPaymentGatewayRecordString;
        if (_cursor.isNull(_cursorIndexOfPaymentGatewayRecordString)) {
          _tmpPaymentGatewayRecordString = null;
        } else {
          _tmpPaymentGatewayRecordString = _cursor.getString(_cursorIndexOfPaymentGatewayRecordString);
        }
        _item.setPaymentGatewayRecordString(_tmpPaymentGatewayRecordString);
        final String _tmpCustomerRecordImage;
        if (_cursor.isNull(_cursorIndexOfCustomerRecordImage)) {
          _tmpCustomerRecordImage = null;
        } else {
          _tmpCustomerRecordImage = _cursor.getString(_cursorIndexOfCustomerRecordImage);
        }
        _item.setCustomerRecordImage(_tmpCustomerRecordImage);
        final String _tmpCustomerRecordString;
        if (_cursor.isNull(_cursorIndexOfCustomerRecordString)) {
          _tmpCustomerRecordString = null;
        } else {
          _tmpCustomerRecordString = _cursor.getString(_cursorIndexOfCustomerRecordString);
        }
        _item.setCustomerRecordString(_tmpCustomerRecordString);
        final String _tmpOrderCurrencyString;
        if (_cursor.isNull(_cursorIndexOfOrderCurrencyString)) {
          _tmpOrderCurrencyString = null;
        } else {
          _tmpOrderCurrencyString = _cursor.getString(_cursorIndexOfOrderCurrencyString);
        }
        _item.setOrderCurrencyString(_tmpOrderCurrencyString);
        final String _tmpDeliveryLocationRecordString;
        if (_cursor.isNull(_cursorIndexOfDeliveryLocationRecordString)) {
          _tmpDeliveryLocationRecordString = null;
        } else {
          _tmpDeliveryLocationRecordString = _cursor.getString(_cursorIndexOfDeliveryLocationRecordString);
        }
        _item.setDeliveryLocationRecordString(_tmpDeliveryLocationRecordString);
        final String _tmpPickupDeliveryContactItemString;
        if (_cursor.isNull(_cursorIndexOfPickupDeliveryContactItemString)) {
          _tmpPickupDeliveryContactItemString = null;
        } else {
          _tmpPickupDeliveryContactItemString = _cursor.getString(_cursorIndexOfPickupDeliveryContactItemString);
        }
        _item.setPickupDeliveryContactItemString(_tmpPickupDeliveryContactItemString);
        final String _tmpEpdRecordString;
        if (_cursor.isNull(_cursorIndexOfEpdRecordString)) {
          _tmpEpdRecordString = null;
        } else {
          _tmpEpdRecordString = _cursor.getString(_cursorIndexOfEpdRecordString);
        }
        _item.setEpdRecordString(_tmpEpdRecordString);
        final Long _tmpLastDownloaded;
        if (_cursor.isNull(_cursorIndexOfLastDownloaded)) {
          _tmpLastDownloaded = null;
        } else {
          _tmpLastDownloaded = _cursor.getLong(_cursorIndexOfLastDownloaded);
        }
        _item.setLastDownloaded(_tmpLastDownloaded);
        _result.add(_item);
      }
      // Every order whose id matched, each fully populated; an empty list means no stored order
      // has that id.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Selects orders whose OnlyStatus matches the argument with LIKE. Without wildcards SQLite's
  // default LIKE ignores ASCII case, so "paid" matches "PAID" and "Paid" but not "paid " with a
  // trailing space, while "%paid%" would also match "unpaid". A null argument binds NULL and
  // returns an empty list.
  @Override
  public List<OrderItem> getDownloadedOrdersByStatus(String orderStatus) {
    final String _sql = "SELECT * FROM orders WHERE OnlyStatus LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null branch binds SQL NULL rather than the text "null", so a null status never matches a
    // row whose status is that word.
    if (orderStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderStatus);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same column lookups as the other order readers, done once per call before the loop.
      final int _cursorIndexOfSPOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "BFOrderId");
      final int _cursorIndexOfPaymentOption = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentOption");
      final int _cursorIndexOfPaymentOptionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentOptionTitle");
      final int _cursorIndexOfReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceCode");
      final int _cursorIndexOfCLCDailyPackageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CLCDailyPackageNo");
      final int _cursorIndexOfCLCFees = CursorUtil.getColumnIndexOrThrow(_cursor, "CLCFees");
      final int _cursorIndexOfCLCFeesFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "CLCFeesFormatted");
      final int _cursorIndexOfPGFees = CursorUtil.getColumnIndexOrThrow(_cursor, "PGFees");
      final int _cursorIndexOfPGFeesFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "PGFeesFormatted");
      final int _cursorIndexOfProductTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTotalAmount");
      final int _cursorIndexOfProductTotalAmountFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductTotalAmountFormatted");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalPrice");
      final int _cursorIndexOfTotalPriceFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalPriceFormatted");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "PaidAmount");
      final int _cursorIndexOfPaidAmountFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "PaidAmountFormatted");
      final int _cursorIndexOfPendingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "PendingAmount");
      final int _cursorIndexOfPendingAmountFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "PendingAmountFormatted");
      final int _cursorIndexOfFullPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFullPaid");
      final int _cursorIndexOfPickupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupDate");
      final int _cursorIndexOfAuthorizationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "AuthorizationCode");
      final int _cursorIndexOfEntryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdateDateTime");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryDate");
      final int _cursorIndexOfDeliveryFeesFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryFeesFormatted");
      final int _cursorIndexOfPickupOrDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupOrDelivery");
      final int _cursorIndexOfPickupOrDeliveryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "PickupOrDeliveryTitle");
      // OnlyStatus is read back as stored, so a row matched without regard to case keeps its own
      // spelling, not the argument's.
      final int _cursorIndexOfOnlyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlyStatus");
      final int _cursorIndexOfStatusRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "statusRecordString");
      final int _cursorIndexOfProductRecordsString = CursorUtil.getColumnIndexOrThrow(_cursor, "productRecordsString");
      final int _cursorIndexOfCompetitorRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "competitorRecordString");
      final int _cursorIndexOfCollectionCenterItemString = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionCenterItemString");
      final int _cursorIndexOfCollectionCenterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionCenterImage");
      final int _cursorIndexOfPaymentGatewayRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentGatewayRecordString");
      final int _cursorIndexOfCustomerRecordImage = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRecordImage");
      final int _cursorIndexOfCustomerRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRecordString");
      final int _cursorIndexOfOrderCurrencyString = CursorUtil.getColumnIndexOrThrow(_cursor, "orderCurrencyString");
      final int _cursorIndexOfDeliveryLocationRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryLocationRecordString");
      final int _cursorIndexOfPickupDeliveryContactItemString = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDeliveryContactItemString");
      final int _cursorIndexOfEpdRecordString = CursorUtil.getColumnIndexOrThrow(_cursor, "EPDRecordString");
      final int _cursorIndexOfLastDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "LastDownloaded1");
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        final int _tmpSPOrderId;
        _tmpSPOrderId = _cursor.getInt(_cursorIndexOfSPOrderId);
        _item.setSPOrderId(_tmpSPOrderId);
        final String _tmpPaymentOption;
        if (_cursor.isNull(_cursorIndexOfPaymentOption)) {
          _tmpPaymentOption = null;
        } else {
          _tmpPaymentOption = _cursor.getString(_cursorIndexOfPaymentOption);
        }
        _item.setPaymentOption(_tmpPaymentOption);
        final String _tmpPaymentOptionTitle;
        if (_cursor.isNull(_cursorIndexOfPaymentOptionTitle)) {
          _tmpPaymentOptionTitle = null;
        } else {
          _tmpPaymentOptionTitle = _cursor.getString(_cursorIndexOfPaymentOptionTitle);
        }
        _item.setPaymentOptionTitle(_tmpPaymentOptionTitle);
        final String _tmpReferenceCode;
        if (_cursor.isNull(_cursorIndexOfReferenceCode)) {
          _tmpReferenceCode = null;
        } else {
          _tmpReferenceCode = _cursor.getString(_cursorIndexOfReferenceCode);
        }
        _item.setReferenceCode(_tmpReferenceCode);
        final String _tmpCLCDailyPackageNo;
        if (_cursor.isNull(_cursorIndexOfCLCDailyPackageNo)) {
          _tmpCLCDailyPackageNo = null;
        } else {
          _tmpCLCDailyPackageNo = _cursor.getString(_cursorIndexOfCLCDailyPackageNo);
        }
        _item.setCLCDailyPackageNo(_tmpCLCDailyPackageNo);
        final Double _tmpCLCFees;
        if (_cursor.isNull(_cursorIndexOfCLCFees)) {
          _tmpCLCFees = null;
        } else {
          _tmpCLCFees = _cursor.getDouble(_cursorIndexOfCLCFees);
        }
        _item.setCLCFees(_tmpCLCFees);
        final String _tmpCLCFeesFormatted;
        if (_cursor.isNull(_cursorIndexOfCLCFeesFormatted)) {
          _tmpCLCFeesFormatted = null;
        } else {
          _tmpCLCFeesFormatted = _cursor.getString(_cursorIndexOfCLCFeesFormatted);
        }
        _item.setCLCFeesFormatted(_tmpCLCFeesFormatted);
        final Double _tmpPGFees;
        if (_cursor.isNull(_cursorIndexOfPGFees)) {
          _tmpPGFees = null;
        } else {
          _tmpPGFees = _cursor.getDouble(_cursorIndexOfPGFees);
        }
        _item.setPGFees(_tmpPGFees);
        final String _tmpPGFeesFormatted;
        if (_cursor.isNull(_cursorIndexOfPGFeesFormatted)) {
          _tmpPGFeesFormatted = null;
        } else {
          _tmpPGFeesFormatted = _cursor.getString(_cursorIndexOfPGFeesFormatted);
        }
        _item.setPGFeesFormatted(_tmpPGFeesFormatted);
        final String _tmpProductTotalAmount;
        if (_cursor.isNull(_cursorIndexOfProductTotalAmount)) {
          _tmpProductTotalAmount = null;
        } else {
          _tmpProductTotalAmount = _cursor.getString(_cursorIndexOfProductTotalAmount);
        }
        _item.setProductTotalAmount(_tmpProductTotalAmount);
        final String _tmpProductTotalAmountFormatted;
        if (_cursor.isNull(_cursorIndexOfProductTotalAmountFormatted)) {
          _tmpProductTotalAmountFormatted = null;
        } else {
          _tmpProductTotalAmountFormatted = _cursor.getString(_cursorIndexOfProductTotalAmountFormatted);
        }
        _item.setProductTotalAmountFormatted(_tmpProductTotalAmountFormatted);
        final String _tmpTotalPrice;
        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
          _tmpTotalPrice = null;
        } else {
          _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        }
        _item.setTotalPrice(_tmpTotalPrice);
        final String _tmpTotalPriceFormatted;
        if (_cursor.isNull(_cursorIndexOfTotalPriceFormatted)) {
          _tmpTotalPriceFormatted = null;
        } else {
          _tmpTotalPriceFormatted = _cursor.getString(_cursorIndexOfTotalPriceFormatted);
        }
        _item.setTotalPriceFormatted(_tmpTotalPriceFormatted);
        final String _tmpPaidAmount;
        if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
          _tmpPaidAmount = null;
        } else {
          _tmpPaidAmount = _cursor.getString(_cursorIndexOfPaidAmount);
        }
        _item.setPaidAmount(_tmpPaidAmount);
        final String _tmpPaidAmountFormatted;
        if (_cursor.isNull(_cursorIndexOfPaidAmountFormatted)) {
          _tmpPaidAmountFormatted = null;
        } else {
          _tmpPaidAmountFormatted = _cursor.getString(_cursorIndexOfPaidAmountFormatted);
        }
        _item.setPaidAmountFormatted(_tmpPaidAmountFormatted);
        final String _tmpPendingAmount;
        if (_cursor.isNull(_cursorIndexOfPendingAmount)) {
          _tmpPendingAmount = null;
        } else {
          _tmpPendingAmount = _cursor.getString(_cursorIndexOfPendingAmount);
        }
        _item.setPendingAmount(_tmpPendingAmount);
        final String _tmpPendingAmountFormatted;
        if (_cursor.isNull(_cursorIndexOfPendingAmountFormatted)) {
          _tmpPendingAmountFormatted = null;
        } else {
          _tmpPendingAmountFormatted = _cursor.getString(_cursorIndexOfPendingAmountFormatted);
        }
        _item.setPendingAmountFormatted(_tmpPendingAmountFormatted);
        final Integer _tmpFullPaid;
        if (_cursor.isNull(_cursorIndexOfFullPaid)) {
          _tmpFullPaid = null;
        } else {
          _tmpFullPaid = _cursor.getInt(_cursorIndexOfFullPaid);
        }
        final Boolean _tmp;
        // As in the other order readers, any non-zero IsFullPaid value reads as true and NULL
        // stays null.
        _tmp = _tmpFullPaid == null ? null : _tmpFullPaid != 0;
        _item.setFullPaid(_tmp);
        final String _tmpPickupDate;
        if (_cursor.isNull(_cursorIndexOfPickupDate)) {
          _tmpPickupDate = null;
        } else {
          _tmpPickupDate = _cursor.getString(_cursorIndexOfPickupDate);
        }
        _item.setPickupDate(_tmpPickupDate);
        final String _tmpAuthorizationCode;
        if (_cursor.isNull(_cursorIndexOfAuthorizationCode)) {
          _tmpAuthorizationCode = null;
        } else {
          _tmpAuthorizationCode = _cursor.getString(_cursorIndexOfAuthorizationCode);
        }
        _item.setAuthorizationCode(_tmpAuthorizationCode);
        final String _tmpEntryDateTime;
        if (_cursor.isNull(_cursorIndexOfEntryDateTime)) {
          _tmpEntryDateTime = null;
        } else {
          _tmpEntryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
        }
        _item.setEntryDateTime(_tmpEntryDateTime);
        final String _tmpLastUpdateDateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateDateTime)) {
          _tmpLastUpdateDateTime = null;
        } else {
          _tmpLastUpdateDateTime = _cursor.getString(_cursorIndexOfLastUpdateDateTime);
        }
        _item.setLastUpdateDateTime(_tmpLastUpdateDateTime);
        final String _tmpDeliveryDate;
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _tmpDeliveryDate = null;
        } else {
          _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        _item.setDeliveryDate(_tmpDeliveryDate);
        final String _tmpDeliveryFeesFormatted;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeesFormatted)) {
          _tmpDeliveryFeesFormatted = null;
        } else {
          _tmpDeliveryFeesFormatted = _cursor.getString(_cursorIndexOfDeliveryFeesFormatted);
        }
        _item.setDeliveryFeesFormatted(_tmpDeliveryFeesFormatted);
        final String _tmpPickupOrDelivery;
        if (_cursor.isNull(_cursorIndexOfPickupOrDelivery)) {
          _tmpPickupOrDelivery = null;
        } else {
          _tmpPickupOrDelivery = _cursor.getString(_cursorIndexOfPickupOrDelivery);
        }
        _item.setPickupOrDelivery(_tmpPickupOrDelivery);
        final String _tmpPickupOrDeliveryTitle;
        if (_cursor.isNull(_cursorIndexOfPickupOrDeliveryTitle)) {
          _tmpPickupOrDeliveryTitle = null;
        } else {
          _tmpPickupOrDeliveryTitle = _cursor.getString(_cursorIndexOfPickupOrDeliveryTitle);
        }
        _item.setPickupOrDeliveryTitle(_tmpPickupOrDeliveryTitle);
        final String _tmpOnlyStatus;
        if (_cursor.isNull(_cursorIndexOfOnlyStatus)) {
          _tmpOnlyStatus = null;
        } else {
          _tmpOnlyStatus = _cursor.getString(_cursorIndexOfOnlyStatus);
        }
        _item.setOnlyStatus(_tmpOnlyStatus);
        final String _tmpStatusRecordString;
        if (_cursor.isNull(_cursorIndexOfStatusRecordString)) {
          _tmpStatusRecordString = null;
        } else {
          _tmpStatusRecordString = _cursor.getString(_cursorIndexOfStatusRecordString);
        }
        _item.setStatusRecordString(_tmpStatusRecordString);
        final String _tmpProductRecordsString;
        if (_cursor.isNull(_cursorIndexOfProductRecordsString)) {
          _tmpProductRecordsString = null;
        } else {
          _tmpProductRecordsString = _cursor.getString(_cursorIndexOfProductRecordsString);
        }
        _item.setProductRecordsString(_tmpProductRecordsString);
        final String _tmpCompetitorRecordString;
        if (_cursor.isNull(_cursorIndexOfCompetitorRecordString)) {
          _tmpCompetitorRecordString = null;
        } else {
          _tmpCompetitorRecordString = _cursor.getString(_cursorIndexOfCompetitorRecordString);
        }
        _item.setCompetitorRecordString(_tmpCompetitorRecordString);
        final String _tmpCollectionCenterItemString;
        if (_cursor.isNull(_cursorIndexOfCollectionCenterItemString)) {
          _tmpCollectionCenterItemString = null;
        } else {
          _tmpCollectionCenterItemString = _cursor.getString(_cursorIndexOfCollectionCenterItemString);
        }
        _item.setCollectionCenterItemString(_tmpCollectionCenterItemString);
        final String _tmpCollectionCenterImage;
        if (_cursor.isNull(_cursorIndexOfCollectionCenterImage)) {
          _tmpCollectionCenterImage = null;
        } else {
          _tmpCollectionCenterImage = _cursor.getString(_cursorIndexOfCollectionCenterImage);
        }
        _item.setCollectionCenterImage(_tmpCollectionCenterImage);
        final String _tmpPaymentGatewayRecordString;
        if (_cursor.isNull(_cursorIndexOfPaymentGatewayRecordString)) {
          _tmpPaymentGatewayRecordString = null;
        } else {
          _tmpPaymentGatewayRecordString = _cursor.getString(_cursorIndexOfPaymentGatewayRecordString);
        }
        _item.setPaymentGatewayRecordString(_tmpPaymentGatewayRecordString);
        final String _tmpCustomerRecordImage;
        if (_cursor.isNull(_cursorIndexOfCustomerRecordImage)) {
          _tmpCustomerRecordImage = null;
        } else {
          _tmpCustomerRecordImage = _cursor.getString(_cursorIndexOfCustomerRecordImage);
        }
        _item.setCustomerRecordImage(_tmpCustomerRecordImage);
        final String _tmpCustomerRecordString;
        if (_cursor.isNull(_cursorIndexOfCustomerRecordString)) {
          _tmpCustomerRecordString = null;
        } else {
          _tmpCustomerRecordString = _cursor.getString(_cursorIndexOfCustomerRecordString);
        }
        _item.setCustomerRecordString(_tmpCustomerRecordString);
        final String _tmpOrderCurrencyString;
        if (_cursor.isNull(_cursorIndexOfOrderCurrencyString)) {
          _tmpOrderCurrencyString = null;
        } else {
          _tmpOrderCurrencyString = _cursor.getString(_cursorIndexOfOrderCurrencyString);
        }
        _item.setOrderCurrencyString(_tmpOrderCurrencyString);
        final String _tmpDeliveryLocationRecordString;
        if (_cursor.isNull(_cursorIndexOfDeliveryLocationRecordString)) {
          _tmpDeliveryLocationRecordString = null;
        } else {
          _tmpDeliveryLocationRecordString = _cursor.getString(_cursorIndexOfDeliveryLocationRecordString);
        }
        _item.setDeliveryLocationRecordString(_tmpDeliveryLocationRecordString);
        final String _tmpPickupDeliveryContactItemString;
        if (_cursor.isNull(_cursorIndexOfPickupDeliveryContactItemString)) {
          _tmpPickupDeliveryContactItemString = null;
        } else {
          _tmpPickupDeliveryContactItemString = _cursor.getString(_cursorIndexOfPickupDeliveryContactItemString);
        }
        _item.setPickupDeliveryContactItemString(_tmpPickupDeliveryContactItemString);
        final String _tmpEpdRecordString;
        if (_cursor.isNull(_cursorIndexOfEpdRecordString)) {
          _tmpEpdRecordString = null;
        } else {
          _tmpEpdRecordString = _cursor.getString(_cursorIndexOfEpdRecordString);
        }
        _item.setEpdRecordString(_tmpEpdRecordString);
        final Long _tmpLastDownloaded;
        if (_cursor.isNull(_cursorIndexOfLastDownloaded)) {
          _tmpLastDownloaded = null;
        } else {
          _tmpLastDownloaded = _cursor.getLong(_cursorIndexOfLastDownloaded);
        }
        _item.setLastDownloaded(_tmpLastDownloaded);
        _result.add(_item);
      }
      // Only rows that passed the status filter are in the list; an empty list means no order
      // matched.
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when a row fails to map, so
      // neither is left open after an exception.
      _cursor.close();
      _statement.release();
    }
  }
}
