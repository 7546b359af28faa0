package com.rennonex.android.downloads;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.a1.c;
import androidx.room.a1.f;
import androidx.room.z0.a;
import androidx.room.z0.b;

import com.rennonex.android.reportit.domain.EduDocsDao;
import com.rennonex.android.reportit.domain.EduDocsDao_Impl;
import com.rennonex.android.reportit.domain.MarketAppDao;
import com.rennonex.android.reportit.domain.MarketAppDao_Impl;
import com.rennonex.android.reportit.domain.ReportItDao;
import com.rennonex.android.reportit.domain.ReportItDao_Impl;

import i.c.a.h;
import i.c.a.i_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is filled at most once by its getter and read there without locking. volatile
  // ensures that a thread seeing a non-null reference also sees the fully constructed DAO.
  private volatile MediaDao _mediaDao;

  private volatile ReportItDao _reportItDao;

  private volatile MarketAppDao _marketAppDao;

  private volatile EduDocsDao _eduDocsDao;

  private volatile AppDao _appDao;

  @Override
  protected i_2 createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version. A change to any CREATE statement must also change the matching
    // entries in onValidateSchema, this version and both hash strings passed after the delegate.
    // If only some of them change, opening an existing install fails the hash check or validation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(h _db) {
        // Every statement uses IF NOT EXISTS, so a table already present is kept as it is even if
        // its columns differ. Only onValidateSchema catches that drift. media.id is AUTOINCREMENT,
        // so ids of deleted rows are never handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `RecordId` INTEGER NOT NULL, `MediaType` INTEGER NOT NULL, `Title` TEXT, `Title2` TEXT, `FileName` TEXT, `EntryDateTime` TEXT, `albumId` INTEGER NOT NULL, `AlbumTitle` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reportcategories` (`title` TEXT, `rCategoryId` TEXT NOT NULL, `isRegistrationNumberNeeded` INTEGER NOT NULL, PRIMARY KEY(`rCategoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reportsubcategories` (`rCategoryId` TEXT, `rSubCategoryId` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`rSubCategoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `predefinetext` (`recordId` TEXT NOT NULL, `rCategoryId` TEXT NOT NULL, `Content` TEXT NOT NULL, PRIMARY KEY(`recordId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`country` TEXT, `countryId` TEXT NOT NULL, `PhoneCode` TEXT, PRIMARY KEY(`countryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `states` (`title` TEXT, `stateId` TEXT NOT NULL, PRIMARY KEY(`stateId`))");
        // Every column except recordId is NOT NULL, so an insert must supply all 25 other values.
        // That includes each of the six picture slots strPic0 to strPic5, even when fewer pictures
        // exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offlinereport` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `strToken` TEXT NOT NULL, `strDeviceToken` TEXT NOT NULL, `strDoPostAsAnonymous` TEXT NOT NULL, `strRCategoryId` TEXT NOT NULL, `strRCategoryTitle` TEXT NOT NULL, `strRSubCategoryId` TEXT NOT NULL, `strRSubCategoryTitle` TEXT NOT NULL, `strRegistrationNumber` TEXT NOT NULL, `strPredefineContent` TEXT NOT NULL, `strLatitude` TEXT NOT NULL, `strLongitude` TEXT NOT NULL, `strCountryId` TEXT NOT NULL, `strStateId` TEXT NOT NULL, `strCityId` TEXT NOT NULL, `strAreaId` TEXT NOT NULL, `strPic0` TEXT NOT NULL, `strPic1` TEXT NOT NULL, `strPic2` TEXT NOT NULL, `strPic3` TEXT NOT NULL, `strPic4` TEXT NOT NULL, `strPic5` TEXT NOT NULL, `strPictureJson` TEXT NOT NULL, `isUploading` INTEGER NOT NULL, `uploadingPercent` INTEGER NOT NULL, `uploadingNumber` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadedContent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ArticleId` TEXT, `VAlbumId` TEXT, `PAlbumId` TEXT, `EventId` TEXT, `Latitude` TEXT, `Longitude` TEXT, `StartDate` TEXT, `EndDate` TEXT, `CategoryId` TEXT, `Title` TEXT, `Content` TEXT, `EntryDateTime` TEXT, `MenuId` TEXT, `sectionType` TEXT, `iconFile` TEXT, `PDFs` TEXT, `Photos` TEXT, `Audio` TEXT, `videos` TEXT, `PDFsPath` TEXT, `PhotosPath` TEXT, `AudioPath` TEXT, `VideoPath` TEXT)");
        // ProfileId is an INTEGER PRIMARY KEY without NOT NULL. In SQLite such a column is the
        // rowid, so inserting a row with a null ProfileId gets a fresh id instead of failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collectionCenter` (`ProfileId` INTEGER, `Address` TEXT, `Area` TEXT, `AreaId` TEXT, `City` TEXT, `CityId` TEXT, `Code` TEXT, `Content` TEXT, `Country` TEXT, `CountryId` TEXT, `Email` TEXT, `FacebookURL` TEXT, `FileName` TEXT, `Header` TEXT, `IsFeatured` INTEGER, `IsFileNameFromDefaultImage` INTEGER, `Latitude` TEXT, `Longitude` TEXT, `OriginalThumbFileName` TEXT, `PCategoryId` TEXT, `PCategoryTitle` TEXT, `PSubCategoryId` TEXT, `PSubCategoryTitle` TEXT, `ParentProfileId` TEXT, `Phone` TEXT, `ProfileBadge` TEXT, `ProfileBadgeMessage` TEXT, `ProfileBadgeTitle` TEXT, `PushNotificationOnOff` INTEGER, `RegisterDateTime` TEXT, `State` TEXT, `stateId` TEXT, `Status` INTEGER, `StatusTitle` TEXT, `ThumbFileName` TEXT, `Title` TEXT, `ViewCount` INTEGER, `Website` TEXT, `WhatsApp` TEXT, `FileNameLocalPath` TEXT, PRIMARY KEY(`ProfileId`))");
        // MenuId as INTEGER PRIMARY KEY is the rowid. A row written with an existing MenuId
        // collides with that row instead of adding another. ProfileId is the only other NOT NULL
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadedRecords` (`MenuId` INTEGER NOT NULL, `ProfileId` TEXT NOT NULL, `PCategoryId` TEXT, `PCategoryTitle` TEXT, `SectionType` TEXT, `SectionTypeTitle` TEXT, `Title` TEXT, `URL` TEXT, `FileName` TEXT, `fileNameLocalPath` TEXT, `DoAllowLikesAndComments` INTEGER, `DoAllowProfileRegistration` INTEGER, `DoHideDateTime` INTEGER, `DoShowCategoryIcons` INTEGER, `DoShowInWeb` INTEGER, `DoShowOneListing` INTEGER, `DoShowSearchOption` INTEGER, `DoShowStateListFirst` INTEGER, `InfoMessage` TEXT, `IsOfflineSupport` INTEGER, `IsPaidProfileRegistration` INTEGER, `IsSubCatListAvailableBeforeProfile` INTEGER, PRIMARY KEY(`MenuId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `productcategories` (`BFCategoryId` INTEGER NOT NULL, `title` TEXT, `imageFile` TEXT, `ImageFileLocal` TEXT, `ProductCount` INTEGER, `LastDownloaded` INTEGER, PRIMARY KEY(`BFCategoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `productsubcategories` (`BFSubCategoryId` INTEGER NOT NULL, `BFCategoryId` INTEGER NOT NULL, `Title` TEXT, `Tags` TEXT, `ImageFile` TEXT, `ImageFileLocal` TEXT, PRIMARY KEY(`BFSubCategoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`BFProductId` INTEGER NOT NULL, `ReferenceCode` TEXT, `Title` TEXT, `Details` TEXT, `Quantity` TEXT, `SellingPrice` REAL, `SellingPriceFormatted` TEXT, `EntryDateTime` TEXT, `Batch` INTEGER, `ImageFileLocal` TEXT, `UnitId` TEXT, `UnitTitle` TEXT, `UnitFullName` TEXT, `CompetitorId` TEXT, `CompetitorTitle` TEXT, `CompetitorSellingPrice` TEXT, `CompetitorSellingPriceFormatted` TEXT, `CompetitorYouSavedPrice` REAL, `CompetitorYouSavedPriceFormatted` TEXT, `CompetitorLastUpdateDateTime` TEXT, `BFCategoryId` TEXT, `BFSubCategoryId` TEXT, `SPCategoryTitle` TEXT, `SPSubCategoryTitle` TEXT, `LastDownloaded` INTEGER, PRIMARY KEY(`BFProductId`))");
        // Apart from the key, only PickupOrDelivery and PickupOrDeliveryTitle are NOT NULL. Every
        // other order field may be absent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`BFOrderId` INTEGER NOT NULL, `PaymentOption` TEXT, `PaymentOptionTitle` TEXT, `ReferenceCode` TEXT, `CLCDailyPackageNo` TEXT, `CLCFees` REAL, `CLCFeesFormatted` TEXT, `PGFees` REAL, `PGFeesFormatted` TEXT, `ProductTotalAmount` TEXT, `ProductTotalAmountFormatted` TEXT, `TotalPrice` TEXT, `TotalPriceFormatted` TEXT, `PaidAmount` TEXT, `PaidAmountFormatted` TEXT, `PendingAmount` TEXT, `PendingAmountFormatted` TEXT, `IsFullPaid` INTEGER, `PickupDate` TEXT, `AuthorizationCode` TEXT, `EntryDateTime` TEXT, `LastUpdateDateTime` TEXT, `DeliveryDate` TEXT, `DeliveryFeesFormatted` TEXT, `PickupOrDelivery` TEXT NOT NULL, `PickupOrDeliveryTitle` TEXT NOT NULL, `OnlyStatus` TEXT, `statusRecordString` TEXT, `productRecordsString` TEXT, `competitorRecordString` TEXT, `collectionCenterItemString` TEXT, `collectionCenterImage` TEXT, `paymentGatewayRecordString` TEXT, `customerRecordImage` TEXT, `customerRecordString` TEXT, `orderCurrencyString` TEXT, `DeliveryLocationRecordString` TEXT, `pickupDeliveryContactItemString` TEXT, `EPDRecordString` TEXT, `LastDownloaded1` INTEGER, PRIMARY KEY(`BFOrderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `idcards` (`qrCode` TEXT NOT NULL, `cardPath` TEXT, `cardPathLocal` TEXT, `cardPathBack` TEXT, `cardPathBackLocal` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `status` INTEGER, `message` TEXT, PRIMARY KEY(`qrCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offlinecontent` (`id` INTEGER NOT NULL, `menuid` TEXT, `catecoryid` TEXT, `sectionType` TEXT, `response` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is absent from dropAllTables, clearAllTables and the invalidation
        // tracker. It holds only the identity row written below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first string passed to RoomOpenHelper after the
        // delegate. RoomOpenHelper compares the two when it opens an existing file. INSERT OR
        // REPLACE under the fixed id 42 keeps exactly one row, so running this again overwrites
        // the row instead of adding a second.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '804a3491033f8945ca2a590b1896f0b1')");
      }

      @Override
      public void dropAllTables(h _db) {
        // Must list the same sixteen tables as createAllTables. A table left out here would keep
        // its old layout through a destructive migration and then fail onValidateSchema.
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
        // Callbacks are told only after every drop has run, so onDestructiveMigration sees all
        // sixteen tables already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(h _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(h _db) {
        // mDatabase is set and the invalidation tracker is set up on this connection before any
        // user onOpen callback runs. A callback that queries here therefore goes through a fully
        // initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(h _db) {
        // Runs before any migration step touches the file.
        c.a(_db);
      }

      // Nothing extra runs after migrations.
      @Override
      public void onPostMigrate(h _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(h _db) {
        // The initial capacity equals the column count, 9 here. The map is keyed by column name,
        // so the order of the puts is irrelevant. Every name, type and flag must still agree with
        // the media CREATE statement above. The same rule holds for each table below.
        final HashMap<String, f.a> _columnsMedia = new HashMap<String, f.a>(9);
        _columnsMedia.put("id", new f.a("id", "INTEGER", true, 1, null, 1));
        _columnsMedia.put("RecordId", new f.a("RecordId", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("MediaType", new f.a("MediaType", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("Title", new f.a("Title", "TEXT", false, 0, null, 1));
        _columnsMedia.put("Title2", new f.a("Title2", "TEXT", false, 0, null, 1));
        _columnsMedia.put("FileName", new f.a("FileName", "TEXT", false, 0, null, 1));
        _columnsMedia.put("EntryDateTime", new f.a("EntryDateTime", "TEXT", false, 0, null, 1));
        _columnsMedia.put("albumId", new f.a("albumId", "INTEGER", true, 0, null, 1));
        _columnsMedia.put("AlbumTitle", new f.a("AlbumTitle", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected for media. The same holds for every table below,
        // matching the CREATE statements, which declare none.
        final HashSet<f.b> _foreignKeysMedia = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesMedia = new HashSet<f.d>(0);
        final f _infoMedia = new f("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
        final f _existingMedia = f.a(_db, "media");
        if (! _infoMedia.equals(_existingMedia)) {
          // The message names the entity class and prints the expected and found descriptions, so
          // the mismatching column can be read straight from the failure.
          return new RoomOpenHelper.ValidationResult(false, "media(com.rennonex.android.downloads.Media).\n"
                  + " Expected:\n" + _infoMedia + "\n"
                  + " Found:\n" + _existingMedia);
        }
        final HashMap<String, f.a> _columnsReportcategories = new HashMap<String, f.a>(3);
        _columnsReportcategories.put("title", new f.a("title", "TEXT", false, 0, null, 1));
        _columnsReportcategories.put("rCategoryId", new f.a("rCategoryId", "TEXT", true, 1, null, 1));
        _columnsReportcategories.put("isRegistrationNumberNeeded", new f.a("isRegistrationNumberNeeded", "INTEGER", true, 0, null, 1));
        final HashSet<f.b> _foreignKeysReportcategories = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesReportcategories = new HashSet<f.d>(0);
        final f _infoReportcategories = new f("reportcategories", _columnsReportcategories, _foreignKeysReportcategories, _indicesReportcategories);
        final f _existingReportcategories = f.a(_db, "reportcategories");
        if (! _infoReportcategories.equals(_existingReportcategories)) {
          return new RoomOpenHelper.ValidationResult(false, "reportcategories(com.rennonex.android.reportit.model.ReportCategories).\n"
                  + " Expected:\n" + _infoReportcategories + "\n"
                  + " Found:\n" + _existingReportcategories);
        }
        final HashMap<String, f.a> _columnsReportsubcategories = new HashMap<String, f.a>(3);
        _columnsReportsubcategories.put("rCategoryId", new f.a("rCategoryId", "TEXT", false, 0, null, 1));
        _columnsReportsubcategories.put("rSubCategoryId", new f.a("rSubCategoryId", "TEXT", true, 1, null, 1));
        _columnsReportsubcategories.put("title", new f.a("title", "TEXT", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysReportsubcategories = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesReportsubcategories = new HashSet<f.d>(0);
        final f _infoReportsubcategories = new f("reportsubcategories", _columnsReportsubcategories, _foreignKeysReportsubcategories, _indicesReportsubcategories);
        final f _existingReportsubcategories = f.a(_db, "reportsubcategories");
        if (! _infoReportsubcategories.equals(_existingReportsubcategories)) {
          return new RoomOpenHelper.ValidationResult(false, "reportsubcategories(com.rennonex.android.reportit.model.ReportSubCategories).\n"
                  + " Expected:\n" + _infoReportsubcategories + "\n"
                  + " Found:\n" + _existingReportsubcategories);
        }
        final HashMap<String, f.a> _columnsPredefinetext = new HashMap<String, f.a>(3);
        _columnsPredefinetext.put("recordId", new f.a("recordId", "TEXT", true, 1, null, 1));
        _columnsPredefinetext.put("rCategoryId", new f.a("rCategoryId", "TEXT", true, 0, null, 1));
        _columnsPredefinetext.put("Content", new f.a("Content", "TEXT", true, 0, null, 1));
        final HashSet<f.b> _foreignKeysPredefinetext = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesPredefinetext = new HashSet<f.d>(0);
        final f _infoPredefinetext = new f("predefinetext", _columnsPredefinetext, _foreignKeysPredefinetext, _indicesPredefinetext);
        final f _existingPredefinetext = f.a(_db, "predefinetext");
        if (! _infoPredefinetext.equals(_existingPredefinetext)) {
          return new RoomOpenHelper.ValidationResult(false, "predefinetext(com.rennonex.android.reportit.model.ReportPredefine).\n"
                  + " Expected:\n" + _infoPredefinetext + "\n"
                  + " Found:\n" + _existingPredefinetext);
        }
        final HashMap<String, f.a> _columnsCountries = new HashMap<String, f.a>(3);
        _columnsCountries.put("country", new f.a("country", "TEXT", false, 0, null, 1));
        _columnsCountries.put("countryId", new f.a("countryId", "TEXT", true, 1, null, 1));
        _columnsCountries.put("PhoneCode", new f.a("PhoneCode", "TEXT", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysCountries = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesCountries = new HashSet<f.d>(0);
        final f _infoCountries = new f("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries);
        final f _existingCountries = f.a(_db, "countries");
        if (! _infoCountries.equals(_existingCountries)) {
          return new RoomOpenHelper.ValidationResult(false, "countries(com.rennonex.android.model.ParseSearchCountry).\n"
                  + " Expected:\n" + _infoCountries + "\n"
                  + " Found:\n" + _existingCountries);
        }
        final HashMap<String, f.a> _columnsStates = new HashMap<String, f.a>(2);
        _columnsStates.put("title", new f.a("title", "TEXT", false, 0, null, 1));
        _columnsStates.put("stateId", new f.a("stateId", "TEXT", true, 1, null, 1));
        final HashSet<f.b> _foreignKeysStates = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesStates = new HashSet<f.d>(0);
        final f _infoStates = new f("states", _columnsStates, _foreignKeysStates, _indicesStates);
        final f _existingStates = f.a(_db, "states");
        if (! _infoStates.equals(_existingStates)) {
          return new RoomOpenHelper.ValidationResult(false, "states(com.rennonex.android.model.ParseSearchState).\n"
                  + " Expected:\n" + _infoStates + "\n"
                  + " Found:\n" + _existingStates);
        }
        // There are 26 entries, one per offlinereport column. Capacity 26 rounds up to a 32-slot
        // table whose resize point is 24, so the map grows once while being filled.
        final HashMap<String, f.a> _columnsOfflinereport = new HashMap<String, f.a>(26);
        _columnsOfflinereport.put("recordId", new f.a("recordId", "INTEGER", true, 1, null, 1));
        _columnsOfflinereport.put("strToken", new f.a("strToken", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strDeviceToken", new f.a("strDeviceToken", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strDoPostAsAnonymous", new f.a("strDoPostAsAnonymous", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strRCategoryId", new f.a("strRCategoryId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strRCategoryTitle", new f.a("strRCategoryTitle", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strRSubCategoryId", new f.a("strRSubCategoryId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strRSubCategoryTitle", new f.a("strRSubCategoryTitle", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strRegistrationNumber", new f.a("strRegistrationNumber", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPredefineContent", new f.a("strPredefineContent", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strLatitude", new f.a("strLatitude", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strLongitude", new f.a("strLongitude", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strCountryId", new f.a("strCountryId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strStateId", new f.a("strStateId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strCityId", new f.a("strCityId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strAreaId", new f.a("strAreaId", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic0", new f.a("strPic0", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic1", new f.a("strPic1", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic2", new f.a("strPic2", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic3", new f.a("strPic3", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic4", new f.a("strPic4", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPic5", new f.a("strPic5", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("strPictureJson", new f.a("strPictureJson", "TEXT", true, 0, null, 1));
        _columnsOfflinereport.put("isUploading", new f.a("isUploading", "INTEGER", true, 0, null, 1));
        _columnsOfflinereport.put("uploadingPercent", new f.a("uploadingPercent", "INTEGER", true, 0, null, 1));
        _columnsOfflinereport.put("uploadingNumber", new f.a("uploadingNumber", "INTEGER", true, 0, null, 1));
        final HashSet<f.b> _foreignKeysOfflinereport = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesOfflinereport = new HashSet<f.d>(0);
        final f _infoOfflinereport = new f("offlinereport", _columnsOfflinereport, _foreignKeysOfflinereport, _indicesOfflinereport);
        final f _existingOfflinereport = f.a(_db, "offlinereport");
        if (! _infoOfflinereport.equals(_existingOfflinereport)) {
          return new RoomOpenHelper.ValidationResult(false, "offlinereport(com.rennonex.android.reportit.model.OfflineReport).\n"
                  + " Expected:\n" + _infoOfflinereport + "\n"
                  + " Found:\n" + _existingOfflinereport);
        }
        final HashMap<String, f.a> _columnsDownloadedContent = new HashMap<String, f.a>(24);
        _columnsDownloadedContent.put("id", new f.a("id", "INTEGER", true, 1, null, 1));
        _columnsDownloadedContent.put("ArticleId", new f.a("ArticleId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("VAlbumId", new f.a("VAlbumId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("PAlbumId", new f.a("PAlbumId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("EventId", new f.a("EventId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Latitude", new f.a("Latitude", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Longitude", new f.a("Longitude", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("StartDate", new f.a("StartDate", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("EndDate", new f.a("EndDate", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("CategoryId", new f.a("CategoryId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Title", new f.a("Title", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Content", new f.a("Content", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("EntryDateTime", new f.a("EntryDateTime", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("MenuId", new f.a("MenuId", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("sectionType", new f.a("sectionType", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("iconFile", new f.a("iconFile", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("PDFs", new f.a("PDFs", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Photos", new f.a("Photos", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("Audio", new f.a("Audio", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("videos", new f.a("videos", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("PDFsPath", new f.a("PDFsPath", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("PhotosPath", new f.a("PhotosPath", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("AudioPath", new f.a("AudioPath", "TEXT", false, 0, null, 1));
        _columnsDownloadedContent.put("VideoPath", new f.a("VideoPath", "TEXT", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysDownloadedContent = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesDownloadedContent = new HashSet<f.d>(0);
        final f _infoDownloadedContent = new f("downloadedContent", _columnsDownloadedContent, _foreignKeysDownloadedContent, _indicesDownloadedContent);
        final f _existingDownloadedContent = f.a(_db, "downloadedContent");
        if (! _infoDownloadedContent.equals(_existingDownloadedContent)) {
          return new RoomOpenHelper.ValidationResult(false, "downloadedContent(com.rennonex.android.model.DownloadedContent).\n"
                  + " Expected:\n" + _infoDownloadedContent + "\n"
                  + " Found:\n" + _existingDownloadedContent);
        }
        // ProfileId's entry differs from the other tables' key columns because its CREATE
        // statement lacks NOT NULL. The two must be changed together, or validation fails on every
        // open.
        final HashMap<String, f.a> _columnsCollectionCenter = new HashMap<String, f.a>(40);
        _columnsCollectionCenter.put("ProfileId", new f.a("ProfileId", "INTEGER", false, 1, null, 1));
        _columnsCollectionCenter.put("Address", new f.a("Address", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Area", new f.a("Area", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("AreaId", new f.a("AreaId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("City", new f.a("City", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("CityId", new f.a("CityId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Code", new f.a("Code", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Content", new f.a("Content", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Country", new f.a("Country", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("CountryId", new f.a("CountryId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Email", new f.a("Email", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("FacebookURL", new f.a("FacebookURL", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("FileName", new f.a("FileName", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Header", new f.a("Header", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("IsFeatured", new f.a("IsFeatured", "INTEGER", false, 0, null, 1));
        _columnsCollectionCenter.put("IsFileNameFromDefaultImage", new f.a("IsFileNameFromDefaultImage", "INTEGER", false, 0, null, 1));
        _columnsCollectionCenter.put("Latitude", new f.a("Latitude", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Longitude", new f.a("Longitude", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("OriginalThumbFileName", new f.a("OriginalThumbFileName", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("PCategoryId", new f.a("PCategoryId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("PCategoryTitle", new f.a("PCategoryTitle", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("PSubCategoryId", new f.a("PSubCategoryId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("PSubCategoryTitle", new f.a("PSubCategoryTitle", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ParentProfileId", new f.a("ParentProfileId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Phone", new f.a("Phone", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ProfileBadge", new f.a("ProfileBadge", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ProfileBadgeMessage", new f.a("ProfileBadgeMessage", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ProfileBadgeTitle", new f.a("ProfileBadgeTitle", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("PushNotificationOnOff", new f.a("PushNotificationOnOff", "INTEGER", false, 0, null, 1));
        _columnsCollectionCenter.put("RegisterDateTime", new f.a("RegisterDateTime", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("State", new f.a("State", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("stateId", new f.a("stateId", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Status", new f.a("Status", "INTEGER", false, 0, null, 1));
        _columnsCollectionCenter.put("StatusTitle", new f.a("StatusTitle", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ThumbFileName", new f.a("ThumbFileName", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("Title", new f.a("Title", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("ViewCount", new f.a("ViewCount", "INTEGER", false, 0, null, 1));
        _columnsCollectionCenter.put("Website", new f.a("Website", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("WhatsApp", new f.a("WhatsApp", "TEXT", false, 0, null, 1));
        _columnsCollectionCenter.put("FileNameLocalPath", new f.a("FileNameLocalPath", "TEXT", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysCollectionCenter = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesCollectionCenter = new HashSet<f.d>(0);
        final f _infoCollectionCenter = new f("collectionCenter", _columnsCollectionCenter, _foreignKeysCollectionCenter, _indicesCollectionCenter);
        final f _existingCollectionCenter = f.a(_db, "collectionCenter");
        if (! _infoCollectionCenter.equals(_existingCollectionCenter)) {
          return new RoomOpenHelper.ValidationResult(false, "collectionCenter(com.rennonex.android.model.CollectionCenter).\n"
                  + " Expected:\n" + _infoCollectionCenter + "\n"
                  + " Found:\n" + _existingCollectionCenter);
        }
        final HashMap<String, f.a> _columnsDownloadedRecords = new HashMap<String, f.a>(22);
        _columnsDownloadedRecords.put("MenuId", new f.a("MenuId", "INTEGER", true, 1, null, 1));
        _columnsDownloadedRecords.put("ProfileId", new f.a("ProfileId", "TEXT", true, 0, null, 1));
        _columnsDownloadedRecords.put("PCategoryId", new f.a("PCategoryId", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("PCategoryTitle", new f.a("PCategoryTitle", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("SectionType", new f.a("SectionType", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("SectionTypeTitle", new f.a("SectionTypeTitle", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("Title", new f.a("Title", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("URL", new f.a("URL", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("FileName", new f.a("FileName", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("fileNameLocalPath", new f.a("fileNameLocalPath", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoAllowLikesAndComments", new f.a("DoAllowLikesAndComments", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoAllowProfileRegistration", new f.a("DoAllowProfileRegistration", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoHideDateTime", new f.a("DoHideDateTime", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoShowCategoryIcons", new f.a("DoShowCategoryIcons", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoShowInWeb", new f.a("DoShowInWeb", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoShowOneListing", new f.a("DoShowOneListing", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoShowSearchOption", new f.a("DoShowSearchOption", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("DoShowStateListFirst", new f.a("DoShowStateListFirst", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("InfoMessage", new f.a("InfoMessage", "TEXT", false, 0, null, 1));
        _columnsDownloadedRecords.put("IsOfflineSupport", new f.a("IsOfflineSupport", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("IsPaidProfileRegistration", new f.a("IsPaidProfileRegistration", "INTEGER", false, 0, null, 1));
        _columnsDownloadedRecords.put("IsSubCatListAvailableBeforeProfile", new f.a("IsSubCatListAvailableBeforeProfile", "INTEGER", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysDownloadedRecords = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesDownloadedRecords = new HashSet<f.d>(0);
        final f _infoDownloadedRecords = new f("downloadedRecords", _columnsDownloadedRecords, _foreignKeysDownloadedRecords, _indicesDownloadedRecords);
        final f _existingDownloadedRecords = f.a(_db, "downloadedRecords");
        if (! _infoDownloadedRecords.equals(_existingDownloadedRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "downloadedRecords(com.rennonex.android.model.DownloadedRecords).\n"
                  + " Expected:\n" + _infoDownloadedRecords + "\n"
                  + " Found:\n" + _existingDownloadedRecords);
        }
        final HashMap<String, f.a> _columnsProductcategories = new HashMap<String, f.a>(6);
        _columnsProductcategories.put("BFCategoryId", new f.a("BFCategoryId", "INTEGER", true, 1, null, 1));
        _columnsProductcategories.put("title", new f.a("title", "TEXT", false, 0, null, 1));
        _columnsProductcategories.put("imageFile", new f.a("imageFile", "TEXT", false, 0, null, 1));
        _columnsProductcategories.put("ImageFileLocal", new f.a("ImageFileLocal", "TEXT", false, 0, null, 1));
        _columnsProductcategories.put("ProductCount", new f.a("ProductCount", "INTEGER", false, 0, null, 1));
        _columnsProductcategories.put("LastDownloaded", new f.a("LastDownloaded", "INTEGER", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysProductcategories = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesProductcategories = new HashSet<f.d>(0);
        final f _infoProductcategories = new f("productcategories", _columnsProductcategories, _foreignKeysProductcategories, _indicesProductcategories);
        final f _existingProductcategories = f.a(_db, "productcategories");
        if (! _infoProductcategories.equals(_existingProductcategories)) {
          return new RoomOpenHelper.ValidationResult(false, "productcategories(com.rennonex.android.reportit.model.ProductCategory).\n"
                  + " Expected:\n" + _infoProductcategories + "\n"
                  + " Found:\n" + _existingProductcategories);
        }
        final HashMap<String, f.a> _columnsProductsubcategories = new HashMap<String, f.a>(6);
        _columnsProductsubcategories.put("BFSubCategoryId", new f.a("BFSubCategoryId", "INTEGER", true, 1, null, 1));
        _columnsProductsubcategories.put("BFCategoryId", new f.a("BFCategoryId", "INTEGER", true, 0, null, 1));
        _columnsProductsubcategories.put("Title", new f.a("Title", "TEXT", false, 0, null, 1));
        _columnsProductsubcategories.put("Tags", new f.a("Tags", "TEXT", false, 0, null, 1));
        _columnsProductsubcategories.put("ImageFile", new f.a("ImageFile", "TEXT", false, 0, null, 1));
        _columnsProductsubcategories.put("ImageFileLocal", new f.a("ImageFileLocal", "TEXT", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysProductsubcategories = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesProductsubcategories = new HashSet<f.d>(0);
        final f _infoProductsubcategories = new f("productsubcategories", _columnsProductsubcategories, _foreignKeysProductsubcategories, _indicesProductsubcategories);
        final f _existingProductsubcategories = f.a(_db, "productsubcategories");
        if (! _infoProductsubcategories.equals(_existingProductsubcategories)) {
          return new RoomOpenHelper.ValidationResult(false, "productsubcategories(com.rennonex.android.reportit.model.ProductSubCategory).\n"
                  + " Expected:\n" + _infoProductsubcategories + "\n"
                  + " Found:\n" + _existingProductsubcategories);
        }
        final HashMap<String, f.a> _columnsProducts = new HashMap<String, f.a>(25);
        _columnsProducts.put("BFProductId", new f.a("BFProductId", "INTEGER", true, 1, null, 1));
        _columnsProducts.put("ReferenceCode", new f.a("ReferenceCode", "TEXT", false, 0, null, 1));
        _columnsProducts.put("Title", new f.a("Title", "TEXT", false, 0, null, 1));
        _columnsProducts.put("Details", new f.a("Details", "TEXT", false, 0, null, 1));
        _columnsProducts.put("Quantity", new f.a("Quantity", "TEXT", false, 0, null, 1));
        _columnsProducts.put("SellingPrice", new f.a("SellingPrice", "REAL", false, 0, null, 1));
        _columnsProducts.put("SellingPriceFormatted", new f.a("SellingPriceFormatted", "TEXT", false, 0, null, 1));
        _columnsProducts.put("EntryDateTime", new f.a("EntryDateTime", "TEXT", false, 0, null, 1));
        _columnsProducts.put("Batch", new f.a("Batch", "INTEGER", false, 0, null, 1));
        _columnsProducts.put("ImageFileLocal", new f.a("ImageFileLocal", "TEXT", false, 0, null, 1));
        _columnsProducts.put("UnitId", new f.a("UnitId", "TEXT", false, 0, null, 1));
        _columnsProducts.put("UnitTitle", new f.a("UnitTitle", "TEXT", false, 0, null, 1));
        _columnsProducts.put("UnitFullName", new f.a("UnitFullName", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorId", new f.a("CompetitorId", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorTitle", new f.a("CompetitorTitle", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorSellingPrice", new f.a("CompetitorSellingPrice", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorSellingPriceFormatted", new f.a("CompetitorSellingPriceFormatted", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorYouSavedPrice", new f.a("CompetitorYouSavedPrice", "REAL", false, 0, null, 1));
        _columnsProducts.put("CompetitorYouSavedPriceFormatted", new f.a("CompetitorYouSavedPriceFormatted", "TEXT", false, 0, null, 1));
        _columnsProducts.put("CompetitorLastUpdateDateTime", new f.a("CompetitorLastUpdateDateTime", "TEXT", false, 0, null, 1));
        // BFCategoryId and BFSubCategoryId are TEXT in products, while productcategories and
        // productsubcategories declare them INTEGER. Each table's own type must be kept in both
        // its CREATE statement and its map here.
        _columnsProducts.put("BFCategoryId", new f.a("BFCategoryId", "TEXT", false, 0, null, 1));
        _columnsProducts.put("BFSubCategoryId", new f.a("BFSubCategoryId", "TEXT", false, 0, null, 1));
        _columnsProducts.put("SPCategoryTitle", new f.a("SPCategoryTitle", "TEXT", false, 0, null, 1));
        _columnsProducts.put("SPSubCategoryTitle", new f.a("SPSubCategoryTitle", "TEXT", false, 0, null, 1));
        _columnsProducts.put("LastDownloaded", new f.a("LastDownloaded", "INTEGER", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysProducts = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesProducts = new HashSet<f.d>(0);
        final f _infoProducts = new f("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final f _existingProducts = f.a(_db, "products");
        if (! _infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.rennonex.android.reportit.model.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        final HashMap<String, f.a> _columnsOrders = new HashMap<String, f.a>(40);
        _columnsOrders.put("BFOrderId", new f.a("BFOrderId", "INTEGER", true, 1, null, 1));
        _columnsOrders.put("PaymentOption", new f.a("PaymentOption", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PaymentOptionTitle", new f.a("PaymentOptionTitle", "TEXT", false, 0, null, 1));
        _columnsOrders.put("ReferenceCode", new f.a("ReferenceCode", "TEXT", false, 0, null, 1));
        _columnsOrders.put("CLCDailyPackageNo", new f.a("CLCDailyPackageNo", "TEXT", false, 0, null, 1));
        _columnsOrders.put("CLCFees", new f.a("CLCFees", "REAL", false, 0, null, 1));
        _columnsOrders.put("CLCFeesFormatted", new f.a("CLCFeesFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PGFees", new f.a("PGFees", "REAL", false, 0, null, 1));
        _columnsOrders.put("PGFeesFormatted", new f.a("PGFeesFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("ProductTotalAmount", new f.a("ProductTotalAmount", "TEXT", false, 0, null, 1));
        _columnsOrders.put("ProductTotalAmountFormatted", new f.a("ProductTotalAmountFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("TotalPrice", new f.a("TotalPrice", "TEXT", false, 0, null, 1));
        _columnsOrders.put("TotalPriceFormatted", new f.a("TotalPriceFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PaidAmount", new f.a("PaidAmount", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PaidAmountFormatted", new f.a("PaidAmountFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PendingAmount", new f.a("PendingAmount", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PendingAmountFormatted", new f.a("PendingAmountFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("IsFullPaid", new f.a("IsFullPaid", "INTEGER", false, 0, null, 1));
        _columnsOrders.put("PickupDate", new f.a("PickupDate", "TEXT", false, 0, null, 1));
        _columnsOrders.put("AuthorizationCode", new f.a("AuthorizationCode", "TEXT", false, 0, null, 1));
        _columnsOrders.put("EntryDateTime", new f.a("EntryDateTime", "TEXT", false, 0, null, 1));
        _columnsOrders.put("LastUpdateDateTime", new f.a("LastUpdateDateTime", "TEXT", false, 0, null, 1));
        _columnsOrders.put("DeliveryDate", new f.a("DeliveryDate", "TEXT", false, 0, null, 1));
        _columnsOrders.put("DeliveryFeesFormatted", new f.a("DeliveryFeesFormatted", "TEXT", false, 0, null, 1));
        _columnsOrders.put("PickupOrDelivery", new f.a("PickupOrDelivery", "TEXT", true, 0, null, 1));
        _columnsOrders.put("PickupOrDeliveryTitle", new f.a("PickupOrDeliveryTitle", "TEXT", true, 0, null, 1));
        _columnsOrders.put("OnlyStatus", new f.a("OnlyStatus", "TEXT", false, 0, null, 1));
        _columnsOrders.put("statusRecordString", new f.a("statusRecordString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("productRecordsString", new f.a("productRecordsString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("competitorRecordString", new f.a("competitorRecordString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("collectionCenterItemString", new f.a("collectionCenterItemString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("collectionCenterImage", new f.a("collectionCenterImage", "TEXT", false, 0, null, 1));
        _columnsOrders.put("paymentGatewayRecordString", new f.a("paymentGatewayRecordString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("customerRecordImage", new f.a("customerRecordImage", "TEXT", false, 0, null, 1));
        _columnsOrders.put("customerRecordString", new f.a("customerRecordString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("orderCurrencyString", new f.a("orderCurrencyString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("DeliveryLocationRecordString", new f.a("DeliveryLocationRecordString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("pickupDeliveryContactItemString", new f.a("pickupDeliveryContactItemString", "TEXT", false, 0, null, 1));
        _columnsOrders.put("EPDRecordString", new f.a("EPDRecordString", "TEXT", false, 0, null, 1));
        // This column is named LastDownloaded1, unlike LastDownloaded in products and
        // productcategories. Validation compares names exactly, so the two spellings must not be
        // merged in one place only.
        _columnsOrders.put("LastDownloaded1", new f.a("LastDownloaded1", "INTEGER", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysOrders = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesOrders = new HashSet<f.d>(0);
        final f _infoOrders = new f("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final f _existingOrders = f.a(_db, "orders");
        if (! _infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.rennonex.android.reportit.model.OrderItem).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        final HashMap<String, f.a> _columnsIdcards = new HashMap<String, f.a>(10);
        _columnsIdcards.put("qrCode", new f.a("qrCode", "TEXT", true, 1, null, 1));
        _columnsIdcards.put("cardPath", new f.a("cardPath", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("cardPathLocal", new f.a("cardPathLocal", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("cardPathBack", new f.a("cardPathBack", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("cardPathBackLocal", new f.a("cardPathBackLocal", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("extra1", new f.a("extra1", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("extra2", new f.a("extra2", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("extra3", new f.a("extra3", "TEXT", false, 0, null, 1));
        _columnsIdcards.put("status", new f.a("status", "INTEGER", false, 0, null, 1));
        _columnsIdcards.put("message", new f.a("message", "TEXT", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysIdcards = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesIdcards = new HashSet<f.d>(0);
        final f _infoIdcards = new f("idcards", _columnsIdcards, _foreignKeysIdcards, _indicesIdcards);
        final f _existingIdcards = f.a(_db, "idcards");
        if (! _infoIdcards.equals(_existingIdcards)) {
          return new RoomOpenHelper.ValidationResult(false, "idcards(com.rennonex.android.edudocs.IDCard).\n"
                  + " Expected:\n" + _infoIdcards + "\n"
                  + " Found:\n" + _existingIdcards);
        }
        final HashMap<String, f.a> _columnsOfflinecontent = new HashMap<String, f.a>(5);
        _columnsOfflinecontent.put("id", new f.a("id", "INTEGER", true, 1, null, 1));
        _columnsOfflinecontent.put("menuid", new f.a("menuid", "TEXT", false, 0, null, 1));
        _columnsOfflinecontent.put("catecoryid", new f.a("catecoryid", "TEXT", false, 0, null, 1));
        _columnsOfflinecontent.put("sectionType", new f.a("sectionType", "TEXT", false, 0, null, 1));
        _columnsOfflinecontent.put("response", new f.a("response", "TEXT", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysOfflinecontent = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesOfflinecontent = new HashSet<f.d>(0);
        final f _infoOfflinecontent = new f("offlinecontent", _columnsOfflinecontent, _foreignKeysOfflinecontent, _indicesOfflinecontent);
        final f _existingOfflinecontent = f.a(_db, "offlinecontent");
        if (! _infoOfflinecontent.equals(_existingOfflinecontent)) {
          return new RoomOpenHelper.ValidationResult(false, "offlinecontent(com.rennonex.android.fragments.cses.OfflineContent).\n"
                  + " Expected:\n" + _infoOfflinecontent + "\n"
                  + " Found:\n" + _existingOfflinecontent);
        }
        // Reached only when all sixteen tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "804a3491033f8945ca2a590b1896f0b1", "d2c901302eafdbc874bccf1caf2147bc");
    // The delegate takes effect only through this chain. configuration.name and _openCallback go
    // into the builder, and the helper comes from the factory in configuration, so the file opened
    // is the one named there.
    final i_2.b.a _sqliteConfigBuilder = i_2.b.a(configuration.context);
    _sqliteConfigBuilder.c(configuration.name);
    _sqliteConfigBuilder.b(_openCallback);
    final i_2.b _sqliteConfig = _sqliteConfigBuilder.a();
    final i_2 _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists all sixteen tables. A table added to the schema but not listed here would never notify
    // observers of its changes. room_master_table is not listed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "media","reportcategories","reportsubcategories","predefinetext","countries","states","offlinereport","downloadedContent","collectionCenter","downloadedRecords","productcategories","productsubcategories","products","orders","idcards","offlinecontent");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database was built to allow main-thread queries.
    // Deleting every table and then running VACUUM can take a long time.
    super.assertNotMainThread();
    final h _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All sixteen deletes share one transaction. If any DELETE throws, setTransactionSuccessful
      // is never reached and endTransaction rolls every table back. The clear is therefore all or
      // nothing.
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counters SQLite holds for media, offlinereport and
      // downloadedContent. After a clear, their ids resume above the highest id ever issued rather
      // than restarting at 1. No table declares a foreign key, so the order of these deletes does
      // not matter.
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
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction above only leaves the nested level. This check then skips
      // VACUUM instead of letting it throw.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO's converter list comes from its own _Impl class. A DAO added to this database needs
    // its own entry here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MediaDao.class, MediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportItDao.class, ReportItDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MarketAppDao.class, MarketAppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EduDocsDao.class, EduDocsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppDao.class, AppDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends a>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set stays empty.
    final HashSet<Class<? extends a>> _autoMigrationSpecsSet = new HashSet<Class<? extends a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<b> getAutoMigrations(
      @NonNull final Map<Class<? extends a>, a> autoMigrationSpecs) {
    // There are no auto-migrations, so any upgrade path must come from the DatabaseConfiguration
    // rather than from this class. Arrays.asList over an empty array gives a fixed-size list, so
    // callers cannot add to it.
    final List<b> _autoMigrations = Arrays.asList(new b[0]);
    return _autoMigrations;
  }

  @Override
  public MediaDao mediaDao() {
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      // The unlocked read above is the fast path. The second null check inside the lock stops two
      // threads that both saw null from building two instances. All five getters lock on this same
      // database object.
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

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
