/*
 * Runs the app's Room database through its DAOs under Robolectric, one fresh instance per test.
 * open takes it from AppDatabase.getInstance, and each query goes through onIo to one background
 * thread and back. close shuts the database and clears both getInstance's static and Koin, so the
 * next test opens it anew. The tests write rows, read them back through the filtering queries, and
 * check which inserts abort on a taken key and which replace the stored row. The last test pumps
 * Robolectric's main looper until a LiveData query delivers an insert.
 */
package com.rennonex.android.downloads

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import android.os.Looper
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.rennonex.android.edudocs.IDCard
import com.rennonex.android.fragments.contactus.OfflineContent
import com.rennonex.android.model.CollectionCenter
import com.rennonex.android.model.DownloadedContent
import com.rennonex.android.model.DownloadedRecords
import com.rennonex.android.model.ParseSearchCountry
import com.rennonex.android.model.ParseSearchState
import com.rennonex.android.reportit.model.OfflineReport
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.Product
import com.rennonex.android.reportit.model.ProductCategory
import com.rennonex.android.reportit.model.ProductSubCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/**
 * The database as the program opens it, AppDatabase.getInstance on myapp.db: what each DAO's
 * callers store comes back by the queries they read it with.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Robolectric gives each test its own Application, and getDatabasePath on it locates myapp.db.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * One worker runs the onIo blocks in submission order, so each block sees the writes of the
     * blocks before it. JUnit builds a new test object, and with it a new executor, for each test.
     */
    private val io = Executors.newSingleThreadExecutor()
    private val gson = Gson()
    /**
     * Set by open and replaced whenever a test reopens, so close shuts the latest instance.
     */
    private lateinit var db: AppDatabase

    /** Room refuses queries on the main thread, the test's thread; the app queries off it too. */
    private fun <T> onIo(block: () -> T): T =
        try { io.submit(Callable(block)).get() } catch (e: ExecutionException) { throw e.cause!! }

    /** getInstance keeps its database in a static, which outlives Robolectric's per-test app. */
    private fun forgetInstance() =
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    @Before
    fun open() {
        // The static was cleared by the previous test's close, so this opens a new database
        // instead of returning a closed one.
        db = AppDatabase.getInstance(app)
    }

    @After
    fun close() {
        // Closed before its static is cleared, so the forgotten instance leaves no open handle on
        // myapp.db.
        db.close()
        forgetInstance()
        io.shutdown()
        // Clears the global Koin context, which the first test shows holds the database.
        stopKoin()
    }

    @Test
    fun oneDatabaseThatReopensOnItsFileAndPassesTheSchemaCheck() {
        // While the static is set, getInstance returns the same object, and Koin's global context
        // holds that object too.
        assertSame(db, AppDatabase.getInstance(app))
        assertSame(db, GlobalContext.get().get<AppDatabase>())
        // One row is written before closing, so the reopened database can show that it read the
        // file.
        onIo { db.eduDocsDao().insertIDCard(IDCard("QR1", "front.png")) }
        // Without its identity row Room checks every table against the expected schema on opening.
        onIo { db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table") }
        // Closing and clearing the static makes the next getInstance open myapp.db from disk
        // rather than reuse this object.
        db.close()
        forgetInstance()

        db = AppDatabase.getInstance(app)
        assertTrue(app.getDatabasePath("myapp.db").exists())
        // The card written before the reopen comes back from the file.
        assertEquals(listOf("front.png"), onIo { db.eduDocsDao().getIDCards() }.map { it.cardPath })
        db.close()
        forgetInstance()
        // A second close and reopen still finds exactly one card, so reopening neither loses nor
        // duplicates rows.
        db = AppDatabase.getInstance(app)
        assertEquals(1, onIo { db.eduDocsDao().getIDCards() }.size)
    }

    @Test
    fun mediaIsFoundByAlbumTypeAndRecordAndAClashingIdAborts() {
        val dao = db.mediaDao()
        // All three rows below carry id 0 and still insert, so their stored ids are assigned on
        // insert; the clash further down reuses one of those ids.
        fun media(id: Int, recordId: Int, type: Int, album: Int) =
            Media().apply { this.id = id; this.recordId = recordId; mediatype = type; albumId = album }
        onIo { dao.insertAll(listOf(media(0, 12, 1, 5), media(0, 13, 2, 5), media(0, 120, 1, 50))) }

        // Album 5 holds records 12 and 13 of either type; record 120 is in album 50 and is left
        // out.
        assertEquals(listOf(12, 13), onIo { dao.getAllPhotosByAlbumId(5) }.map { it.recordId })
        // Type 1 matches 12 and 120 across both albums, while 13, of type 2, is left out.
        assertEquals(listOf(12, 120), onIo { dao.getAllByMedia(1) }.map { it.recordId })
        // The record id is passed as the string "12" and finds the row inserted with recordId 12.
        val stored = onIo { dao.getByRecordId("12") }
        // ABORT: the whole list is refused when one id is taken, and the stored row stays.
        assertThrows(SQLiteConstraintException::class.java) {
            // onIo rethrows the cause, so assertThrows sees the constraint error rather than
            // ExecutionException. Record 14 is new but is listed with a row that reuses stored.id.
            onIo { dao.insertAll(listOf(media(0, 14, 1, 5), media(stored.id, 99, 1, 5))) }
        }
        onIo { dao.delete(stored) }
        // Only 12 was deleted, yet 14 is absent, which shows the aborted insert wrote none of its
        // list.
        assertEquals(listOf(13, 120), onIo { dao.getAll() }.map { it.recordId })
    }

    @Test
    fun downloadedContentByMenuAndCategoryAndCentersReplacedByKey() {
        val dao = db.mediaDao()
        fun content(menu: String, section: String, category: String, article: String?) =
            DownloadedContent(menuId = menu, sectionType = section, categoryId = category, articleId = article)
        onIo {
            // Menu 7 has two article rows in category 3, one with no article id, plus an event in
            // category 4. Menu 8 repeats category 3.
            dao.insertAllDownloadedContent(listOf(content("7", "article", "3", "a1"), content("7", "article", "3", null),
                content("7", "event", "4", "e1"), content("8", "article", "3", "a2")))
        }
        // Menu 7 with section "article" matches the two category-3 rows, while the event and menu
        // 8 are filtered out.
        assertEquals(2, onIo { dao.getAllDownloadedContentBy("7", "article") }.size)
        // The same two rows match here, because the event is in category 4.
        assertEquals(2, onIo { dao.getAllDownloadedContentByCategory("7", "3") }.size)
        // Of those two rows, the one with a null article id is left out, leaving a1.
        assertEquals(listOf("a1"), onIo { dao.getAllDownloadedContentByCategoryEmpty("7", "3") }.map { it.articleId })
        val first = onIo { dao.getAllDownloadedContent() }.first()
        // A stored row inserted again under its own key aborts, so this insert does not replace.
        assertThrows(SQLiteConstraintException::class.java) { onIo { dao.insertDownloadContent(first) } }

        // Built from JSON through Gson, so the keys are the serialized names these models read.
        fun center(id: Int, title: String) =
            gson.fromJson("""{"ProfileId":$id,"Title":"$title"}""", CollectionCenter::class.java)
        fun menu(id: Int, profile: String, title: String) =
            gson.fromJson("""{"MenuId":$id,"ProfileId":"$profile","Title":"$title"}""", DownloadedRecords::class.java)
        onIo {
            dao.insertAllDownloadedCollectionCenters(listOf(center(1, "Old"), center(2, "B")))
            // Center 1 saved again with title New replaces Old instead of aborting or adding a
            // row.
            dao.insertAllDownloadedCollectionCenters(listOf(center(1, "New")))
            dao.insertAllCollectionCenterMenus(listOf(menu(10, "1", "Old"), menu(20, "2", "B")))
            dao.insertAllCollectionCenterMenus(listOf(menu(10, "1", "New")))
            // A freshly built center 2 removes the stored one, so the delete matches rows by key
            // rather than by object.
            dao.deleteAllCollectionCenters(listOf(center(2, "B")))
        }
        assertEquals(listOf("New"), onIo { dao.getAllCollectionCenters() }.map { it.title })
        // Menu 10 is found under profile "1" and was also replaced by its second insert.
        assertEquals(listOf("New"), onIo { dao.getAllCollectionCenterMenus("1") }.map { it.title })
    }

    @Test
    fun marketDownloadsAreReplacedByKeyAndFoundByStatusIdAndCategory() {
        val dao = db.marketAppDao()
        fun order(id: Int, status: String) = OrderItem().apply { sPOrderId = id; OnlyStatus = status }
        onIo {
            dao.insertOrderList(listOf(order(1, "Pending"), order(2, "Completed"), order(3, "Pending")))
            // Order 3 saved again as Cancelled replaces its pending row, so only order 1 is
            // pending below and the count stays 3.
            dao.insertOrderList(listOf(order(3, "Cancelled")))
            dao.insertProductList(listOf(Product(productId = 1, SPSubCategoryId = "51"), Product(productId = 2, SPSubCategoryId = "52")))
            dao.insertProductCategories(listOf(ProductCategory(5, "Fruit")))
            dao.insertProductSubCategories(listOf(ProductSubCategory(51, 5), ProductSubCategory(61, 6)))
        }
        assertEquals(listOf(1), onIo { dao.getDownloadedOrdersByStatus("Pending") }.map { it.sPOrderId })
        assertEquals(listOf("Cancelled"), onIo { dao.getDownloadedOrdersByOrderId(3) }.map { it.OnlyStatus })
        assertEquals(3, onIo { dao.getDownloadedOrders() }.size)
        assertEquals(2, onIo { dao.getDownloadedProducts() }.size)
        // The sub-category is matched as the string "51", which selects product 1 only.
        assertEquals(listOf(1), onIo { dao.getDownloadedProductsBySubCategories("51") }.map { it.productId })
        val category = onIo { dao.getAllProductCategories() }.single()
        // The category id is turned into a string for the query, and sub-category 61 belongs to
        // category 6, so it is left out.
        assertEquals(listOf(51), onIo { dao.getAllProductSubCategories("" + category.sPCategoryId) }.map { it.sPSubCategoryId })
    }

    @Test
    fun reportItOfflineContentAndIdCards() {
        val reports = db.reportidDao()
        onIo {
            reports.insertAllCountries(listOf(ParseSearchCountry("Kenya", "KE").apply { phoneCode = "254" }))
            reports.insertAllStates(listOf(ParseSearchState("Nairobi", "47")))
            reports.insertOfflineReport(OfflineReport(strToken = "t"))
        }
        assertEquals("254", onIo { reports.getAllCountries() }.single().phoneCode)
        assertEquals("Nairobi", onIo { reports.getAllStates() }.single().state)
        // single() also proves that exactly one report was stored. copy keeps its RecordId, so the
        // update rewrites that same row.
        val report = onIo { reports.getAllOfflineReportNormal() }.single()
        onIo { reports.updateOfflineReport(report.copy(strPic0 = "p.jpg")) }
        assertEquals("p.jpg", onIo { reports.getAllOfflineReportNormal() }.single().strPic0)
        onIo { reports.deleteOfflineReportById(report.RecordId) }
        assertEquals(0, onIo { reports.getAllOfflineReportNormal() }.size)

        // REPLACE: content saved again under the same id overwrites the stored response.
        onIo {
            db.appDao().insertDownloadContent(OfflineContent(1, "m", "c", "article", "old"))
            db.appDao().insertDownloadContent(OfflineContent(1, "m", "c", "article", "new"))
            // Id 2 differs in its third field, which the query below filters on, so that query
            // leaves it out.
            db.appDao().insertDownloadContent(OfflineContent(2, "m", "other", "article", "x"))
        }
        assertEquals(listOf("new"), onIo { db.appDao().getDownloadContent("m", "c", "article") }.map { it.response })

        val seen = mutableListOf<List<IDCard>>()
        // observeForever needs no lifecycle owner, and each list the LiveData delivers is recorded
        // in seen.
        val observer = Observer<List<IDCard>> { seen.add(it) }
        val cards = db.eduDocsDao().getIDCardsLiveData()
        cards.observeForever(observer)
        onIo { db.eduDocsDao().insertIDCard(IDCard("QR9")) }
        // idle() runs the main looper's queued work, so the loop keeps pumping until the list
        // holding QR9 is delivered or five seconds pass.
        val deadline = System.currentTimeMillis() + 5000
        while (seen.lastOrNull()?.map { it.qrCode } != listOf("QR9") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The observer is removed before asserting, and seen.last() throws if nothing was
        // delivered.
        cards.removeObserver(observer)
        assertEquals(listOf("QR9"), seen.last().map { it.qrCode })
    }
}
