/*
 * Opens, checks and maintains a single SQLite database of sixteen tables through the Room library,
 * as the concrete subclass of AppDatabase. createOpenHelper gives RoomOpenHelper an anonymous
 * delegate that creates, drops, opens and validates the schema, then wraps it in a
 * SupportSQLiteOpenHelper built by the configured factory. Room calls that delegate when the file
 * is first created, when its version changes and on every open. The delegate,
 * createInvalidationTracker and clearAllTables each list the same sixteen tables, so a table added
 * to one list must be added to the others. The five DAO getters each build one implementation on
 * first use and share it with every later caller.
 */
package com.rennonex.android.downloads;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.rennonex.android.reportit.domain.EduDocsDao;
import com.rennonex.android.reportit.domain.EduDocsDao_Impl;
import com.rennonex.android.reportit.domain.MarketAppDao;
import com.rennonex.android.reportit.domain.MarketAppDao_Impl;
import com.rennonex.android.reportit.domain.ReportItDao;
import com.rennonex.android.reportit.domain.ReportItDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO is cached in a volatile field. The getters fill these fields under a lock on this
 * database, so every caller after the first receives the same instance. All the schema hooks live
 * in the delegate that createOpenHelper builds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Stays null until mediaDao() first runs. It is volatile so that a thread reading a non-null
  // value on the unlocked fast path also sees a fully constructed MediaDao_Impl.
  private volatile MediaDao _mediaDao;

  // Cache for reportidDao(). It follows the same null-until-first-call and volatile publication
  // rule as _mediaDao.
  private volatile ReportItDao _reportItDao;

  // Cache for marketAppDao(). It is written only inside the synchronized block of that getter.
  private volatile MarketAppDao _marketAppDao;

  // Cache for eduDocsDao(). It is written only inside the synchronized block of that getter.
  private volatile EduDocsDao _eduDocsDao;

  // Cache for appDao(). It is written only inside the synchronized block of that getter.
  private volatile AppDao _appDao;

  // RoomDatabase calls this during initialisation with the builder's configuration, and the helper
  // returned here is what getOpenHelper() hands out afterwards. No connection is made here. SQLite
  // opens the file only when a readable or writable database is first requested, and at that point
  // the delegate below decides whether to create, migrate or just check the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version, 3, is compared with the version stored in the file. A new file gets
    // createAllTables and then onCreate. An older file runs onPreMigrate, the builder's migrations
    // and then onPostMigrate. If no migration path exists and the builder permits it,
    // dropAllTables runs and then createAllTables. After migrating or recreating, onValidateSchema
    // must report a match or the open fails.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Creates every table in one pass using IF NOT EXISTS. RoomOpenHelper runs this for a new
      // file and again after a destructive drop. Each statement must agree column for column with
      // the TableInfo built in onValidateSchema. A difference in name, declared type, NOT NULL or
      // key position there makes validation fail on the next check.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT, so SQLite records the highest id ever issued in sqlite_sequence and
        // never hands it out again, even after rows are deleted. RecordId, MediaType and albumId
        // are NOT NULL with no default, so an insert must supply all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `RecordId` INTEGER NOT NULL, `MediaType` INTEGER NOT NULL, `Title` TEXT, `Title2` TEXT, `FileName` TEXT, `EntryDateTime` TEXT, `albumId` INTEGER NOT NULL, `AlbumTitle` TEXT)");
        // Keyed by the text column rCategoryId, so an insert that repeats an existing rCategoryId
        // conflicts with the key. title may be null, but isRegistrationNumberNeeded may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reportcategories` (`title` TEXT, `rCategoryId` TEXT NOT NULL, `isRegistrationNumberNeeded` INTEGER NOT NULL, PRIMARY KEY(`rCategoryId`))");
        // rCategoryId is a plain nullable column with no foreign key. A subcategory can therefore
        // name a category that does not exist in reportcategories, and only rSubCategoryId must be
        // unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reportsubcategories` (`rCategoryId` TEXT, `rSubCategoryId` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`rSubCategoryId`))");
        // All three columns are NOT NULL, and the text recordId is the key. An insert with a null
        // rCategoryId or Content fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `predefinetext` (`recordId` TEXT NOT NULL, `rCategoryId` TEXT NOT NULL, `Content` TEXT NOT NULL, PRIMARY KEY(`recordId`))");
        // countryId is the text key. The country name and PhoneCode may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`country` TEXT, `countryId` TEXT NOT NULL, `PhoneCode` TEXT, PRIMARY KEY(`countryId`))");
        // A two-column table keyed by stateId. It has no column that links a state to a row in
        // countries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `states` (`title` TEXT, `stateId` TEXT NOT NULL, PRIMARY KEY(`stateId`))");
        // recordId is AUTOINCREMENT, and every one of the other 25 columns is NOT NULL. For
        // example, a row whose strPic3 is null is rejected by SQLite, so unused picture slots must
        // hold a non-null value. The last three integer columns are required in the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offlinereport` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `strToken` TEXT NOT NULL, `strDeviceToken` TEXT NOT NULL, `strDoPostAsAnonymous` TEXT NOT NULL, `strRCategoryId` TEXT NOT NULL, `strRCategoryTitle` TEXT NOT NULL, `strRSubCategoryId` TEXT NOT NULL, `strRSubCategoryTitle` TEXT NOT NULL, `strRegistrationNumber` TEXT NOT NULL, `strPredefineContent` TEXT NOT NULL, `strLatitude` TEXT NOT NULL, `strLongitude` TEXT NOT NULL, `strCountryId` TEXT NOT NULL, `strStateId` TEXT NOT NULL, `strCityId` TEXT NOT NULL, `strAreaId` TEXT NOT NULL, `strPic0` TEXT NOT NULL, `strPic1` TEXT NOT NULL, `strPic2` TEXT NOT NULL, `strPic3` TEXT NOT NULL, `strPic4` TEXT NOT NULL, `strPic5` TEXT NOT NULL, `strPictureJson` TEXT NOT NULL, `isUploading` INTEGER NOT NULL, `uploadingPercent` INTEGER NOT NULL, `uploadingNumber` INTEGER NOT NULL)");
        // Only id is required, and it is AUTOINCREMENT. The other 23 columns, including the four
        // path columns after the media lists, are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadedContent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ArticleId` TEXT, `VAlbumId` TEXT, `PAlbumId` TEXT, `EventId` TEXT, `Latitude` TEXT, `Longitude` TEXT, `StartDate` TEXT, `EndDate` TEXT, `CategoryId` TEXT, `Title` TEXT, `Content` TEXT, `EntryDateTime` TEXT, `MenuId` TEXT, `sectionType` TEXT, `iconFile` TEXT, `PDFs` TEXT, `Photos` TEXT, `Audio` TEXT, `videos` TEXT, `PDFsPath` TEXT, `PhotosPath` TEXT, `AudioPath` TEXT, `VideoPath` TEXT)");
        // ProfileId is declared INTEGER and made the key through a table constraint with no NOT
        // NULL. In SQLite such a column is an alias for the rowid, so an insert with a null
        // ProfileId receives a fresh rowid rather than a null key. The other 39 columns are all
        // nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collectionCenter` (`ProfileId` INTEGER, `Address` TEXT, `Area` TEXT, `AreaId` TEXT, `City` TEXT, `CityId` TEXT, `Code` TEXT, `Content` TEXT, `Country` TEXT, `CountryId` TEXT, `Email` TEXT, `FacebookURL` TEXT, `FileName` TEXT, `Header` TEXT, `IsFeatured` INTEGER, `IsFileNameFromDefaultImage` INTEGER, `Latitude` TEXT, `Longitude` TEXT, `OriginalThumbFileName` TEXT, `PCategoryId` TEXT, `PCategoryTitle` TEXT, `PSubCategoryId` TEXT, `PSubCategoryTitle` TEXT, `ParentProfileId` TEXT, `Phone` TEXT, `ProfileBadge` TEXT, `ProfileBadgeMessage` TEXT, `ProfileBadgeTitle` TEXT, `PushNotificationOnOff` INTEGER, `RegisterDateTime` TEXT, `State` TEXT, `stateId` TEXT, `Status` INTEGER, `StatusTitle` TEXT, `ThumbFileName` TEXT, `Title` TEXT, `ViewCount` INTEGER, `Website` TEXT, `WhatsApp` TEXT, `FileNameLocalPath` TEXT, PRIMARY KEY(`ProfileId`))");
        // MenuId is the required integer key, and ProfileId is the only other required column. The
        // Do and Is columns are nullable INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadedRecords` (`MenuId` INTEGER NOT NULL, `ProfileId` TEXT NOT NULL, `PCategoryId` TEXT, `PCategoryTitle` TEXT, `SectionType` TEXT, `SectionTypeTitle` TEXT, `Title` TEXT, `URL` TEXT, `FileName` TEXT, `fileNameLocalPath` TEXT, `DoAllowLikesAndComments` INTEGER, `DoAllowProfileRegistration` INTEGER, `DoHideDateTime` INTEGER, `DoShowCategoryIcons` INTEGER, `DoShowInWeb` INTEGER, `DoShowOneListing` INTEGER, `DoShowSearchOption` INTEGER, `DoShowStateListFirst` INTEGER, `InfoMessage` TEXT, `IsOfflineSupport` INTEGER, `IsPaidProfileRegistration` INTEGER, `IsSubCatListAvailableBeforeProfile` INTEGER, PRIMARY KEY(`MenuId`))");
        // BFCategoryId is the required integer key. ProductCount and LastDownloaded are nullable
        // INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `productcategories` (`BFCategoryId` INTEGER NOT NULL, `title` TEXT, `imageFile` TEXT, `ImageFileLocal` TEXT, `ProductCount` INTEGER, `LastDownloaded` INTEGER, PRIMARY KEY(`BFCategoryId`))");
        // Keyed by BFSubCategoryId. BFCategoryId is a required INTEGER with no foreign key, so a
        // subcategory may point at a category id that is absent from productcategories.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `productsubcategories` (`BFSubCategoryId` INTEGER NOT NULL, `BFCategoryId` INTEGER NOT NULL, `Title` TEXT, `Tags` TEXT, `ImageFile` TEXT, `ImageFileLocal` TEXT, PRIMARY KEY(`BFSubCategoryId`))");
        // SellingPrice and CompetitorYouSavedPrice are REAL, and the other price fields are TEXT.
        // BFCategoryId and BFSubCategoryId are declared TEXT here, while the two category tables
        // declare them INTEGER. Validation checks each table on its own, so each declaration must
        // stay as written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`BFProductId` INTEGER NOT NULL, `ReferenceCode` TEXT, `Title` TEXT, `Details` TEXT, `Quantity` TEXT, `SellingPrice` REAL, `SellingPriceFormatted` TEXT, `EntryDateTime` TEXT, `Batch` INTEGER, `ImageFileLocal` TEXT, `UnitId` TEXT, `UnitTitle` TEXT, `UnitFullName` TEXT, `CompetitorId` TEXT, `CompetitorTitle` TEXT, `CompetitorSellingPrice` TEXT, `CompetitorSellingPriceFormatted` TEXT, `CompetitorYouSavedPrice` REAL, `CompetitorYouSavedPriceFormatted` TEXT, `CompetitorLastUpdateDateTime` TEXT, `BFCategoryId` TEXT, `BFSubCategoryId` TEXT, `SPCategoryTitle` TEXT, `SPSubCategoryTitle` TEXT, `LastDownloaded` INTEGER, PRIMARY KEY(`BFProductId`))");
        // BFOrderId is the key. PickupOrDelivery and PickupOrDeliveryTitle are the only other NOT
        // NULL columns. The columns whose names end in String are plain TEXT, so any structure
        // inside them is up to the code that writes and reads them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`BFOrderId` INTEGER NOT NULL, `PaymentOption` TEXT, `PaymentOptionTitle` TEXT, `ReferenceCode` TEXT, `CLCDailyPackageNo` TEXT, `CLCFees` REAL, `CLCFeesFormatted` TEXT, `PGFees` REAL, `PGFeesFormatted` TEXT, `ProductTotalAmount` TEXT, `ProductTotalAmountFormatted` TEXT, `TotalPrice` TEXT, `TotalPriceFormatted` TEXT, `PaidAmount` TEXT, `PaidAmountFormatted` TEXT, `PendingAmount` TEXT, `PendingAmountFormatted` TEXT, `IsFullPaid` INTEGER, `PickupDate` TEXT, `AuthorizationCode` TEXT, `EntryDateTime` TEXT, `LastUpdateDateTime` TEXT, `DeliveryDate` TEXT, `DeliveryFeesFormatted` TEXT, `PickupOrDelivery` TEXT NOT NULL, `PickupOrDeliveryTitle` TEXT NOT NULL, `OnlyStatus` TEXT, `statusRecordString` TEXT, `productRecordsString` TEXT, `competitorRecordString` TEXT, `collectionCenterItemString` TEXT, `collectionCenterImage` TEXT, `paymentGatewayRecordString` TEXT, `customerRecordImage` TEXT, `customerRecordString` TEXT, `orderCurrencyString` TEXT, `DeliveryLocationRecordString` TEXT, `pickupDeliveryContactItemString` TEXT, `EPDRecordString` TEXT, `LastDownloaded1` INTEGER, PRIMARY KEY(`BFOrderId`))");
        // Keyed and required by the text qrCode. Every other column, including the integer status,
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `idcards` (`qrCode` TEXT NOT NULL, `cardPath` TEXT, `cardPathLocal` TEXT, `cardPathBack` TEXT, `cardPathBackLocal` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `status` INTEGER, `message` TEXT, PRIMARY KEY(`qrCode`))");
        // id is a required INTEGER key without AUTOINCREMENT. Unlike media, SQLite may reuse an id
        // once the row holding the highest id has been deleted. catecoryid is spelled exactly as
        // validation expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offlinecontent` (`id` INTEGER NOT NULL, `menuid` TEXT, `catecoryid` TEXT, `sectionType` TEXT, `response` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. Its single row holds the identity hash that later opens
        // compare with the first hash string passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps this table at one row under the fixed id, so running it again
        // after a destructive recreation overwrites the row instead of adding one. This literal
        // must equal the first hash argument of RoomOpenHelper, or the next open reports an
        // identity mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '804a3491033f8945ca2a590b1896f0b1')");
      }

      // Runs when RoomOpenHelper recreates the schema destructively. It drops the sixteen data
      // tables but not room_master_table, whose row createAllTables then replaces. IF EXISTS lets
      // it succeed on a file where some tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `media`");
        _db.execSQL("DROP TABLE IF EXISTS `reportcategories`");
        _db.execSQL("DROP TABLE IF EXISTS `reportsubcategories`");
        _db.execSQL("DROP TABLE IF EXISTS `predefinetext`");
        _db.execSQL("DROP TABLE IF EXISTS `countries`");
        _db.execSQL("DROP TABLE IF EXISTS `states`");
        _db.execSQL("DROP TABLE IF EXISTS `offlinereport`");
        _db.execSQL("DROP TABLE IF EXISTS `downloadedContent`");
        _db.execSQL("DROP TABLE IF EXISTS `collectionCenter`");
        _db.execSQL("DROP TABLE IF EXISTS `downloadedRecords`");
        _db.execSQL("DROP TABLE IF EXISTS `productcategories`");
        _db.execSQL("DROP TABLE IF EXISTS `productsubcategories`");
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `orders`");
        _db.execSQL("DROP TABLE IF EXISTS `idcards`");
        _db.execSQL("DROP TABLE IF EXISTS `offlinecontent`");
        // mCallbacks is RoomDatabase's list of builder callbacks and can be null when none were
        // registered. The loop reads the size once and notifies callbacks in list order, only
        // after every table has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables and the identity row are
      // written. Builder callbacks can therefore add starting rows to tables that already exist
      // and are empty.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open after the identity check. mDatabase must be assigned first, because
      // internalInitInvalidationTracker and any callback work through that connection. The tracker
      // setup on the connection is what later lets observers learn about writes to the tables
      // named in createInvalidationTracker.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        // Builder callbacks run last, after the tracker is ready, so any writes they make on open
        // are already tracked.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the migration steps. DBUtil.dropFtsSyncTriggers removes any full-text-search
      // sync triggers present in the file so they do not fire while a migration rewrites tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty. createInvalidationTracker registers no full-text shadow tables and no views,
      // so there is nothing to rebuild once migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks, after migrations or after creating tables in a file that already had a schema,
      // that the live file matches the expected schema. For each table in creation order, it
      // builds the expected TableInfo, reads the live one, and returns at the first difference
      // with a false result. That result names the table and its entity class and prints the
      // Expected and Found descriptions. RoomOpenHelper turns a false result into an error that
      // stops the open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 9 matches the nine media columns. Each Column takes a name, a declared
        // type, a NOT NULL flag and a primary-key position. Position 1 marks the first and here
        // only key column, and 0 marks a non-key column, so id alone forms the key.
        final HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(9);
        _columnsMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMedia.put("RecordId", new TableInfo.Column("RecordId", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("MediaType", new TableInfo.Column("MediaType", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, 1));
        _columnsMedia.put("Title2", new TableInfo.Column("Title2", "TEXT", false, 0, null, 1));
        _columnsMedia.put("FileName", new TableInfo.Column("FileName", "TEXT", false, 0, null, 1));
        _columnsMedia.put("EntryDateTime", new TableInfo.Column("EntryDateTime", "TEXT", false, 0, null, 1));
        _columnsMedia.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("AlbumTitle", new TableInfo.Column("AlbumTitle", "TEXT", false, 0, null, 1));
        // Both sets are empty because media declares no foreign keys or indices. An index added to
        // the table in SQL without being listed here would make the comparison below unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedia = new TableInfo("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
        // TableInfo.read inspects the live file. For a table missing from the file it finds no
        // columns, and that result never equals the expected info.
        final TableInfo _existingMedia = TableInfo.read(_db, "media");
        // For example, if the installed file lacked AlbumTitle, the found info would hold eight
        // columns against nine expected. equals would then be false, and the method would return
        // here without checking the remaining fifteen tables.
        if (! _infoMedia.equals(_existingMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "media(com.rennonex.android.downloads.Media).\n"
                  + " Expected:\n" + _infoMedia + "\n"
                  + " Found:\n" + _existingMedia);
        }
        // rCategoryId has key position 1 and a NOT NULL flag of true, mirroring the NOT NULL on
        // the key in createAllTables. Removing that NOT NULL in only one of the two places fails
        // this check.
        final HashMap<String, TableInfo.Column> _columnsReportcategories = new HashMap<String, TableInfo.Column>(3);
        _columnsReportcategories.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsReportcategories.put("rCategoryId", new TableInfo.Column("rCategoryId", "TEXT", true, 1, null, 1));
        _columnsReportcategories.put("isRegistrationNumberNeeded", new TableInfo.Column("isRegistrationNumberNeeded", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportcategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportcategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportcategories = new TableInfo("reportcategories", _columnsReportcategories, _foreignKeysReportcategories, _indicesReportcategories);
        final TableInfo _existingReportcategories = TableInfo.read(_db, "reportcategories");
        if (! _infoReportcategories.equals(_existingReportcategories)) {
          return new RoomOpenHelper.ValidationResult(false, "reportcategories(com.rennonex.android.reportit.model.ReportCategories).\n"
                  + " Expected:\n" + _infoReportcategories + "\n"
                  + " Found:\n" + _existingReportcategories);
        }
        // Only rSubCategoryId is both required and keyed. rCategoryId is optional here, just as it
        // is in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsReportsubcategories = new HashMap<String, TableInfo.Column>(3);
        _columnsReportsubcategories.put("rCategoryId", new TableInfo.Column("rCategoryId", "TEXT", false, 0, null, 1));
        _columnsReportsubcategories.put("rSubCategoryId", new TableInfo.Column("rSubCategoryId", "TEXT", true, 1, null, 1));
        _columnsReportsubcategories.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportsubcategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportsubcategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportsubcategories = new TableInfo("reportsubcategories", _columnsReportsubcategories, _foreignKeysReportsubcategories, _indicesReportsubcategories);
        final TableInfo _existingReportsubcategories = TableInfo.read(_db, "reportsubcategories");
        if (! _infoReportsubcategories.equals(_existingReportsubcategories)) {
          return new RoomOpenHelper.ValidationResult(false, "reportsubcategories(com.rennonex.android.reportit.model.ReportSubCategories).\n"
                  + " Expected:\n" + _infoReportsubcategories + "\n"
                  + " Found:\n" + _existingReportsubcategories);
        }
        // All three columns are flagged NOT NULL, matching the three NOT NULL clauses of the
        // predefinetext table.
        final HashMap<String, TableInfo.Column> _columnsPredefinetext = new HashMap<String, TableInfo.Column>(3);
        _columnsPredefinetext.put("recordId", new TableInfo.Column("recordId", "TEXT", true, 1, null, 1));
        _columnsPredefinetext.put("rCategoryId", new TableInfo.Column("rCategoryId", "TEXT", true, 0, null, 1));
        _columnsPredefinetext.put("Content", new TableInfo.Column("Content", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPredefinetext = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPredefinetext = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPredefinetext = new TableInfo("predefinetext", _columnsPredefinetext, _foreignKeysPredefinetext, _indicesPredefinetext);
        final TableInfo _existingPredefinetext = TableInfo.read(_db, "predefinetext");
        if (! _infoPredefinetext.equals(_existingPredefinetext)) {
          return new RoomOpenHelper.ValidationResult(false, "predefinetext(com.rennonex.android.reportit.model.ReportPredefine).\n"
                  + " Expected:\n" + _infoPredefinetext + "\n"
                  + " Found:\n" + _existingPredefinetext);
        }
        // The key countryId is the only required column. country and PhoneCode are optional, as in
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCountries = new HashMap<String, TableInfo.Column>(3);
        _columnsCountries.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsCountries.put("countryId", new TableInfo.Column("countryId", "TEXT", true, 1, null, 1));
        _columnsCountries.put("PhoneCode", new TableInfo.Column("PhoneCode", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountries = new TableInfo("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries);
        final TableInfo _existingCountries = TableInfo.read(_db, "countries");
        if (! _infoCountries.equals(_existingCountries)) {
          return new RoomOpenHelper.ValidationResult(false, "countries(com.rennonex.android.model.ParseSearchCountry).\n"
                  + " Expected:\n" + _infoCountries + "\n"
                  + " Found:\n" + _existingCountries);
        }
        // The capacity of 2 matches the two columns, title and stateId.
        final HashMap<String, TableInfo.Column> _columnsStates = new HashMap<String, TableInfo.Column>(2);
        _columnsStates.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsStates.put("stateId", new TableInfo.Column("stateId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStates = new TableInfo("states", _columnsStates, _foreignKeysStates, _indicesStates);
        final TableInfo _existingStates = TableInfo.read(_db, "states");
        if (! _infoStates.equals(_existingStates)) {
          return new RoomOpenHelper.ValidationResult(false, "states(com.rennonex.android.model.ParseSearchState).\n"
                  + " Expected:\n" + _infoStates + "\n"
                  + " Found:\n" + _existingStates);
        }
        // 26 entries: recordId plus 25 required columns. Making any one of them nullable in the
        // entity without changing the CREATE statement shows up here as a NOT NULL mismatch.
        final HashMap<String, TableInfo.Column> _columnsOfflinereport = new HashMap<String, TableInfo.Column>(26);
        _columnsOfflinereport.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 1, null, 1));
        _columnsOfflinereport.put("strToken", new TableInfo.Column("strToken", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strDeviceToken", new TableInfo.Column("strDeviceToken", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strDoPostAsAnonymous", new TableInfo.Column("strDoPostAsAnonymous", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strRCategoryId", new TableInfo.Column("strRCategoryId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strRCategoryTitle", new TableInfo.Column("strRCategoryTitle", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strRSubCategoryId", new TableInfo.Column("strRSubCategoryId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strRSubCategoryTitle", new TableInfo.Column("strRSubCategoryTitle", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strRegistrationNumber", new TableInfo.Column("strRegistrationNumber", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPredefineContent", new TableInfo.Column("strPredefineContent", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strLatitude", new TableInfo.Column("strLatitude", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strLongitude", new TableInfo.Column("strLongitude", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strCountryId", new TableInfo.Column("strCountryId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strStateId", new TableInfo.Column("strStateId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strCityId", new TableInfo.Column("strCityId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strAreaId", new TableInfo.Column("strAreaId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic0", new TableInfo.Column("strPic0", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic1", new TableInfo.Column("strPic1", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic2", new TableInfo.Column("strPic2", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic3", new TableInfo.Column("strPic3", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic4", new TableInfo.Column("strPic4", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic5", new TableInfo.Column("strPic5", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPictureJson", new TableInfo.Column("strPictureJson", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("isUploading", new TableInfo.Column("isUploading", "INTEGER", true, 0, null, 1));
        _columnsOfflinereport.put("uploadingPercent", new TableInfo.Column("uploadingPercent", "INTEGER", true, 0, null, 1));
        _columnsOfflinereport.put("uploadingNumber", new TableInfo.Column("uploadingNumber", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflinereport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflinereport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflinereport = new TableInfo("offlinereport", _columnsOfflinereport, _foreignKeysOfflinereport, _indicesOfflinereport);
        final TableInfo _existingOfflinereport = TableInfo.read(_db, "offlinereport");
        if (! _infoOfflinereport.equals(_existingOfflinereport)) {
          return new RoomOpenHelper.ValidationResult(false, "offlinereport(com.rennonex.android.reportit.model.OfflineReport).\n"
                  + " Expected:\n" + _infoOfflinereport + "\n"
                  + " Found:\n" + _existingOfflinereport);
        }
        // 24 entries, with only id flagged NOT NULL. This matches a CREATE statement in which
        // every other column is nullable.
        final HashMap<String, TableInfo.Column> _columnsDownloadedContent = new HashMap<String, TableInfo.Column>(24);
        _columnsDownloadedContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDownloadedContent.put("ArticleId", new TableInfo.Column("ArticleId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("VAlbumId", new TableInfo.Column("VAlbumId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("PAlbumId", new TableInfo.Column("PAlbumId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("EventId", new TableInfo.Column("EventId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Latitude", new TableInfo.Column("Latitude", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Longitude", new TableInfo.Column("Longitude", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("StartDate", new TableInfo.Column("StartDate", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("EndDate", new TableInfo.Column("EndDate", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("CategoryId", new TableInfo.Column("CategoryId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Content", new TableInfo.Column("Content", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("EntryDateTime", new TableInfo.Column("EntryDateTime", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("MenuId", new TableInfo.Column("MenuId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("sectionType", new TableInfo.Column("sectionType", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("iconFile", new TableInfo.Column("iconFile", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("PDFs", new TableInfo.Column("PDFs", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Photos", new TableInfo.Column("Photos", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Audio", new TableInfo.Column("Audio", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("PDFsPath", new TableInfo.Column("PDFsPath", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("PhotosPath", new TableInfo.Column("PhotosPath", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("AudioPath", new TableInfo.Column("AudioPath", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("VideoPath", new TableInfo.Column("VideoPath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedContent = new TableInfo("downloadedContent", _columnsDownloadedContent, _foreignKeysDownloadedContent, _indicesDownloadedContent);
        final TableInfo _existingDownloadedContent = TableInfo.read(_db, "downloadedContent");
        if (! _infoDownloadedContent.equals(_existingDownloadedContent)) {
          return new RoomOpenHelper.ValidationResult(false, "downloadedContent(com.rennonex.android.model.DownloadedContent).\n"
                  + " Expected:\n" + _infoDownloadedContent + "\n"
                  + " Found:\n" + _existingDownloadedContent);
        }
        // ProfileId is the key at position 1 but is flagged nullable, because its CREATE statement
        // omits NOT NULL. The two must change together.
        final HashMap<String, TableInfo.Column> _columnsCollectionCenter = new HashMap<String, TableInfo.Column>(40);
        _columnsCollectionCenter.put("ProfileId", new TableInfo.Column("ProfileId", "INTEGER", false, 1, null, 1));
        _columnsCollectionCenter.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Area", new TableInfo.Column("Area", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("AreaId", new TableInfo.Column("AreaId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("CityId", new TableInfo.Column("CityId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Code", new TableInfo.Column("Code", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Content", new TableInfo.Column("Content", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Country", new TableInfo.Column("Country", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("CountryId", new TableInfo.Column("CountryId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Email", new TableInfo.Column("Email", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("FacebookURL", new TableInfo.Column("FacebookURL", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("FileName", new TableInfo.Column("FileName", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Header", new TableInfo.Column("Header", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("IsFeatured", new TableInfo.Column("IsFeatured", "INTEGER", false, 0, null, 1));
        _columnsCollectionCenter.put("IsFileNameFromDefaultImage", new TableInfo.Column("IsFileNameFromDefaultImage", "INTEGER", false, 0, null, 1));
        _columnsCollectionCenter.put("Latitude", new TableInfo.Column("Latitude", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Longitude", new TableInfo.Column("Longitude", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("OriginalThumbFileName", new TableInfo.Column("OriginalThumbFileName", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("PCategoryId", new TableInfo.Column("PCategoryId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("PCategoryTitle", new TableInfo.Column("PCategoryTitle", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("PSubCategoryId", new TableInfo.Column("PSubCategoryId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("PSubCategoryTitle", new TableInfo.Column("PSubCategoryTitle", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ParentProfileId", new TableInfo.Column("ParentProfileId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Phone", new TableInfo.Column("Phone", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ProfileBadge", new TableInfo.Column("ProfileBadge", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ProfileBadgeMessage", new TableInfo.Column("ProfileBadgeMessage", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ProfileBadgeTitle", new TableInfo.Column("ProfileBadgeTitle", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("PushNotificationOnOff", new TableInfo.Column("PushNotificationOnOff", "INTEGER", false, 0, null, 1));
        _columnsCollectionCenter.put("RegisterDateTime", new TableInfo.Column("RegisterDateTime", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("State", new TableInfo.Column("State", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("stateId", new TableInfo.Column("stateId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, 1));
        _columnsCollectionCenter.put("StatusTitle", new TableInfo.Column("StatusTitle", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ThumbFileName", new TableInfo.Column("ThumbFileName", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ViewCount", new TableInfo.Column("ViewCount", "INTEGER", false, 0, null, 1));
        _columnsCollectionCenter.put("Website", new TableInfo.Column("Website", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("WhatsApp", new TableInfo.Column("WhatsApp", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("FileNameLocalPath", new TableInfo.Column("FileNameLocalPath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionCenter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectionCenter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectionCenter = new TableInfo("collectionCenter", _columnsCollectionCenter, _foreignKeysCollectionCenter, _indicesCollectionCenter);
        final TableInfo _existingCollectionCenter = TableInfo.read(_db, "collectionCenter");
        if (! _infoCollectionCenter.equals(_existingCollectionCenter)) {
          return new RoomOpenHelper.ValidationResult(false, "collectionCenter(com.rennonex.android.model.CollectionCenter).\n"
                  + " Expected:\n" + _infoCollectionCenter + "\n"
                  + " Found:\n" + _existingCollectionCenter);
        }
        // MenuId and ProfileId are the two required columns. All twenty others, the integer flags
        // included, are optional.
        final HashMap<String, TableInfo.Column> _columnsDownloadedRecords = new HashMap<String, TableInfo.Column>(22);
        _columnsDownloadedRecords.put("MenuId", new TableInfo.Column("MenuId", "INTEGER", true, 1, null, 1));
        _columnsDownloadedRecords.put("ProfileId", new TableInfo.Column("ProfileId", "TEXT", true, 0, null, 1));
        _columnsDownloadedRecords.put("PCategoryId", new TableInfo.Column("PCategoryId", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("PCategoryTitle", new TableInfo.Column("PCategoryTitle", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("SectionType", new TableInfo.Column("SectionType", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("SectionTypeTitle", new TableInfo.Column("SectionTypeTitle", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("URL", new TableInfo.Column("URL", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("FileName", new TableInfo.Column("FileName", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("fileNameLocalPath", new TableInfo.Column("fileNameLocalPath", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoAllowLikesAndComments", new TableInfo.Column("DoAllowLikesAndComments", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoAllowProfileRegistration", new TableInfo.Column("DoAllowProfileRegistration", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoHideDateTime", new TableInfo.Column("DoHideDateTime", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoShowCategoryIcons", new TableInfo.Column("DoShowCategoryIcons", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoShowInWeb", new TableInfo.Column("DoShowInWeb", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoShowOneListing", new TableInfo.Column("DoShowOneListing", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoShowSearchOption", new TableInfo.Column("DoShowSearchOption", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoShowStateListFirst", new TableInfo.Column("DoShowStateListFirst", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("InfoMessage", new TableInfo.Column("InfoMessage", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("IsOfflineSupport", new TableInfo.Column("IsOfflineSupport", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("IsPaidProfileRegistration", new TableInfo.Column("IsPaidProfileRegistration", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("IsSubCatListAvailableBeforeProfile", new TableInfo.Column("IsSubCatListAvailableBeforeProfile", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedRecords = new TableInfo("downloadedRecords", _columnsDownloadedRecords, _foreignKeysDownloadedRecords, _indicesDownloadedRecords);
        final TableInfo _existingDownloadedRecords = TableInfo.read(_db, "downloadedRecords");
        if (! _infoDownloadedRecords.equals(_existingDownloadedRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "downloadedRecords(com.rennonex.android.model.DownloadedRecords).\n"
                  + " Expected:\n" + _infoDownloadedRecords + "\n"
                  + " Found:\n" + _existingDownloadedRecords);
        }
        // BFCategoryId is the required key. The other five columns are optional, matching the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsProductcategories = new HashMap<String, TableInfo.Column>(6);
        _columnsProductcategories.put("BFCategoryId", new TableInfo.Column("BFCategoryId", "INTEGER", true, 1, null, 1));
        _columnsProductcategories.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsProductcategories.put("imageFile", new TableInfo.Column("imageFile", "TEXT", false, 0, null, 1));
        _columnsProductcategories.put("ImageFileLocal", new TableInfo.Column("ImageFileLocal", "TEXT", false, 0, null, 1));
        _columnsProductcategories.put("ProductCount", new TableInfo.Column("ProductCount", "INTEGER", false, 0, null, 1));
        _columnsProductcategories.put("LastDownloaded", new TableInfo.Column("LastDownloaded", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductcategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductcategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductcategories = new TableInfo("productcategories", _columnsProductcategories, _foreignKeysProductcategories, _indicesProductcategories);
        final TableInfo _existingProductcategories = TableInfo.read(_db, "productcategories");
        if (! _infoProductcategories.equals(_existingProductcategories)) {
          return new RoomOpenHelper.ValidationResult(false, "productcategories(com.rennonex.android.reportit.model.ProductCategory).\n"
                  + " Expected:\n" + _infoProductcategories + "\n"
                  + " Found:\n" + _existingProductcategories);
        }
        // BFCategoryId is a required INTEGER here. The products check below expects a nullable
        // TEXT column with the same name, and each table is compared only against its own expected
        // info.
        final HashMap<String, TableInfo.Column> _columnsProductsubcategories = new HashMap<String, TableInfo.Column>(6);
        _columnsProductsubcategories.put("BFSubCategoryId", new TableInfo.Column("BFSubCategoryId", "INTEGER", true, 1, null, 1));
        _columnsProductsubcategories.put("BFCategoryId", new TableInfo.Column("BFCategoryId", "INTEGER", true, 0, null, 1));
        _columnsProductsubcategories.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, 1));
        _columnsProductsubcategories.put("Tags", new TableInfo.Column("Tags", "TEXT", false, 0, null, 1));
        _columnsProductsubcategories.put("ImageFile", new TableInfo.Column("ImageFile", "TEXT", false, 0, null, 1));
        _columnsProductsubcategories.put("ImageFileLocal", new TableInfo.Column("ImageFileLocal", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductsubcategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductsubcategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductsubcategories = new TableInfo("productsubcategories", _columnsProductsubcategories, _foreignKeysProductsubcategories, _indicesProductsubcategories);
        final TableInfo _existingProductsubcategories = TableInfo.read(_db, "productsubcategories");
        if (! _infoProductsubcategories.equals(_existingProductsubcategories)) {
          return new RoomOpenHelper.ValidationResult(false, "productsubcategories(com.rennonex.android.reportit.model.ProductSubCategory).\n"
                  + " Expected:\n" + _infoProductsubcategories + "\n"
                  + " Found:\n" + _existingProductsubcategories);
        }
        // 25 entries. The two REAL price columns must keep that type, and BFCategoryId and
        // BFSubCategoryId are expected as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(25);
        _columnsProducts.put("BFProductId", new TableInfo.Column("BFProductId", "INTEGER", true, 1, null, 1));
        _columnsProducts.put("ReferenceCode", new TableInfo.Column("ReferenceCode", "TEXT", false, 0, null, 1));
        _columnsProducts.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, 1));
        _columnsProducts.put("Details", new TableInfo.Column("Details", "TEXT", false, 0, null, 1));
        _columnsProducts.put("Quantity", new TableInfo.Column("Quantity", "TEXT", false, 0, null, 1));
        _columnsProducts.put("SellingPrice", new TableInfo.Column("SellingPrice", "REAL", false, 0, null, 1));
        _columnsProducts.put("SellingPriceFormatted", new TableInfo.Column("SellingPriceFormatted", "TEXT", false, 0, null, 1));
        _columnsProducts.put("EntryDateTime", new TableInfo.Column("EntryDateTime", "TEXT", false, 0, null, 1));
        _columnsProducts.put("Batch", new TableInfo.Column("Batch", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("ImageFileLocal", new TableInfo.Column("ImageFileLocal", "TEXT", false, 0, null, 1));
        _columnsProducts.put("UnitId", new TableInfo.Column("UnitId", "TEXT", false, 0, null, 1));
        _columnsProducts.put("UnitTitle", new TableInfo.Column("UnitTitle", "TEXT", false, 0, null, 1));
        _columnsProducts.put("UnitFullName", new TableInfo.Column("UnitFullName", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorId", new TableInfo.Column("CompetitorId", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorTitle", new TableInfo.Column("CompetitorTitle", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorSellingPrice", new TableInfo.Column("CompetitorSellingPrice", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorSellingPriceFormatted", new TableInfo.Column("CompetitorSellingPriceFormatted", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorYouSavedPrice", new TableInfo.Column("CompetitorYouSavedPrice", "REAL", false, 0, null, 1));
        _columnsProducts.put("CompetitorYouSavedPriceFormatted", new TableInfo.Column("CompetitorYouSavedPriceFormatted", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorLastUpdateDateTime", new TableInfo.Column("CompetitorLastUpdateDateTime", "TEXT", false, 0, null, 1));
        _columnsProducts.put("BFCategoryId", new TableInfo.Column("BFCategoryId", "TEXT", false, 0, null, 1));
        _columnsProducts.put("BFSubCategoryId", new TableInfo.Column("BFSubCategoryId", "TEXT", false, 0, null, 1));
        _columnsProducts.put("SPCategoryTitle", new TableInfo.Column("SPCategoryTitle", "TEXT", false, 0, null, 1));
        _columnsProducts.put("SPSubCategoryTitle", new TableInfo.Column("SPSubCategoryTitle", "TEXT", false, 0, null, 1));
        _columnsProducts.put("LastDownloaded", new TableInfo.Column("LastDownloaded", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (! _infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.rennonex.android.reportit.model.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // 40 entries. Apart from the key, only PickupOrDelivery and PickupOrDeliveryTitle are
        // flagged NOT NULL, matching the two NOT NULL clauses of the orders table.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(40);
        _columnsOrders.put("BFOrderId", new TableInfo.Column("BFOrderId", "INTEGER", true, 1, null, 1));
        _columnsOrders.put("PaymentOption", new TableInfo.Column("PaymentOption", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PaymentOptionTitle", new TableInfo.Column("PaymentOptionTitle", "TEXT", false, 0, null, 1));
        _columnsOrders.put("ReferenceCode", new TableInfo.Column("ReferenceCode", "TEXT", false, 0, null, 1));
        _columnsOrders.put("CLCDailyPackageNo", new TableInfo.Column("CLCDailyPackageNo", "TEXT", false, 0, null, 1));
        _columnsOrders.put("CLCFees", new TableInfo.Column("CLCFees", "REAL", false, 0, null, 1));
        _columnsOrders.put("CLCFeesFormatted", new TableInfo.Column("CLCFeesFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PGFees", new TableInfo.Column("PGFees", "REAL", false, 0, null, 1));
        _columnsOrders.put("PGFeesFormatted", new TableInfo.Column("PGFeesFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("ProductTotalAmount", new TableInfo.Column("ProductTotalAmount", "TEXT", false, 0, null, 1));
        _columnsOrders.put("ProductTotalAmountFormatted", new TableInfo.Column("ProductTotalAmountFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("TotalPrice", new TableInfo.Column("TotalPrice", "TEXT", false, 0, null, 1));
        _columnsOrders.put("TotalPriceFormatted", new TableInfo.Column("TotalPriceFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PaidAmount", new TableInfo.Column("PaidAmount", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PaidAmountFormatted", new TableInfo.Column("PaidAmountFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PendingAmount", new TableInfo.Column("PendingAmount", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PendingAmountFormatted", new TableInfo.Column("PendingAmountFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("IsFullPaid", new TableInfo.Column("IsFullPaid", "INTEGER", false, 0, null, 1));
        _columnsOrders.put("PickupDate", new TableInfo.Column("PickupDate", "TEXT", false, 0, null, 1));
        _columnsOrders.put("AuthorizationCode", new TableInfo.Column("AuthorizationCode", "TEXT", false, 0, null, 1));
        _columnsOrders.put("EntryDateTime", new TableInfo.Column("EntryDateTime", "TEXT", false, 0, null, 1));
        _columnsOrders.put("LastUpdateDateTime", new TableInfo.Column("LastUpdateDateTime", "TEXT", false, 0, null, 1));
        _columnsOrders.put("DeliveryDate", new TableInfo.Column("DeliveryDate", "TEXT", false, 0, null, 1));
        _columnsOrders.put("DeliveryFeesFormatted", new TableInfo.Column("DeliveryFeesFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PickupOrDelivery", new TableInfo.Column("PickupOrDelivery", "TEXT", true, 0, null, 1));
        _columnsOrders.put("PickupOrDeliveryTitle", new TableInfo.Column("PickupOrDeliveryTitle", "TEXT", true, 0, null, 1));
        _columnsOrders.put("OnlyStatus", new TableInfo.Column("OnlyStatus", "TEXT", false, 0, null, 1));
        _columnsOrders.put("statusRecordString", new TableInfo.Column("statusRecordString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("productRecordsString", new TableInfo.Column("productRecordsString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("competitorRecordString", new TableInfo.Column("competitorRecordString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("collectionCenterItemString", new TableInfo.Column("collectionCenterItemString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("collectionCenterImage", new TableInfo.Column("collectionCenterImage", "TEXT", false, 0, null, 1));
        _columnsOrders.put("paymentGatewayRecordString", new TableInfo.Column("paymentGatewayRecordString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("customerRecordImage", new TableInfo.Column("customerRecordImage", "TEXT", false, 0, null, 1));
        _columnsOrders.put("customerRecordString", new TableInfo.Column("customerRecordString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("orderCurrencyString", new TableInfo.Column("orderCurrencyString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("DeliveryLocationRecordString", new TableInfo.Column("DeliveryLocationRecordString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("pickupDeliveryContactItemString", new TableInfo.Column("pickupDeliveryContactItemString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("EPDRecordString", new TableInfo.Column("EPDRecordString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("LastDownloaded1", new TableInfo.Column("LastDownloaded1", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(_db, "orders");
        if (! _infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.rennonex.android.reportit.model.OrderItem).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // qrCode is both the key and required, so every row must carry a qrCode value. The nine
        // other columns are optional.
        final HashMap<String, TableInfo.Column> _columnsIdcards = new HashMap<String, TableInfo.Column>(10);
        _columnsIdcards.put("qrCode", new TableInfo.Column("qrCode", "TEXT", true, 1, null, 1));
        _columnsIdcards.put("cardPath", new TableInfo.Column("cardPath", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("cardPathLocal", new TableInfo.Column("cardPathLocal", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("cardPathBack", new TableInfo.Column("cardPathBack", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("cardPathBackLocal", new TableInfo.Column("cardPathBackLocal", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        _columnsIdcards.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIdcards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIdcards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIdcards = new TableInfo("idcards", _columnsIdcards, _foreignKeysIdcards, _indicesIdcards);
        final TableInfo _existingIdcards = TableInfo.read(_db, "idcards");
        if (! _infoIdcards.equals(_existingIdcards)) {
          return new RoomOpenHelper.ValidationResult(false, "idcards(com.rennonex.android.edudocs.IDCard).\n"
                  + " Expected:\n" + _infoIdcards + "\n"
                  + " Found:\n" + _existingIdcards);
        }
        // Five entries. Column names are compared as written, so catecoryid must be spelled here
        // exactly as in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsOfflinecontent = new HashMap<String, TableInfo.Column>(5);
        _columnsOfflinecontent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOfflinecontent.put("menuid", new TableInfo.Column("menuid", "TEXT", false, 0, null, 1));
        _columnsOfflinecontent.put("catecoryid", new TableInfo.Column("catecoryid", "TEXT", false, 0, null, 1));
        _columnsOfflinecontent.put("sectionType", new TableInfo.Column("sectionType", "TEXT", false, 0, null, 1));
        _columnsOfflinecontent.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflinecontent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflinecontent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflinecontent = new TableInfo("offlinecontent", _columnsOfflinecontent, _foreignKeysOfflinecontent, _indicesOfflinecontent);
        final TableInfo _existingOfflinecontent = TableInfo.read(_db, "offlinecontent");
        if (! _infoOfflinecontent.equals(_existingOfflinecontent)) {
          return new RoomOpenHelper.ValidationResult(false, "offlinecontent(com.rennonex.android.fragments.cses.OfflineContent).\n"
                  + " Expected:\n" + _infoOfflinecontent + "\n"
                  + " Found:\n" + _existingOfflinecontent);
        }
        // Reached only when all sixteen tables matched, so the null message is never shown.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "804a3491033f8945ca2a590b1896f0b1", "d2c901302eafdbc874bccf1caf2147bc");
    // Sets up the underlying SQLite helper. The context and file name come from the builder, and
    // the RoomOpenHelper becomes the callback that this helper invokes on create, upgrade,
    // downgrade and open.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory also comes from the builder configuration, so whichever
    // SupportSQLiteOpenHelper.Factory it holds decides how the file is actually opened.
    // RoomDatabase keeps the returned helper for every later connection.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes the tracker watches, so that observers and observable queries
  // can be told after a change. The empty shadow-table and view maps mean no full-text tables or
  // views are tracked. A table left off the name list would never notify its observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "media","reportcategories","reportsubcategories","predefinetext","countries","states","offlinereport","downloadedContent","collectionCenter","downloadedRecords","productcategories","productsubcategories","products","orders","idcards","offlinecontent");
  }

  // Deletes every row from all sixteen tables while keeping their schema, then compacts the file.
  // assertNotMainThread throws on the main thread unless the builder allowed main-thread queries,
  // since the deletes and VACUUM are blocking disk work.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // The writable connection is fetched before the transaction, so the same handle runs the
    // deletes, the checkpoint and the VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through RoomDatabase rather than directly on _db. That way the
      // invalidation tracker syncs first and, once the outermost transaction ends, observers of
      // the cleared tables are notified.
      super.beginTransaction();
      // No table has foreign keys, so the delete order does not matter. A plain DELETE leaves the
      // AUTOINCREMENT counters in sqlite_sequence, so media, offlinereport and downloadedContent
      // continue from their previous highest id after clearing.
      _db.execSQL("DELETE FROM `media`");
      _db.execSQL("DELETE FROM `reportcategories`");
      _db.execSQL("DELETE FROM `reportsubcategories`");
      _db.execSQL("DELETE FROM `predefinetext`");
      _db.execSQL("DELETE FROM `countries`");
      _db.execSQL("DELETE FROM `states`");
      _db.execSQL("DELETE FROM `offlinereport`");
      _db.execSQL("DELETE FROM `downloadedContent`");
      _db.execSQL("DELETE FROM `collectionCenter`");
      _db.execSQL("DELETE FROM `downloadedRecords`");
      _db.execSQL("DELETE FROM `productcategories`");
      _db.execSQL("DELETE FROM `productsubcategories`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `orders`");
      _db.execSQL("DELETE FROM `idcards`");
      _db.execSQL("DELETE FROM `offlinecontent`");
      // Marked only after all sixteen deletes succeed. If any DELETE throws, this line is skipped
      // and endTransaction rolls back every delete already made.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure. The checkpoint and VACUUM below come after it
      // because they need the transaction closed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called within an outer
      // transaction, that transaction is still open after endTransaction above, so compaction is
      // skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are returned to the
        // filesystem.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the five DAO interfaces to the converter classes its implementation reports.
  // RoomDatabase can then match them against the converters supplied through the builder. A new
  // DAO needs an entry here as well as a getter below.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MediaDao.class, MediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportItDao.class, ReportItDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MarketAppDao.class, MarketAppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EduDocsDao.class, EduDocsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppDao.class, AppDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns a new, empty set on each call. No auto-migration here needs a spec class, so the
  // builder does not have to supply any.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list whatever specs are passed. Moving between schema versions therefore
  // depends on migrations added to the builder or on destructive recreation through dropAllTables.
  // Arrays.asList gives a fixed-size list, so callers cannot add to it.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Once the instance exists, the first read returns it without locking. Otherwise the lock on
  // this database serialises creation, and the second null check stops two threads that both saw
  // null from building two MediaDao_Impl objects. The DAO stays bound to this database for its
  // whole life.
  @Override
  public MediaDao mediaDao() {
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

  // Uses the same double-checked pattern as mediaDao to cache one ReportItDao_Impl in
  // _reportItDao. The name reportidDao is kept because it overrides the abstract method declared
  // in AppDatabase.
  @Override
  public ReportItDao reportidDao() {
    if (_reportItDao != null) {
      return _reportItDao;
    } else {
      synchronized(this) {
        if(_reportItDao == null) {
          _reportItDao = new ReportItDao_Impl(this);
        }
        return _reportItDao;
      }
    }
  }

  // Creates MarketAppDao_Impl at most once. All five getters lock on this same object, so the
  // first creation of one DAO briefly waits while another DAO is being created for the first time.
  @Override
  public MarketAppDao marketAppDao() {
    if (_marketAppDao != null) {
      return _marketAppDao;
    } else {
      synchronized(this) {
        if(_marketAppDao == null) {
          _marketAppDao = new MarketAppDao_Impl(this);
        }
        return _marketAppDao;
      }
    }
  }

  // Double-checked creation of EduDocsDao_Impl. After the first call, later calls take the
  // unlocked branch and return the cached instance.
  @Override
  public EduDocsDao eduDocsDao() {
    if (_eduDocsDao != null) {
      return _eduDocsDao;
    } else {
      synchronized(this) {
        if(_eduDocsDao == null) {
          _eduDocsDao = new EduDocsDao_Impl(this);
        }
        return _eduDocsDao;
      }
    }
  }

  // Double-checked creation of AppDao_Impl, the last of the five cached DAOs. Like the others, it
  // depends on _appDao being volatile for the unlocked read to be safe.
  @Override
  public AppDao appDao() {
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
        return _appDao;
      }
    }
  }
}
