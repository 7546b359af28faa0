/*
 * Stores and reads offline copies of media items, downloaded content, collection centers and their
 * menu records in a SQLite database through Room, as the concrete MediaDao. The constructor builds
 * one insertion adapter per table and a key-based deletion adapter for three of the four tables.
 * Every write method wraps its adapter call in a begin, mark-successful, end sequence on the
 * shared __db, so a batch is kept whole or not at all. Every read method acquires a pooled query,
 * binds its LIKE arguments, copies cursor columns into model objects, and closes the cursor and
 * releases the query in a finally block. Boolean fields are stored as 1, 0 or NULL.
 */
package com.rennonex.android.downloads;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.rennonex.android.model.CollectionCenter;
import com.rennonex.android.model.DownloadedContent;
import com.rennonex.android.model.DownloadedRecords;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are final and set once in the constructor, so an instance carries no per-call state.
 * Each method works only through __db and the prebuilt adapters, which is why the same instance
 * can serve single inserts, batches, deletes and reads alike.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDao_Impl implements MediaDao {
  // Database that every adapter and query runs against. Its transaction calls bracket each write
  // method, and its assertNotSuspendingTransaction guard runs before each read and each write.
  private final RoomDatabase __db;

  // Writes media rows with INSERT OR ABORT. Both insert and insertAll go through this one adapter,
  // so single and batch inserts share the same conflict rule and the same column order.
  private final EntityInsertionAdapter<Media> __insertionAdapterOfMedia;

  // Writes downloadedContent rows with INSERT OR ABORT. Its 24 bound positions must stay in step
  // with the column list in its query and with the 24 column lookups repeated in each of the four
  // DownloadedContent readers.
  private final EntityInsertionAdapter<DownloadedContent> __insertionAdapterOfDownloadedContent;

  // Writes collectionCenter rows with INSERT OR REPLACE, so writing a center whose key is already
  // stored overwrites that row instead of failing the batch.
  private final EntityInsertionAdapter<CollectionCenter> __insertionAdapterOfCollectionCenter;

  // Writes downloadedRecords rows with INSERT OR REPLACE. No deletion adapter exists for this
  // table, so through this class its rows are only added or overwritten.
  private final EntityInsertionAdapter<DownloadedRecords> __insertionAdapterOfDownloadedRecords;

  // Deletes media rows matched only by id; every other field of the passed object is ignored.
  private final EntityDeletionOrUpdateAdapter<Media> __deletionAdapterOfMedia;

  // Deletes downloadedContent rows matched only by id, the same rule as for media.
  private final EntityDeletionOrUpdateAdapter<DownloadedContent> __deletionAdapterOfDownloadedContent;

  // Deletes collectionCenter rows matched only by ProfileId.
  private final EntityDeletionOrUpdateAdapter<CollectionCenter> __deletionAdapterOfCollectionCenter;

  // Wires each adapter to __db and gives it its SQL and bind logic; no row is read or written
  // during construction. The adapters are then reused by every call on this instance.
  public MediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter for media. Its bind fills the nine placeholders in the exact order of the
    // column list, so adding or moving a column means changing the query string, the bind
    // positions and the four Media readers together.
    this.__insertionAdapterOfMedia = new EntityInsertionAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `media` (`id`,`RecordId`,`MediaType`,`Title`,`Title2`,`FileName`,`EntryDateTime`,`albumId`,`AlbumTitle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      // Positions are 1-based and follow the column list: id at 1, RecordId at 2, MediaType at 3,
      // the two titles at 4 and 5, FileName at 6, EntryDateTime at 7, albumId at 8 and AlbumTitle
      // at 9.
      @Override
      public void bind(SupportSQLiteStatement stmt, Media value) {
        // id, RecordId and MediaType come from int getters and are bound without a null check; a
        // zero id is turned into NULL by the nullif in the SQL, not here.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordId());
        stmt.bindLong(3, value.getMediatype());
        // Each string field may be null and is then bound as SQL NULL; the readers turn NULL back
        // into a Java null through isNull, so null survives a round trip.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getTitle2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle2());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilename());
        }
        // The EntryDateTime column is filled from getDatetime and read back through setDatetime,
        // so the Java name and the column name differ; keep both sides in step when renaming.
        if (value.getDatetime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDatetime());
        }
        // albumId comes from an int getter and can never be bound as NULL; a value of 0 is stored
        // as 0, and getAllPhotosByAlbumId(0) matches exactly those rows.
        stmt.bindLong(8, value.getAlbumId());
        if (value.getAlbumTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAlbumTitle());
        }
      }
    };
    // Insertion adapter for downloadedContent. Apart from id, every column is a String and is
    // bound as NULL when the getter returns null.
    this.__insertionAdapterOfDownloadedContent = new EntityInsertionAdapter<DownloadedContent>(__db) {
      @Override
      public String createQuery() {
        // Same nullif(?, 0) rule as for media: an id of 0 becomes NULL so a key can be assigned,
        // any other id is stored as given, and OR ABORT turns a key clash into an exception that
        // rolls back the whole calling transaction.
        return "INSERT OR ABORT INTO `downloadedContent` (`id`,`ArticleId`,`VAlbumId`,`PAlbumId`,`EventId`,`Latitude`,`Longitude`,`StartDate`,`EndDate`,`CategoryId`,`Title`,`Content`,`EntryDateTime`,`MenuId`,`sectionType`,`iconFile`,`PDFs`,`Photos`,`Audio`,`videos`,`PDFsPath`,`PhotosPath`,`AudioPath`,`VideoPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions follow the 24-column list. The last four columns, PDFsPath, PhotosPath,
      // AudioPath and VideoPath, are filled from getPDFPaths, getPhotoPathes, getAudioPaths and
      // getVideoPaths, whose names differ from the column names.
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedContent value) {
        // id is an int, so it is never null at bind time; only the nullif in the SQL can make it
        // NULL.
        stmt.bindLong(1, value.getId());
        // ArticleId is stored as text and may be NULL; getAllDownloadedContentByCategoryEmpty
        // leaves out exactly the rows where this position was bound as NULL.
        if (value.getArticleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArticleId());
        }
        if (value.getVAlbumId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVAlbumId());
        }
        if (value.getPAlbumId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPAlbumId());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventId());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLongitude());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEndDate());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategoryId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContent());
        }
        if (value.getEntryDateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEntryDateTime());
        }
        // MenuId is text in this table, whereas downloadedRecords stores its MenuId as an integer;
        // the two columns live in separate tables and are bound differently.
        if (value.getMenuId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMenuId());
        }
        // The column is spelled sectionType here and in every reader lookup of this table, while
        // downloadedRecords spells its column SectionType.
        if (value.getSectionType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSectionType());
        }
        if (value.getIconFile() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIconFile());
        }
        // PDFs, Photos, Audio and videos each hold a single string; any structure inside those
        // strings is neither built nor parsed in this class.
        if (value.getPDFs() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPDFs());
        }
        if (value.getPhotos() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhotos());
        }
        if (value.getAudio() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAudio());
        }
        if (value.getVideos() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVideos());
        }
        if (value.getPDFPaths() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPDFPaths());
        }
        if (value.getPhotoPathes() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhotoPathes());
        }
        if (value.getAudioPaths() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAudioPaths());
        }
        if (value.getVideoPaths() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVideoPaths());
        }
      }
    };
    // Insertion adapter for collectionCenter. All 40 fields are nullable wrappers or strings, and
    // each is tested for null before binding, so any field may be stored as NULL.
    this.__insertionAdapterOfCollectionCenter = new EntityInsertionAdapter<CollectionCenter>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when an incoming row clashes with a stored row on a key, the
        // stored row is removed and the new one written; a batch that carries the same key twice
        // therefore ends with the later entry.
        return "INSERT OR REPLACE INTO `collectionCenter` (`ProfileId`,`Address`,`Area`,`AreaId`,`City`,`CityId`,`Code`,`Content`,`Country`,`CountryId`,`Email`,`FacebookURL`,`FileName`,`Header`,`IsFeatured`,`IsFileNameFromDefaultImage`,`Latitude`,`Longitude`,`OriginalThumbFileName`,`PCategoryId`,`PCategoryTitle`,`PSubCategoryId`,`PSubCategoryTitle`,`ParentProfileId`,`Phone`,`ProfileBadge`,`ProfileBadgeMessage`,`ProfileBadgeTitle`,`PushNotificationOnOff`,`RegisterDateTime`,`State`,`stateId`,`Status`,`StatusTitle`,`ThumbFileName`,`Title`,`ViewCount`,`Website`,`WhatsApp`,`FileNameLocalPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds 40 positions in the order of the column list, from ProfileId at 1 to
      // FileNameLocalPath at 40.
      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionCenter value) {
        // ProfileId is an Integer bound as a long, or NULL when it is null; the deletion adapter
        // matches on this same column.
        if (value.getProfileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getProfileId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getArea() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArea());
        }
        if (value.getAreaId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAreaId());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCityId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getFacebookURL() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFacebookURL());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileName());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHeader());
        }
        // IsFeatured and IsFileNameFromDefaultImage are Integers bound as they are, so a stored 2
        // stays 2; only PushNotificationOnOff in this table goes through the Boolean conversion.
        if (value.isFeatured() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.isFeatured());
        }
        if (value.isFileNameFromDefaultImage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.isFileNameFromDefaultImage());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLongitude());
        }
        if (value.getOriginalThumbFileName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOriginalThumbFileName());
        }
        if (value.getPCategoryId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPCategoryId());
        }
        if (value.getPCategoryTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPCategoryTitle());
        }
        if (value.getPSubCategoryId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPSubCategoryId());
        }
        if (value.getPSubCategoryTitle() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPSubCategoryTitle());
        }
        if (value.getParentProfileId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getParentProfileId());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPhone());
        }
        if (value.getProfileBadge() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProfileBadge());
        }
        if (value.getProfileBadgeMessage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getProfileBadgeMessage());
        }
        if (value.getProfileBadgeTitle() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getProfileBadgeTitle());
        }
        // PushNotificationOnOff is a Boolean with three states: null binds NULL, true binds 1 and
        // false binds 0. getAllCollectionCenters reverses this, mapping any nonzero number back to
        // true.
        final Integer _tmp;
        if (value.getPushNotificationOnOff() == null) {
          _tmp = null;
        } else {
          _tmp = value.getPushNotificationOnOff() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp);
        }
        if (value.getRegisterDateTime() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRegisterDateTime());
        }
        if (value.getState() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getState());
        }
        if (value.getStateId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getStateId());
        }
        // Status is an Integer bound as a whole number, and ViewCount below follows the same rule;
        // both are read back with getInt.
        if (value.getStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getStatus());
        }
        if (value.getStatusTitle() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getStatusTitle());
        }
        if (value.getThumbFileName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getThumbFileName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getTitle());
        }
        if (value.getViewCount() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getViewCount());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getWebsite());
        }
        if (value.getWhatsApp() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getWhatsApp());
        }
        // FileNameLocalPath is position 40, the last column, and getAllCollectionCenters passes it
        // as the last constructor argument.
        if (value.getFileNameLocalPath() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getFileNameLocalPath());
        }
      }
    };
    // Insertion adapter for downloadedRecords. Eleven of its 22 columns are Boolean flags
    // converted to 1, 0 or NULL; MenuId is an int and the rest are strings.
    this.__insertionAdapterOfDownloadedRecords = new EntityInsertionAdapter<DownloadedRecords>(__db) {
      @Override
      public String createQuery() {
        // No nullif is applied: MenuId is written exactly as given, 0 included. Under OR REPLACE,
        // two records that clash on a key leave only the one written last.
        return "INSERT OR REPLACE INTO `downloadedRecords` (`MenuId`,`ProfileId`,`PCategoryId`,`PCategoryTitle`,`SectionType`,`SectionTypeTitle`,`Title`,`URL`,`FileName`,`fileNameLocalPath`,`DoAllowLikesAndComments`,`DoAllowProfileRegistration`,`DoHideDateTime`,`DoShowCategoryIcons`,`DoShowInWeb`,`DoShowOneListing`,`DoShowSearchOption`,`DoShowStateListFirst`,`InfoMessage`,`IsOfflineSupport`,`IsPaidProfileRegistration`,`IsSubCatListAvailableBeforeProfile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds 22 positions. InfoMessage sits at position 19 between the eighth and ninth flags, so
      // the flag positions are 11 to 18 and 20 to 22, not one unbroken run.
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedRecords value) {
        // MenuId comes from an int getter and is never NULL.
        stmt.bindLong(1, value.getMenuId());
        if (value.getProfileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfileId());
        }
        if (value.getPCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPCategoryId());
        }
        if (value.getPCategoryTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPCategoryTitle());
        }
        if (value.getSectionType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSectionType());
        }
        if (value.getSectionTypeTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSectionTypeTitle());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getURL());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileName());
        }
        if (value.getFileNameLocalPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileNameLocalPath());
        }
        // Each flag has its own temporary: null stays NULL, true becomes 1 and false becomes 0.
        // For example, DoAllowLikesAndComments set to false stores 0 at position 11, and left null
        // stores NULL there.
        final Integer _tmp;
        if (value.getDoAllowLikesAndComments() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDoAllowLikesAndComments() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        final Integer _tmp_1;
        if (value.getDoAllowProfileRegistration() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDoAllowProfileRegistration() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getDoHideDateTime() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDoHideDateTime() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getDoShowCategoryIcons() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getDoShowCategoryIcons() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getDoShowInWeb() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getDoShowInWeb() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getDoShowOneListing() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getDoShowOneListing() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getDoShowSearchOption() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getDoShowSearchOption() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getDoShowStateListFirst() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getDoShowStateListFirst() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_7);
        }
        // InfoMessage is ordinary text at position 19, bound as NULL when absent.
        if (value.getInfoMessage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInfoMessage());
        }
        // The last three flags use is-prefixed getters but follow the same 1, 0 or NULL rule, at
        // positions 20, 21 and 22.
        final Integer _tmp_8;
        if (value.isOfflineSupport() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isOfflineSupport() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isPaidProfileRegistration() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isPaidProfileRegistration() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.isSubCatListAvailableBeforeProfile() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isSubCatListAvailableBeforeProfile() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_10);
        }
      }
    };
    // Deletion adapter for media, keyed on id.
    this.__deletionAdapterOfMedia = new EntityDeletionOrUpdateAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared; a Media whose id matches no stored row deletes nothing and
        // raises no error.
        return "DELETE FROM `media` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Media value) {
        // The id must be the one stored in the table, such as one taken from an object returned by
        // a Media read method.
        stmt.bindLong(1, value.getId());
      }
    };
    // Deletion adapter for downloadedContent keyed on id; the same rules as for media apply.
    this.__deletionAdapterOfDownloadedContent = new EntityDeletionOrUpdateAdapter<DownloadedContent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `downloadedContent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedContent value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Deletion adapter for collectionCenter keyed on ProfileId.
    this.__deletionAdapterOfCollectionCenter = new EntityDeletionOrUpdateAdapter<CollectionCenter>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `collectionCenter` WHERE `ProfileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionCenter value) {
        // A null ProfileId binds NULL, and ProfileId = NULL is never true in SQL, so such an entry
        // removes no row.
        if (value.getProfileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getProfileId());
        }
      }
    };
  }

  // Reports that this DAO needs no type converters; every field maps directly to text, an integer,
  // or an integer flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts one Media in its own transaction; on a key clash under OR ABORT the exception leaves
  // this method after endTransaction has rolled back.
  @Override
  public void insert(final Media media) {
    // Refuses to run while the caller is inside a suspending transaction, where this blocking call
    // cannot take part. It runs before beginTransaction, so a refusal leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    // The begin, mark-successful, end order is required: endTransaction commits only a transaction
    // marked successful. If the calling thread already holds a transaction, this one nests inside
    // it, and the outer transaction decides the final commit.
    __db.beginTransaction();
    try {
      // Executes the adapter's INSERT with the fields of this Media bound.
      __insertionAdapterOfMedia.insert(media);
      // Reached only when the insert returned normally; skipping it on an exception is what makes
      // endTransaction roll back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, committing after success or rolling back after an exception; without
      // it the transaction begun above would stay open.
      __db.endTransaction();
    }
  }

  // Inserts every Media in the list inside one transaction; if any row clashes, none of the list
  // is kept. An empty list opens and commits a transaction that writes nothing.
  @Override
  public void insertAll(final List<Media> media) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload runs the same prepared statement once per element, in list order.
      __insertionAdapterOfMedia.insert(media);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single DownloadedContent insert, with the same OR ABORT and rollback behaviour as insert.
  @Override
  public void insertDownloadContent(final DownloadedContent downloadContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedContent.insert(downloadContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All-or-nothing batch insert of DownloadedContent; one clash on id discards every row of the
  // list, including those written before it.
  @Override
  public void insertAllDownloadedContent(final List<DownloadedContent> downloadedContents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedContent.insert(downloadedContents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Batch insert of collection centers under OR REPLACE, so clashes overwrite stored rows instead
  // of aborting; the batch still commits or rolls back as one unit if anything else throws.
  @Override
  public void insertAllDownloadedCollectionCenters(
      final List<CollectionCenter> downloadedCollectionCenters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are written in list order, so when two share a key, the later one is what
      // remains, e.g. entries with ProfileId 7 at index 0 and index 3 leave the index 3 values
      // stored.
      __insertionAdapterOfCollectionCenter.insert(downloadedCollectionCenters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Batch insert of downloadedRecords under OR REPLACE, all in one transaction.
  @Override
  public void insertAllCollectionCenterMenus(
      final List<DownloadedRecords> downloadedCollectionCenterRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same ordering rule applies: a later entry replaces any earlier one that clashes with
      // it on a key.
      __insertionAdapterOfDownloadedRecords.insert(downloadedCollectionCenterRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one Media by id in a transaction; a non-matching id leaves the table unchanged and the
  // empty change still commits.
  @Override
  public void delete(final Media media) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which this method discards, so callers cannot
      // tell from here whether a row was deleted.
      __deletionAdapterOfMedia.handle(media);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each Media in the list by id, all inside one transaction.
  @Override
  public void deleteAll(final List<Media> media) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element; an exception on any element rolls back
      // the deletions already made for earlier elements.
      __deletionAdapterOfMedia.handleMultiple(media);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes downloadedContent rows by id, one statement per element, all in one transaction;
  // elements with ids not stored are skipped silently.
  @Override
  public void deleteAllDownloadedContent(final List<DownloadedContent> downloadedContents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadedContent.handleMultiple(downloadedContents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes collectionCenter rows by ProfileId in one transaction; entries whose ProfileId is null
  // match nothing.
  @Override
  public void deleteAllCollectionCenters(final List<CollectionCenter> downloadedCollectionCenters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollectionCenter.handleMultiple(downloadedCollectionCenters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every media row as a new list of Media; an empty table gives an empty list, not null.
  @Override
  public List<Media> getAll() {
    final String _sql = "SELECT * FROM media";
    // Takes a pooled query object sized for zero arguments; it is returned to the pool in the
    // finally block, which is required for the pool to reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same suspending-transaction guard as the write methods, placed before the query runs so no
    // cursor is opened on refusal.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor
    // stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a column that does not exist
      // throws here, before any row is read, and the finally block still closes everything.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordId");
      final int _cursorIndexOfMediatype = CursorUtil.getColumnIndexOrThrow(_cursor, "MediaType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Title2");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfAlbumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "AlbumTitle");
      // The list is sized to the row count up front, so it does not have to grow while rows are
      // added.
      final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // body never runs for an empty result.
      while(_cursor.moveToNext()) {
        final Media _item;
        _item = new Media();
        final int _tmpId;
        // id, RecordId and MediaType are read with getInt and no null check, because the matching
        // Media fields are plain ints.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        _item.setRecordId(_tmpRecordId);
        final int _tmpMediatype;
        _tmpMediatype = _cursor.getInt(_cursorIndexOfMediatype);
        _item.setMediatype(_tmpMediatype);
        final String _tmpTitle;
        // Each text column is tested with isNull first, and NULL is passed to the setter as null,
        // mirroring the null handling on insert.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpTitle2;
        if (_cursor.isNull(_cursorIndexOfTitle2)) {
          _tmpTitle2 = null;
        } else {
          _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        }
        _item.setTitle2(_tmpTitle2);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpDatetime;
        if (_cursor.isNull(_cursorIndexOfDatetime)) {
          _tmpDatetime = null;
        } else {
          _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
        }
        _item.setDatetime(_tmpDatetime);
        final int _tmpAlbumId;
        // albumId is read with getInt and no null check, matching the plain int written by the
        // insertion adapter.
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final String _tmpAlbumTitle;
        if (_cursor.isNull(_cursorIndexOfAlbumTitle)) {
          _tmpAlbumTitle = null;
        } else {
          _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        }
        _item.setAlbumTitle(_tmpAlbumTitle);
        _result.add(_item);
      }
      // Rows appear in the order SQLite returns them; the query has no ORDER BY, so no particular
      // order is promised.
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when a column lookup or a setter
      // throws.
      _cursor.close();
      // After release the pooled query can be handed to another caller, so _statement must not be
      // touched past this point.
      _statement.release();
    }
  }

  // Returns the media rows whose MediaType matches the given number; the mapping of each row is
  // the same as in getAll.
  @Override
  public List<Media> getAllByMedia(final int Mediatype) {
    // LIKE compares the text forms of both sides, so Mediatype 3 matches a stored 3 but not 13 or
    // 30, because the bound number carries no wildcard characters.
    final String _sql = "SELECT * FROM media where MediaType LIKE ?";
    // Pooled query sized for exactly one argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a long at index 1, since placeholders are numbered from 1.
    _statement.bindLong(_argIndex, Mediatype);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordId");
      final int _cursorIndexOfMediatype = CursorUtil.getColumnIndexOrThrow(_cursor, "MediaType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Title2");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfAlbumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "AlbumTitle");
      final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Media _item;
        _item = new Media();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        _item.setRecordId(_tmpRecordId);
        final int _tmpMediatype;
        _tmpMediatype = _cursor.getInt(_cursorIndexOfMediatype);
        _item.setMediatype(_tmpMediatype);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpTitle2;
        if (_cursor.isNull(_cursorIndexOfTitle2)) {
          _tmpTitle2 = null;
        } else {
          _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        }
        _item.setTitle2(_tmpTitle2);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpDatetime;
        if (_cursor.isNull(_cursorIndexOfDatetime)) {
          _tmpDatetime = null;
        } else {
          _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
        }
        _item.setDatetime(_tmpDatetime);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final String _tmpAlbumTitle;
        if (_cursor.isNull(_cursorIndexOfAlbumTitle)) {
          _tmpAlbumTitle = null;
        } else {
          _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        }
        _item.setAlbumTitle(_tmpAlbumTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs on every path, as in getAll.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all downloadedContent rows. The three filtered readers that follow map each row the
  // same way, so a column change must be made in all four.
  @Override
  public List<DownloadedContent> getAllDownloadedContent() {
    final String _sql = "SELECT * from downloadedContent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "ArticleId");
      final int _cursorIndexOfVAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "VAlbumId");
      final int _cursorIndexOfPAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "PAlbumId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "EventId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "StartDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EndDate");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfEntryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "MenuId");
      final int _cursorIndexOfSectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionType");
      final int _cursorIndexOfIconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFile");
      final int _cursorIndexOfPDFs = CursorUtil.getColumnIndexOrThrow(_cursor, "PDFs");
      final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "Photos");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "Audio");
      final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
      // PDFsPath, PhotosPath, AudioPath and VideoPath feed setPDFPaths, setPhotoPathes,
      // setAudioPaths and setVideoPaths, the reverse of the name pairing used on insert.
      final int _cursorIndexOfPDFPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "PDFsPath");
      final int _cursorIndexOfPhotoPathes = CursorUtil.getColumnIndexOrThrow(_cursor, "PhotosPath");
      final int _cursorIndexOfAudioPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "AudioPath");
      final int _cursorIndexOfVideoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoPath");
      // Sized to the row count, as in the Media readers.
      final List<DownloadedContent> _result = new ArrayList<DownloadedContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadedContent _item;
        // Each row gets a fresh object from the no-argument constructor and is filled field by
        // field through setters.
        _item = new DownloadedContent();
        final int _tmpId;
        // id is read with getInt and no null check, because the field is a plain int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpArticleId;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticleId = null;
        } else {
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
        }
        _item.setArticleId(_tmpArticleId);
        final String _tmpVAlbumId;
        if (_cursor.isNull(_cursorIndexOfVAlbumId)) {
          _tmpVAlbumId = null;
        } else {
          _tmpVAlbumId = _cursor.getString(_cursorIndexOfVAlbumId);
        }
        _item.setVAlbumId(_tmpVAlbumId);
        final String _tmpPAlbumId;
        if (_cursor.isNull(_cursorIndexOfPAlbumId)) {
          _tmpPAlbumId = null;
        } else {
          _tmpPAlbumId = _cursor.getString(_cursorIndexOfPAlbumId);
        }
        _item.setPAlbumId(_tmpPAlbumId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpEntryDateTime;
        if (_cursor.isNull(_cursorIndexOfEntryDateTime)) {
          _tmpEntryDateTime = null;
        } else {
          _tmpEntryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
        }
        _item.setEntryDateTime(_tmpEntryDateTime);
        final String _tmpMenuId;
        if (_cursor.isNull(_cursorIndexOfMenuId)) {
          _tmpMenuId = null;
        } else {
          _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        }
        _item.setMenuId(_tmpMenuId);
        final String _tmpSectionType;
        if (_cursor.isNull(_cursorIndexOfSectionType)) {
          _tmpSectionType = null;
        } else {
          _tmpSectionType = _cursor.getString(_cursorIndexOfSectionType);
        }
        _item.setSectionType(_tmpSectionType);
        final String _tmpIconFile;
        if (_cursor.isNull(_cursorIndexOfIconFile)) {
          _tmpIconFile = null;
        } else {
          _tmpIconFile = _cursor.getString(_cursorIndexOfIconFile);
        }
        _item.setIconFile(_tmpIconFile);
        final String _tmpPDFs;
        if (_cursor.isNull(_cursorIndexOfPDFs)) {
          _tmpPDFs = null;
        } else {
          _tmpPDFs = _cursor.getString(_cursorIndexOfPDFs);
        }
        _item.setPDFs(_tmpPDFs);
        final String _tmpPhotos;
        if (_cursor.isNull(_cursorIndexOfPhotos)) {
          _tmpPhotos = null;
        } else {
          _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
        }
        _item.setPhotos(_tmpPhotos);
        final String _tmpAudio;
        if (_cursor.isNull(_cursorIndexOfAudio)) {
          _tmpAudio = null;
        } else {
          _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        }
        _item.setAudio(_tmpAudio);
        final String _tmpVideos;
        if (_cursor.isNull(_cursorIndexOfVideos)) {
          _tmpVideos = null;
        } else {
          _tmpVideos = _cursor.getString(_cursorIndexOfVideos);
        }
        _item.setVideos(_tmpVideos);
        final String _tmpPDFPaths;
        if (_cursor.isNull(_cursorIndexOfPDFPaths)) {
          _tmpPDFPaths = null;
        } else {
          _tmpPDFPaths = _cursor.getString(_cursorIndexOfPDFPaths);
        }
        _item.setPDFPaths(_tmpPDFPaths);
        final String _tmpPhotoPathes;
        if (_cursor.isNull(_cursorIndexOfPhotoPathes)) {
          _tmpPhotoPathes = null;
        } else {
          _tmpPhotoPathes = _cursor.getString(_cursorIndexOfPhotoPathes);
        }
        _item.setPhotoPathes(_tmpPhotoPathes);
        final String _tmpAudioPaths;
        if (_cursor.isNull(_cursorIndexOfAudioPaths)) {
          _tmpAudioPaths = null;
        } else {
          _tmpAudioPaths = _cursor.getString(_cursorIndexOfAudioPaths);
        }
        _item.setAudioPaths(_tmpAudioPaths);
        final String _tmpVideoPaths;
        if (_cursor.isNull(_cursorIndexOfVideoPaths)) {
          _tmpVideoPaths = null;
        } else {
          _tmpVideoPaths = _cursor.getString(_cursorIndexOfVideoPaths);
        }
        _item.setVideoPaths(_tmpVideoPaths);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns downloadedContent rows whose MenuId and sectionType both match the given patterns.
  @Override
  public List<DownloadedContent> getAllDownloadedContentBy(final String menuId,
      final String sectionType) {
    // Both arguments are LIKE patterns: % matches any run of characters, _ matches one character,
    // and ASCII letters match without regard to case. For example menuId 12 matches only 12, while
    // 12% also matches 120 and 12A. The SQL writes menuId while the column is MenuId; SQL
    // identifiers are matched without regard to case.
    final String _sql = "SELECT * from downloadedContent WHERE menuId LIKE? AND sectionType LIKE?";
    // Pooled query sized for the two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and LIKE against NULL is never true, so the method then returns
    // an empty list.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    // The second placeholder is index 2; bindings must follow the order of the question marks in
    // the SQL.
    _argIndex = 2;
    if (sectionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "ArticleId");
      final int _cursorIndexOfVAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "VAlbumId");
      final int _cursorIndexOfPAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "PAlbumId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "EventId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "StartDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EndDate");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfEntryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "MenuId");
      final int _cursorIndexOfSectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionType");
      final int _cursorIndexOfIconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFile");
      final int _cursorIndexOfPDFs = CursorUtil.getColumnIndexOrThrow(_cursor, "PDFs");
      final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "Photos");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "Audio");
      final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
      final int _cursorIndexOfPDFPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "PDFsPath");
      final int _cursorIndexOfPhotoPathes = CursorUtil.getColumnIndexOrThrow(_cursor, "PhotosPath");
      final int _cursorIndexOfAudioPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "AudioPath");
      final int _cursorIndexOfVideoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoPath");
      final List<DownloadedContent> _result = new ArrayList<DownloadedContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadedContent _item;
        _item = new DownloadedContent();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpArticleId;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticleId = null;
        } else {
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
        }
        _item.setArticleId(_tmpArticleId);
        final String _tmpVAlbumId;
        if (_cursor.isNull(_cursorIndexOfVAlbumId)) {
          _tmpVAlbumId = null;
        } else {
          _tmpVAlbumId = _cursor.getString(_cursorIndexOfVAlbumId);
        }
        _item.setVAlbumId(_tmpVAlbumId);
        final String _tmpPAlbumId;
        if (_cursor.isNull(_cursorIndexOfPAlbumId)) {
          _tmpPAlbumId = null;
        } else {
          _tmpPAlbumId = _cursor.getString(_cursorIndexOfPAlbumId);
        }
        _item.setPAlbumId(_tmpPAlbumId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpEntryDateTime;
        if (_cursor.isNull(_cursorIndexOfEntryDateTime)) {
          _tmpEntryDateTime = null;
        } else {
          _tmpEntryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
        }
        _item.setEntryDateTime(_tmpEntryDateTime);
        final String _tmpMenuId;
        if (_cursor.isNull(_cursorIndexOfMenuId)) {
          _tmpMenuId = null;
        } else {
          _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        }
        _item.setMenuId(_tmpMenuId);
        final String _tmpSectionType;
        if (_cursor.isNull(_cursorIndexOfSectionType)) {
          _tmpSectionType = null;
        } else {
          _tmpSectionType = _cursor.getString(_cursorIndexOfSectionType);
        }
        _item.setSectionType(_tmpSectionType);
        final String _tmpIconFile;
        if (_cursor.isNull(_cursorIndexOfIconFile)) {
          _tmpIconFile = null;
        } else {
          _tmpIconFile = _cursor.getString(_cursorIndexOfIconFile);
        }
        _item.setIconFile(_tmpIconFile);
        final String _tmpPDFs;
        if (_cursor.isNull(_cursorIndexOfPDFs)) {
          _tmpPDFs = null;
        } else {
          _tmpPDFs = _cursor.getString(_cursorIndexOfPDFs);
        }
        _item.setPDFs(_tmpPDFs);
        final String _tmpPhotos;
        if (_cursor.isNull(_cursorIndexOfPhotos)) {
          _tmpPhotos = null;
        } else {
          _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
        }
        _item.setPhotos(_tmpPhotos);
        final String _tmpAudio;
        if (_cursor.isNull(_cursorIndexOfAudio)) {
          _tmpAudio = null;
        } else {
          _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        }
        _item.setAudio(_tmpAudio);
        final String _tmpVideos;
        if (_cursor.isNull(_cursorIndexOfVideos)) {
          _tmpVideos = null;
        } else {
          _tmpVideos = _cursor.getString(_cursorIndexOfVideos);
        }
        _item.setVideos(_tmpVideos);
        final String _tmpPDFPaths;
        if (_cursor.isNull(_cursorIndexOfPDFPaths)) {
          _tmpPDFPaths = null;
        } else {
          _tmpPDFPaths = _cursor.getString(_cursorIndexOfPDFPaths);
        }
        _item.setPDFPaths(_tmpPDFPaths);
        final String _tmpPhotoPathes;
        if (_cursor.isNull(_cursorIndexOfPhotoPathes)) {
          _tmpPhotoPathes = null;
        } else {
          _tmpPhotoPathes = _cursor.getString(_cursorIndexOfPhotoPathes);
        }
        _item.setPhotoPathes(_tmpPhotoPathes);
        final String _tmpAudioPaths;
        if (_cursor.isNull(_cursorIndexOfAudioPaths)) {
          _tmpAudioPaths = null;
        } else {
          _tmpAudioPaths = _cursor.getString(_cursorIndexOfAudioPaths);
        }
        _item.setAudioPaths(_tmpAudioPaths);
        final String _tmpVideoPaths;
        if (_cursor.isNull(_cursorIndexOfVideoPaths)) {
          _tmpVideoPaths = null;
        } else {
          _tmpVideoPaths = _cursor.getString(_cursorIndexOfVideoPaths);
        }
        _item.setVideoPaths(_tmpVideoPaths);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Same cleanup as the other readers.
      _statement.release();
    }
  }

  // Same as getAllDownloadedContentBy but filters on CategoryId instead of sectionType; the row
  // mapping is unchanged.
  @Override
  public List<DownloadedContent> getAllDownloadedContentByCategory(final String menuId,
      final String categoryId) {
    // Both arguments follow the LIKE rules; for example categoryId % matches every row whose
    // CategoryId is not NULL, since NULL never satisfies LIKE.
    final String _sql = "SELECT * from downloadedContent WHERE menuId LIKE? AND CategoryId LIKE?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null handling is the same as in getAllDownloadedContentBy: a null menuId or categoryId makes
    // the result empty.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "ArticleId");
      final int _cursorIndexOfVAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "VAlbumId");
      final int _cursorIndexOfPAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "PAlbumId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "EventId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "StartDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EndDate");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfEntryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "MenuId");
      final int _cursorIndexOfSectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionType");
      final int _cursorIndexOfIconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFile");
      final int _cursorIndexOfPDFs = CursorUtil.getColumnIndexOrThrow(_cursor, "PDFs");
      final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "Photos");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "Audio");
      final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
      final int _cursorIndexOfPDFPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "PDFsPath");
      final int _cursorIndexOfPhotoPathes = CursorUtil.getColumnIndexOrThrow(_cursor, "PhotosPath");
      final int _cursorIndexOfAudioPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "AudioPath");
      final int _cursorIndexOfVideoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoPath");
      final List<DownloadedContent> _result = new ArrayList<DownloadedContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadedContent _item;
        _item = new DownloadedContent();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpArticleId;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticleId = null;
        } else {
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
        }
        _item.setArticleId(_tmpArticleId);
        final String _tmpVAlbumId;
        if (_cursor.isNull(_cursorIndexOfVAlbumId)) {
          _tmpVAlbumId = null;
        } else {
          _tmpVAlbumId = _cursor.getString(_cursorIndexOfVAlbumId);
        }
        _item.setVAlbumId(_tmpVAlbumId);
        final String _tmpPAlbumId;
        if (_cursor.isNull(_cursorIndexOfPAlbumId)) {
          _tmpPAlbumId = null;
        } else {
          _tmpPAlbumId = _cursor.getString(_cursorIndexOfPAlbumId);
        }
        _item.setPAlbumId(_tmpPAlbumId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpEntryDateTime;
        if (_cursor.isNull(_cursorIndexOfEntryDateTime)) {
          _tmpEntryDateTime = null;
        } else {
          _tmpEntryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
        }
        _item.setEntryDateTime(_tmpEntryDateTime);
        final String _tmpMenuId;
        if (_cursor.isNull(_cursorIndexOfMenuId)) {
          _tmpMenuId = null;
        } else {
          _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        }
        _item.setMenuId(_tmpMenuId);
        final String _tmpSectionType;
        if (_cursor.isNull(_cursorIndexOfSectionType)) {
          _tmpSectionType = null;
        } else {
          _tmpSectionType = _cursor.getString(_cursorIndexOfSectionType);
        }
        _item.setSectionType(_tmpSectionType);
        final String _tmpIconFile;
        if (_cursor.isNull(_cursorIndexOfIconFile)) {
          _tmpIconFile = null;
        } else {
          _tmpIconFile = _cursor.getString(_cursorIndexOfIconFile);
        }
        _item.setIconFile(_tmpIconFile);
        final String _tmpPDFs;
        if (_cursor.isNull(_cursorIndexOfPDFs)) {
          _tmpPDFs = null;
        } else {
          _tmpPDFs = _cursor.getString(_cursorIndexOfPDFs);
        }
        _item.setPDFs(_tmpPDFs);
        final String _tmpPhotos;
        if (_cursor.isNull(_cursorIndexOfPhotos)) {
          _tmpPhotos = null;
        } else {
          _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
        }
        _item.setPhotos(_tmpPhotos);
        final String _tmpAudio;
        if (_cursor.isNull(_cursorIndexOfAudio)) {
          _tmpAudio = null;
        } else {
          _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        }
        _item.setAudio(_tmpAudio);
        final String _tmpVideos;
        if (_cursor.isNull(_cursorIndexOfVideos)) {
          _tmpVideos = null;
        } else {
          _tmpVideos = _cursor.getString(_cursorIndexOfVideos);
        }
        _item.setVideos(_tmpVideos);
        final String _tmpPDFPaths;
        if (_cursor.isNull(_cursorIndexOfPDFPaths)) {
          _tmpPDFPaths = null;
        } else {
          _tmpPDFPaths = _cursor.getString(_cursorIndexOfPDFPaths);
        }
        _item.setPDFPaths(_tmpPDFPaths);
        final String _tmpPhotoPathes;
        if (_cursor.isNull(_cursorIndexOfPhotoPathes)) {
          _tmpPhotoPathes = null;
        } else {
          _tmpPhotoPathes = _cursor.getString(_cursorIndexOfPhotoPathes);
        }
        _item.setPhotoPathes(_tmpPhotoPathes);
        final String _tmpAudioPaths;
        if (_cursor.isNull(_cursorIndexOfAudioPaths)) {
          _tmpAudioPaths = null;
        } else {
          _tmpAudioPaths = _cursor.getString(_cursorIndexOfAudioPaths);
        }
        _item.setAudioPaths(_tmpAudioPaths);
        final String _tmpVideoPaths;
        if (_cursor.isNull(_cursorIndexOfVideoPaths)) {
          _tmpVideoPaths = null;
        } else {
          _tmpVideoPaths = _cursor.getString(_cursorIndexOfVideoPaths);
        }
        _item.setVideoPaths(_tmpVideoPaths);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Same cleanup as the other readers.
      _statement.release();
    }
  }

  // Like getAllDownloadedContentByCategory, but rows with no ArticleId are left out.
  @Override
  public List<DownloadedContent> getAllDownloadedContentByCategoryEmpty(final String menuId,
      final String categoryId) {
    // The extra ArticleId IS NOT NULL condition removes exactly the rows whose ArticleId was
    // stored as NULL, on top of the two LIKE filters.
    final String _sql = "SELECT * from downloadedContent WHERE menuId LIKE? AND CategoryId LIKE? AND ArticleId IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "ArticleId");
      final int _cursorIndexOfVAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "VAlbumId");
      final int _cursorIndexOfPAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "PAlbumId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "EventId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "StartDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EndDate");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfEntryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "MenuId");
      final int _cursorIndexOfSectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionType");
      final int _cursorIndexOfIconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFile");
      final int _cursorIndexOfPDFs = CursorUtil.getColumnIndexOrThrow(_cursor, "PDFs");
      final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "Photos");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "Audio");
      final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
      final int _cursorIndexOfPDFPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "PDFsPath");
      final int _cursorIndexOfPhotoPathes = CursorUtil.getColumnIndexOrThrow(_cursor, "PhotosPath");
      final int _cursorIndexOfAudioPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "AudioPath");
      final int _cursorIndexOfVideoPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoPath");
      final List<DownloadedContent> _result = new ArrayList<DownloadedContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadedContent _item;
        _item = new DownloadedContent();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpArticleId;
        if (_cursor.isNull(_cursorIndexOfArticleId)) {
          _tmpArticleId = null;
        } else {
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
        }
        _item.setArticleId(_tmpArticleId);
        final String _tmpVAlbumId;
        if (_cursor.isNull(_cursorIndexOfVAlbumId)) {
          _tmpVAlbumId = null;
        } else {
          _tmpVAlbumId = _cursor.getString(_cursorIndexOfVAlbumId);
        }
        _item.setVAlbumId(_tmpVAlbumId);
        final String _tmpPAlbumId;
        if (_cursor.isNull(_cursorIndexOfPAlbumId)) {
          _tmpPAlbumId = null;
        } else {
          _tmpPAlbumId = _cursor.getString(_cursorIndexOfPAlbumId);
        }
        _item.setPAlbumId(_tmpPAlbumId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpEntryDateTime;
        if (_cursor.isNull(_cursorIndexOfEntryDateTime)) {
          _tmpEntryDateTime = null;
        } else {
          _tmpEntryDateTime = _cursor.getString(_cursorIndexOfEntryDateTime);
        }
        _item.setEntryDateTime(_tmpEntryDateTime);
        final String _tmpMenuId;
        if (_cursor.isNull(_cursorIndexOfMenuId)) {
          _tmpMenuId = null;
        } else {
          _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        }
        _item.setMenuId(_tmpMenuId);
        final String _tmpSectionType;
        if (_cursor.isNull(_cursorIndexOfSectionType)) {
          _tmpSectionType = null;
        } else {
          _tmpSectionType = _cursor.getString(_cursorIndexOfSectionType);
        }
        _item.setSectionType(_tmpSectionType);
        final String _tmpIconFile;
        if (_cursor.isNull(_cursorIndexOfIconFile)) {
          _tmpIconFile = null;
        } else {
          _tmpIconFile = _cursor.getString(_cursorIndexOfIconFile);
        }
        _item.setIconFile(_tmpIconFile);
        final String _tmpPDFs;
        if (_cursor.isNull(_cursorIndexOfPDFs)) {
          _tmpPDFs = null;
        } else {
          _tmpPDFs = _cursor.getString(_cursorIndexOfPDFs);
        }
        _item.setPDFs(_tmpPDFs);
        final String _tmpPhotos;
        if (_cursor.isNull(_cursorIndexOfPhotos)) {
          _tmpPhotos = null;
        } else {
          _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
        }
        _item.setPhotos(_tmpPhotos);
        final String _tmpAudio;
        if (_cursor.isNull(_cursorIndexOfAudio)) {
          _tmpAudio = null;
        } else {
          _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        }
        _item.setAudio(_tmpAudio);
        final String _tmpVideos;
        if (_cursor.isNull(_cursorIndexOfVideos)) {
          _tmpVideos = null;
        } else {
          _tmpVideos = _cursor.getString(_cursorIndexOfVideos);
        }
        _item.setVideos(_tmpVideos);
        final String _tmpPDFPaths;
        if (_cursor.isNull(_cursorIndexOfPDFPaths)) {
          _tmpPDFPaths = null;
        } else {
          _tmpPDFPaths = _cursor.getString(_cursorIndexOfPDFPaths);
        }
        _item.setPDFPaths(_tmpPDFPaths);
        final String _tmpPhotoPathes;
        if (_cursor.isNull(_cursorIndexOfPhotoPathes)) {
          _tmpPhotoPathes = null;
        } else {
          _tmpPhotoPathes = _cursor.getString(_cursorIndexOfPhotoPathes);
        }
        _item.setPhotoPathes(_tmpPhotoPathes);
        final String _tmpAudioPaths;
        if (_cursor.isNull(_cursorIndexOfAudioPaths)) {
          _tmpAudioPaths = null;
        } else {
          _tmpAudioPaths = _cursor.getString(_cursorIndexOfAudioPaths);
        }
        _item.setAudioPaths(_tmpAudioPaths);
        final String _tmpVideoPaths;
        if (_cursor.isNull(_cursorIndexOfVideoPaths)) {
          _tmpVideoPaths = null;
        } else {
          _tmpVideoPaths = _cursor.getString(_cursorIndexOfVideoPaths);
        }
        _item.setVideoPaths(_tmpVideoPaths);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Same cleanup as the other readers.
      _statement.release();
    }
  }

  // Returns every collection center. Unlike the Media and DownloadedContent readers, all 40
  // columns of a row are read into locals first and the object is then built in one constructor
  // call.
  @Override
  public List<CollectionCenter> getAllCollectionCenters() {
    final String _sql = "SELECT * FROM collectionCenter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Forty lookups, one per column of the table; any missing column throws before the first row
      // is read.
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "Area");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "AreaId");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "CityId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "Code");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "Country");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
      final int _cursorIndexOfFacebookURL = CursorUtil.getColumnIndexOrThrow(_cursor, "FacebookURL");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "Header");
      final int _cursorIndexOfISFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFeatured");
      final int _cursorIndexOfIsFileNameFromDefaultImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFileNameFromDefaultImage");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfOriginalThumbFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "OriginalThumbFileName");
      final int _cursorIndexOfPCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "PCategoryId");
      final int _cursorIndexOfPCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "PCategoryTitle");
      final int _cursorIndexOfPSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "PSubCategoryId");
      final int _cursorIndexOfPSubCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "PSubCategoryTitle");
      final int _cursorIndexOfParentProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentProfileId");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "Phone");
      final int _cursorIndexOfProfileBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileBadge");
      final int _cursorIndexOfProfileBadgeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileBadgeMessage");
      final int _cursorIndexOfProfileBadgeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileBadgeTitle");
      final int _cursorIndexOfPushNotificationOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "PushNotificationOnOff");
      final int _cursorIndexOfRegisterDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "RegisterDateTime");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfStatusTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusTitle");
      final int _cursorIndexOfThumbFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "ThumbFileName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ViewCount");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "Website");
      final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "WhatsApp");
      final int _cursorIndexOfFileNameLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "FileNameLocalPath");
      final List<CollectionCenter> _result = new ArrayList<CollectionCenter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollectionCenter _item;
        // ProfileId is read as a nullable Integer with getInt, so stored values come back as
        // 32-bit ints.
        final Integer _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpArea;
        if (_cursor.isNull(_cursorIndexOfArea)) {
          _tmpArea = null;
        } else {
          _tmpArea = _cursor.getString(_cursorIndexOfArea);
        }
        final String _tmpAreaId;
        if (_cursor.isNull(_cursorIndexOfAreaId)) {
          _tmpAreaId = null;
        } else {
          _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpCityId;
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFacebookURL;
        if (_cursor.isNull(_cursorIndexOfFacebookURL)) {
          _tmpFacebookURL = null;
        } else {
          _tmpFacebookURL = _cursor.getString(_cursorIndexOfFacebookURL);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        // IsFeatured and IsFileNameFromDefaultImage come back as Integers, not Booleans, so any
        // stored number is preserved.
        final Integer _tmpIsFeatured;
        if (_cursor.isNull(_cursorIndexOfISFeatured)) {
          _tmpIsFeatured = null;
        } else {
          _tmpIsFeatured = _cursor.getInt(_cursorIndexOfISFeatured);
        }
        final Integer _tmpIsFileNameFromDefaultImage;
        if (_cursor.isNull(_cursorIndexOfIsFileNameFromDefaultImage)) {
          _tmpIsFileNameFromDefaultImage = null;
        } else {
          _tmpIsFileNameFromDefaultImage = _cursor.getInt(_cursorIndexOfIsFileNameFromDefaultImage);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final String _tmpOriginalThumbFileName;
        if (_cursor.isNull(_cursorIndexOfOriginalThumbFileName)) {
          _tmpOriginalThumbFileName = null;
        } else {
          _tmpOriginalThumbFileName = _cursor.getString(_cursorIndexOfOriginalThumbFileName);
        }
        final String _tmpPCategoryId;
        if (_cursor.isNull(_cursorIndexOfPCategoryId)) {
          _tmpPCategoryId = null;
        } else {
          _tmpPCategoryId = _cursor.getString(_cursorIndexOfPCategoryId);
        }
        final String _tmpPCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfPCategoryTitle)) {
          _tmpPCategoryTitle = null;
        } else {
          _tmpPCategoryTitle = _cursor.getString(_cursorIndexOfPCategoryTitle);
        }
        final String _tmpPSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfPSubCategoryId)) {
          _tmpPSubCategoryId = null;
        } else {
          _tmpPSubCategoryId = _cursor.getString(_cursorIndexOfPSubCategoryId);
        }
        final String _tmpPSubCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfPSubCategoryTitle)) {
          _tmpPSubCategoryTitle = null;
        } else {
          _tmpPSubCategoryTitle = _cursor.getString(_cursorIndexOfPSubCategoryTitle);
        }
        final String _tmpParentProfileId;
        if (_cursor.isNull(_cursorIndexOfParentProfileId)) {
          _tmpParentProfileId = null;
        } else {
          _tmpParentProfileId = _cursor.getString(_cursorIndexOfParentProfileId);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpProfileBadge;
        if (_cursor.isNull(_cursorIndexOfProfileBadge)) {
          _tmpProfileBadge = null;
        } else {
          _tmpProfileBadge = _cursor.getString(_cursorIndexOfProfileBadge);
        }
        final String _tmpProfileBadgeMessage;
        if (_cursor.isNull(_cursorIndexOfProfileBadgeMessage)) {
          _tmpProfileBadgeMessage = null;
        } else {
          _tmpProfileBadgeMessage = _cursor.getString(_cursorIndexOfProfileBadgeMessage);
        }
        final String _tmpProfileBadgeTitle;
        if (_cursor.isNull(_cursorIndexOfProfileBadgeTitle)) {
          _tmpProfileBadgeTitle = null;
        } else {
          _tmpProfileBadgeTitle = _cursor.getString(_cursorIndexOfProfileBadgeTitle);
        }
        // PushNotificationOnOff is first read into an Integer so that NULL can stay null instead
        // of turning into false.
        final Boolean _tmpPushNotificationOnOff;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfPushNotificationOnOff)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfPushNotificationOnOff);
        }
        if (_tmp == null) {
          _tmpPushNotificationOnOff = null;
        } else {
          // Any nonzero value becomes true: a stored 1 or 2 gives true, 0 gives false.
          _tmpPushNotificationOnOff = _tmp != 0;
        }
        final String _tmpRegisterDateTime;
        if (_cursor.isNull(_cursorIndexOfRegisterDateTime)) {
          _tmpRegisterDateTime = null;
        } else {
          _tmpRegisterDateTime = _cursor.getString(_cursorIndexOfRegisterDateTime);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getString(_cursorIndexOfStateId);
        }
        // Status and ViewCount are read as nullable Integers, matching the Integer binding on
        // insert.
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final String _tmpStatusTitle;
        if (_cursor.isNull(_cursorIndexOfStatusTitle)) {
          _tmpStatusTitle = null;
        } else {
          _tmpStatusTitle = _cursor.getString(_cursorIndexOfStatusTitle);
        }
        final String _tmpThumbFileName;
        if (_cursor.isNull(_cursorIndexOfThumbFileName)) {
          _tmpThumbFileName = null;
        } else {
          _tmpThumbFileName = _cursor.getString(_cursorIndexOfThumbFileName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final Integer _tmpViewCount;
        if (_cursor.isNull(_cursorIndexOfViewCount)) {
          _tmpViewCount = null;
        } else {
          _tmpViewCount = _cursor.getInt(_cursorIndexOfViewCount);
        }
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        final String _tmpWhatsApp;
        if (_cursor.isNull(_cursorIndexOfWhatsApp)) {
          _tmpWhatsApp = null;
        } else {
          _tmpWhatsApp = _cursor.getString(_cursorIndexOfWhatsApp);
        }
        final String _tmpFileNameLocalPath;
        if (_cursor.isNull(_cursorIndexOfFileNameLocalPath)) {
          _tmpFileNameLocalPath = null;
        } else {
          _tmpFileNameLocalPath = _cursor.getString(_cursorIndexOfFileNameLocalPath);
        }
        // Arguments are passed by position in the same order as the table columns. Because most of
        // them are Strings, reordering the constructor's parameters would swap values between
        // fields without any compile error.
        _item = new CollectionCenter(_tmpProfileId,_tmpAddress,_tmpArea,_tmpAreaId,_tmpCity,_tmpCityId,_tmpCode,_tmpContent,_tmpCountry,_tmpCountryId,_tmpEmail,_tmpFacebookURL,_tmpFileName,_tmpHeader,_tmpIsFeatured,_tmpIsFileNameFromDefaultImage,_tmpLatitude,_tmpLongitude,_tmpOriginalThumbFileName,_tmpPCategoryId,_tmpPCategoryTitle,_tmpPSubCategoryId,_tmpPSubCategoryTitle,_tmpParentProfileId,_tmpPhone,_tmpProfileBadge,_tmpProfileBadgeMessage,_tmpProfileBadgeTitle,_tmpPushNotificationOnOff,_tmpRegisterDateTime,_tmpState,_tmpStateId,_tmpStatus,_tmpStatusTitle,_tmpThumbFileName,_tmpTitle,_tmpViewCount,_tmpWebsite,_tmpWhatsApp,_tmpFileNameLocalPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Same cleanup as the other readers.
      _statement.release();
    }
  }

  // Returns the first media row whose RecordId matches, or null when none does.
  @Override
  public Media getByRecordId(final String recordId) {
    // recordId is a LIKE pattern compared with the text of the integer RecordId: 42 matches only
    // 42, while 4% matches 4, 42 and 400, and only the first of those rows is returned.
    final String _sql = "SELECT * FROM media where RecordId LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null recordId binds NULL, nothing matches, and the method returns null.
    if (recordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordId");
      final int _cursorIndexOfMediatype = CursorUtil.getColumnIndexOrThrow(_cursor, "MediaType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Title2");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfAlbumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "AlbumTitle");
      final Media _result;
      // moveToFirst reads at most one row; with several matches, which comes first is up to
      // SQLite, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new Media();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        _result.setRecordId(_tmpRecordId);
        final int _tmpMediatype;
        _tmpMediatype = _cursor.getInt(_cursorIndexOfMediatype);
        _result.setMediatype(_tmpMediatype);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpTitle2;
        if (_cursor.isNull(_cursorIndexOfTitle2)) {
          _tmpTitle2 = null;
        } else {
          _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        }
        _result.setTitle2(_tmpTitle2);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _result.setFilename(_tmpFilename);
        final String _tmpDatetime;
        if (_cursor.isNull(_cursorIndexOfDatetime)) {
          _tmpDatetime = null;
        } else {
          _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
        }
        _result.setDatetime(_tmpDatetime);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _result.setAlbumId(_tmpAlbumId);
        final String _tmpAlbumTitle;
        if (_cursor.isNull(_cursorIndexOfAlbumTitle)) {
          _tmpAlbumTitle = null;
        } else {
          _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        }
        _result.setAlbumTitle(_tmpAlbumTitle);
      } else {
        // No matching row yields null rather than an empty object, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cleanup runs whether a row was found or not.
      _statement.release();
    }
  }

  // Returns the menu records whose ProfileId matches the given pattern, built through the
  // 22-argument DownloadedRecords constructor.
  @Override
  public List<DownloadedRecords> getAllCollectionCenterMenus(final String profileId) {
    // ProfileId in this table is text matched with LIKE; a null profileId binds NULL and yields an
    // empty list, and % returns every record with a non-NULL ProfileId.
    final String _sql = "SELECT * FROM downloadedRecords WHERE ProfileId LIKE?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "MenuId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileId");
      final int _cursorIndexOfPCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "PCategoryId");
      final int _cursorIndexOfPCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "PCategoryTitle");
      final int _cursorIndexOfSectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "SectionType");
      final int _cursorIndexOfSectionTypeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SectionTypeTitle");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfURL = CursorUtil.getColumnIndexOrThrow(_cursor, "URL");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      // This table's column is spelled fileNameLocalPath, while collectionCenter spells its column
      // FileNameLocalPath; each lookup uses its own table's spelling.
      final int _cursorIndexOfFileNameLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNameLocalPath");
      final int _cursorIndexOfDoAllowLikesAndComments = CursorUtil.getColumnIndexOrThrow(_cursor, "DoAllowLikesAndComments");
      final int _cursorIndexOfDoAllowProfileRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "DoAllowProfileRegistration");
      final int _cursorIndexOfDoHideDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DoHideDateTime");
      final int _cursorIndexOfDoShowCategoryIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "DoShowCategoryIcons");
      final int _cursorIndexOfDoShowInWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "DoShowInWeb");
      final int _cursorIndexOfDoShowOneListing = CursorUtil.getColumnIndexOrThrow(_cursor, "DoShowOneListing");
      final int _cursorIndexOfDoShowSearchOption = CursorUtil.getColumnIndexOrThrow(_cursor, "DoShowSearchOption");
      final int _cursorIndexOfDoShowStateListFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "DoShowStateListFirst");
      final int _cursorIndexOfInfoMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "InfoMessage");
      final int _cursorIndexOfIsOfflineSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "IsOfflineSupport");
      final int _cursorIndexOfIsPaidProfileRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPaidProfileRegistration");
      final int _cursorIndexOfIsSubCatListAvailableBeforeProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSubCatListAvailableBeforeProfile");
      // Sized to the row count, as in the other list readers.
      final List<DownloadedRecords> _result = new ArrayList<DownloadedRecords>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadedRecords _item;
        // MenuId is read with getInt and no null check, matching the plain int written by the
        // insertion adapter.
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        final String _tmpPCategoryId;
        if (_cursor.isNull(_cursorIndexOfPCategoryId)) {
          _tmpPCategoryId = null;
        } else {
          _tmpPCategoryId = _cursor.getString(_cursorIndexOfPCategoryId);
        }
        final String _tmpPCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfPCategoryTitle)) {
          _tmpPCategoryTitle = null;
        } else {
          _tmpPCategoryTitle = _cursor.getString(_cursorIndexOfPCategoryTitle);
        }
        final String _tmpSectionType;
        if (_cursor.isNull(_cursorIndexOfSectionType)) {
          _tmpSectionType = null;
        } else {
          _tmpSectionType = _cursor.getString(_cursorIndexOfSectionType);
        }
        final String _tmpSectionTypeTitle;
        if (_cursor.isNull(_cursorIndexOfSectionTypeTitle)) {
          _tmpSectionTypeTitle = null;
        } else {
          _tmpSectionTypeTitle = _cursor.getString(_cursorIndexOfSectionTypeTitle);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpURL;
        if (_cursor.isNull(_cursorIndexOfURL)) {
          _tmpURL = null;
        } else {
          _tmpURL = _cursor.getString(_cursorIndexOfURL);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpFileNameLocalPath;
        if (_cursor.isNull(_cursorIndexOfFileNameLocalPath)) {
          _tmpFileNameLocalPath = null;
        } else {
          _tmpFileNameLocalPath = _cursor.getString(_cursorIndexOfFileNameLocalPath);
        }
        // Each flag is read into an Integer first and then turned into a Boolean: NULL gives null,
        // 0 gives false and any other number gives true, e.g. a stored 1 gives true.
        final Boolean _tmpDoAllowLikesAndComments;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDoAllowLikesAndComments)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDoAllowLikesAndComments);
        }
        if (_tmp == null) {
          _tmpDoAllowLikesAndComments = null;
        } else {
          _tmpDoAllowLikesAndComments = _tmp != 0;
        }
        final Boolean _tmpDoAllowProfileRegistration;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDoAllowProfileRegistration)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDoAllowProfileRegistration);
        }
        if (_tmp_1 == null) {
          _tmpDoAllowProfileRegistration = null;
        } else {
          _tmpDoAllowProfileRegistration = _tmp_1 != 0;
        }
        final Boolean _tmpDoHideDateTime;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDoHideDateTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDoHideDateTime);
        }
        if (_tmp_2 == null) {
          _tmpDoHideDateTime = null;
        } else {
          _tmpDoHideDateTime = _tmp_2 != 0;
        }
        final Boolean _tmpDoShowCategoryIcons;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDoShowCategoryIcons)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfDoShowCategoryIcons);
        }
        if (_tmp_3 == null) {
          _tmpDoShowCategoryIcons = null;
        } else {
          _tmpDoShowCategoryIcons = _tmp_3 != 0;
        }
        final Boolean _tmpDoShowInWeb;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDoShowInWeb)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDoShowInWeb);
        }
        if (_tmp_4 == null) {
          _tmpDoShowInWeb = null;
        } else {
          _tmpDoShowInWeb = _tmp_4 != 0;
        }
        final Boolean _tmpDoShowOneListing;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDoShowOneListing)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfDoShowOneListing);
        }
        if (_tmp_5 == null) {
          _tmpDoShowOneListing = null;
        } else {
          _tmpDoShowOneListing = _tmp_5 != 0;
        }
        final Boolean _tmpDoShowSearchOption;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDoShowSearchOption)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfDoShowSearchOption);
        }
        if (_tmp_6 == null) {
          _tmpDoShowSearchOption = null;
        } else {
          _tmpDoShowSearchOption = _tmp_6 != 0;
        }
        final Boolean _tmpDoShowStateListFirst;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDoShowStateListFirst)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfDoShowStateListFirst);
        }
        if (_tmp_7 == null) {
          _tmpDoShowStateListFirst = null;
        } else {
          _tmpDoShowStateListFirst = _tmp_7 != 0;
        }
        // InfoMessage is read between the eighth and ninth flags, mirroring its position 19 on
        // insert.
        final String _tmpInfoMessage;
        if (_cursor.isNull(_cursorIndexOfInfoMessage)) {
          _tmpInfoMessage = null;
        } else {
          _tmpInfoMessage = _cursor.getString(_cursorIndexOfInfoMessage);
        }
        final Boolean _tmpIsOfflineSupport;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsOfflineSupport)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsOfflineSupport);
        }
        if (_tmp_8 == null) {
          _tmpIsOfflineSupport = null;
        } else {
          _tmpIsOfflineSupport = _tmp_8 != 0;
        }
        final Boolean _tmpIsPaidProfileRegistration;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsPaidProfileRegistration)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaidProfileRegistration);
        }
        if (_tmp_9 == null) {
          _tmpIsPaidProfileRegistration = null;
        } else {
          _tmpIsPaidProfileRegistration = _tmp_9 != 0;
        }
        final Boolean _tmpIsSubCatListAvailableBeforeProfile;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsSubCatListAvailableBeforeProfile)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsSubCatListAvailableBeforeProfile);
        }
        if (_tmp_10 == null) {
          _tmpIsSubCatListAvailableBeforeProfile = null;
        } else {
          _tmpIsSubCatListAvailableBeforeProfile = _tmp_10 != 0;
        }
        // The 22 arguments follow the table's column order; reordering the constructor's
        // parameters would misplace values of the same type without any compile error.
        _item = new DownloadedRecords(_tmpMenuId,_tmpProfileId,_tmpPCategoryId,_tmpPCategoryTitle,_tmpSectionType,_tmpSectionTypeTitle,_tmpTitle,_tmpURL,_tmpFileName,_tmpFileNameLocalPath,_tmpDoAllowLikesAndComments,_tmpDoAllowProfileRegistration,_tmpDoHideDateTime,_tmpDoShowCategoryIcons,_tmpDoShowInWeb,_tmpDoShowOneListing,_tmpDoShowSearchOption,_tmpDoShowStateListFirst,_tmpInfoMessage,_tmpIsOfflineSupport,_tmpIsPaidProfileRegistration,_tmpIsSubCatListAvailableBeforeProfile);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Same cleanup as the other readers.
      _statement.release();
    }
  }

  // Returns all media whose albumId matches the given number, mapped the same way as in getAll.
  @Override
  public List<Media> getAllPhotosByAlbumId(final int albumId) {
    // LIKE on the integer column compares text forms, so albumId 5 matches a stored 5 but not 15
    // or 50.
    final String _sql = "SELECT * FROM media where albumId LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The album id is bound as a long; 0 is bound as 0 and matches the rows stored with albumId 0.
    _statement.bindLong(_argIndex, albumId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "RecordId");
      final int _cursorIndexOfMediatype = CursorUtil.getColumnIndexOrThrow(_cursor, "MediaType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfTitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Title2");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryDateTime");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfAlbumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "AlbumTitle");
      // Sized to the row count, as in the other list readers.
      final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Media _item;
        _item = new Media();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        _item.setRecordId(_tmpRecordId);
        final int _tmpMediatype;
        _tmpMediatype = _cursor.getInt(_cursorIndexOfMediatype);
        _item.setMediatype(_tmpMediatype);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpTitle2;
        if (_cursor.isNull(_cursorIndexOfTitle2)) {
          _tmpTitle2 = null;
        } else {
          _tmpTitle2 = _cursor.getString(_cursorIndexOfTitle2);
        }
        _item.setTitle2(_tmpTitle2);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpDatetime;
        if (_cursor.isNull(_cursorIndexOfDatetime)) {
          _tmpDatetime = null;
        } else {
          _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
        }
        _item.setDatetime(_tmpDatetime);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final String _tmpAlbumTitle;
        if (_cursor.isNull(_cursorIndexOfAlbumTitle)) {
          _tmpAlbumTitle = null;
        } else {
          _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        }
        _item.setAlbumTitle(_tmpAlbumTitle);
        _result.add(_item);
      }
      // Rows come back in whatever order SQLite returns them, with no ORDER BY applied.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including a failed
      // column lookup.
      _cursor.close();
      _statement.release();
    }
  }
}
