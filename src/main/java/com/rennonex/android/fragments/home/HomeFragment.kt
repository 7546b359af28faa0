/*
 * Builds the home screen as a list of content sections and turns taps on them into navigation.
 * When the view is created, init sets up the toolbar, calls getStoreItemForParent, attaches a
 * HomeAdapter and loads content. When online, the home content is requested on an IO thread and
 * handled on the main thread, and a successful response is saved as JSON in preferences; when
 * offline, that saved JSON is read back instead. Both paths end in applyRecords, which trims each
 * section's items, picks a display image for each one, then refreshes the adapter and hides the
 * progress indicator. Taps reported by the adapter are packed into Bundles and passed to the host
 * activity's OpenCompanyListing with a screen code.
 */
package com.rennonex.android.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.drawer.BaseActivity
import com.rennonex.android.fragments.api.ProfileApiService
import com.rennonex.android.fragments.g0.article.HomeAdapter
import com.rennonex.android.fragments.g0.model.ArticleListResponse
import com.rennonex.android.fragments.g0.model.ArticleRecord
import com.rennonex.android.model.BannerItem
import com.rennonex.android.model.CreditDetail
import com.rennonex.android.model.NewParserGlobal
import com.rennonex.android.model.Records
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.isNetworkAvailable
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.PreferenceConnector
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.net.MalformedURLException

class HomeFragment : BaseFragmentDestma() {
    /**
     * Sections currently on screen. applyRecords clears and refills this list in place, and
     * refreshAdapter copies it into the adapter.
     */
    private var records: MutableList<Records> = arrayListOf()

    /**
     * Callbacks handed to HomeAdapter in setupRecyclerView. Each casts the host activity to
     * SlidingContent, so a host of another type makes the cast throw.
     */
    private val clickListener = object : HomeAdapter.HomeListener {
        // Forwards the banner's ids to the activity's shared banner and notification handler. Null
        // audio and file album ids become empty strings, and the section title serves as the
        // label.
        override fun onBannerClick(item: BannerItem, record: Records) {
            (activity as SlidingContent).manageCommonBannerAndNotificationItemClick(
                item.categoryId, item.articleId, item.menuId,
                item.pAlbumId, item.vAlbumId, "",
                record.title ?: "", "", "", item.aAlbumId ?: "",
                item.fAlbumId ?: "", "", "", ""
            )
        }

        override fun onItemClick(item: Records) = openMenuListing(item)
        override fun onArticleClick(item: ArticleRecord, record: Records) = openArticleListing(item, record)
        // Sends only the tapped album: its match is looked up in the section's pAlbumRecords by
        // pAlbumId. The list therefore holds at most one album and pos stays 0. If no id matches,
        // an empty list is still sent. Any exception is printed and the tap is ignored.
        override fun onPhotoAlbumClick(item: NewParserGlobal, record: Records) {
            try {
                val bun = Bundle()
                val clickedAlbums = mutableListOf<NewParserGlobal>()
                var pos = 0
                record.pAlbumRecords?.let { records ->
                    records.firstOrNull { it.pAlbumId?.contentEquals(item.pAlbumId) == true }
                        ?.let {
                            clickedAlbums.add(it)
                            pos = clickedAlbums.indexOf(it)
                        }
                }
                bun.putString("SectionType", "2")
                // On the JVM, mutableListOf yields an ArrayList, so this cast succeeds and the
                // list can be stored as Serializable.
                bun.putSerializable("list", clickedAlbums as ArrayList<NewParserGlobal>)
                bun.putString("gridclick", pos.toString())
                bun.putString("from", item.title)
                bun.putString("act", item.title)
                (activity as SlidingContent).OpenCompanyListing(bun, 4)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Does nothing when getURLs returns null. Otherwise it copies the album's credit fields
        // into a CreditDetail and passes the URLs directly to screen code 3.
        override fun onVideoAlbumClick(item: NewParserGlobal, record: Records) {
            val videos = item.getURLs()
            if (videos != null) {
                try {
                    val detail = CreditDetail()
                    detail.creditId = item.creditId
                    detail.creditCompany = item.creditCompany
                    detail.creditTitle = item.creditTitle
                    detail.creditURL = item.creditURL
                    val args = Bundle()
                    args.putString("direct", "yes")
                    args.putString("videoalbum", "yes")
                    args.putSerializable("videoalbumdata", videos as Serializable)
                    args.putString("forWhatSubMenu", item.title)
                    args.putString("act", item.title)
                    args.putSerializable("object2", detail)
                    (activity as SlidingContent).OpenCompanyListing(args, 3)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Called from init and from the refresh button. It returns early if the fragment is detached
     * or its activity is finishing, and shows progress before either path runs.
     */
    private fun loadHomeContent() {
        if (activity == null || activity!!.isFinishing) return
        showProgressBase()
        // A null context is treated as offline.
        val isNetworkAvailable = context?.isNetworkAvailable() ?: false
        if (isNetworkAvailable) {
            // Language id from preferences, defaulting to "1" when none is stored.
            val selectedLanguageId =
                PreferenceConnector.readString(requireContext(), "user_language", "1")
            // Kept in compositeDisposable so it can be disposed together with the other
            // subscriptions held there. The request runs on Schedulers.io, and results arrive on
            // the main thread because the callbacks touch views. A missing storeItem sends an
            // empty store id.
            compositeDisposable.add(
                ApiClient.getClient(activity!!)
                    .create(ProfileApiService::class.java)
                    .getHomeContent("m-home2-content", selectedLanguageId, storeItem?.storeId ?: "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onHomeContentLoaded, this::onHomeContentError)
            )

        } else {
            // Offline: fall back to the last cached home content
            context?.let { context ->
                val cachedHomeContent = PreferenceConnector.readString(
                    context,
                    "pref_home_content",
                    ""
                )
                // The cache is written only by onHomeContentLoaded, and an empty string means
                // nothing is cached. Cached content is applied only when its isSuccess flag is
                // set; otherwise the progress indicator is simply hidden.
                var response: ArticleListResponse
                if (cachedHomeContent.isNotEmpty()) {
                    response = Gson().fromJson(cachedHomeContent, ArticleListResponse::class.java)
                    if (response.isSuccess) {
                        applyRecords(response.records ?: emptyList())
                    } else {
                        hideProgressBase()
                    }
                } else {
                    hideProgressBase()
                }
            }

        }


    }

    /**
     * Returns when the view is gone, because applyRecords works on the adapter and the progress
     * indicator. A null response leaves the screen unchanged.
     */
    private fun onHomeContentLoaded(response: ArticleListResponse?) {
        if (view == null) return
        if (response != null) {
            if (response.isSuccess) {
                // Serialized before applyRecords trims the lists, so the cache keeps every item of
                // every section. The offline branch re-trims that full data the same way.
                PreferenceConnector.writeString(
                    context,
                    "pref_home_content",
                    Gson().toJson(response)
                )
                applyRecords(response.records ?: emptyList())
            } else {
                hideProgressBase()
            }
        }
    }

    /**
     * A failure is only printed and progress is hidden. The records already shown stay in place.
     */
    private fun onHomeContentError(e: Throwable) {
        e.printStackTrace()
        hideProgressBase()
    }

    /**
     * setupRecyclerView must come before loadHomeContent, because the offline path applies cached
     * records synchronously. Without an adapter, refreshAdapter's safe calls would skip and
     * nothing would show. getStoreItemForParent is called before the load, whose request reads
     * storeItem.
     */
    private fun init() {
        setupToolbar()
        getStoreItemForParent()
        setupRecyclerView()
        loadHomeContent()
    }

    /**
     * Each section is handled through only its first non-empty list, checked in this order:
     * articles, photo albums, video albums. That list is trimmed and replaced, and the other lists
     * are left untouched.
     */
    private fun applyRecords(tempRecords: List<Records>) {
        records.clear()

        records.addAll(tempRecords)

        /* trim each section to 5, 3 or all of its items and pick the image shown for each item */
        records.forEach { section ->
            val limitedDaynamicRecords: MutableList<ArticleRecord> = mutableListOf()
            val limitedPDynamicRecords: MutableList<NewParserGlobal> = mutableListOf()
            val limitedVDynamicRecords: MutableList<NewParserGlobal> = mutableListOf()

            if (!section.articleRecords.isNullOrEmpty()) {
                // Trim rule: 5 or more items keep the first 5, 3 or 4 items keep the first 3, and
                // 1 or 2 items keep all. For example, 7 becomes 5, 4 becomes 3 and 2 stays 2.
                section.articleRecords?.let { list ->
                    if (list.size >= 5) {
                        limitedDaynamicRecords.addAll(list.subList(0, 5))
                    } else if (list.size >= 3) {
                        limitedDaynamicRecords.addAll(list.subList(0, 3))
                    } else if (list.size >= 1) {
                        limitedDaynamicRecords.addAll(list)
                    }
                    // photoUrlForShow is the fileName of the first photo whose isDefault is "1",
                    // falling back to the first photo. A null name becomes "", and articles
                    // without photos keep their current value.
                    limitedDaynamicRecords.forEach { record ->
                        if (!record.photos.isNullOrEmpty()) {
                            record.photos?.let { photos ->
                                val photo = photos.firstOrNull { it.isDefault?.contentEquals("1") == true }
                                record.photoUrlForShow = if (photo != null) photo.fileName ?: ""
                                else photos.get(0)?.fileName ?: ""
                            }
                        }
                    }
                    // Replaces the section's list, so items beyond the limit disappear from
                    // records and from the adapter.
                    section.articleRecords = limitedDaynamicRecords
                }
            } else if (!section.pAlbumRecords.isNullOrEmpty()) {
                section.pAlbumRecords?.let { list ->
                    if (list.size >= 5) {
                        limitedPDynamicRecords.addAll(list.subList(0, 5))
                    } else if (list.size >= 3) {
                        limitedPDynamicRecords.addAll(list.subList(0, 3))
                    } else if (list.size >= 1) {
                        limitedPDynamicRecords.addAll(list)
                    }
                    // Same image choice as for articles, applied to the photo albums that were
                    // kept.
                    limitedPDynamicRecords.forEach { record ->
                        if (!record.photos.isNullOrEmpty()) {
                            record.photos?.let { photos ->
                                val photo = photos.firstOrNull { it.isDefault?.contentEquals("1") == true }
                                record.photoUrlForShow = if (photo != null) photo.fileName ?: ""
                                else photos.get(0)?.fileName ?: ""
                            }
                        }
                    }
                    section.pAlbumRecords = limitedPDynamicRecords
                }
            } else if (!section.vAlbumRecords.isNullOrEmpty()) {
                section.vAlbumRecords?.let { list ->
                    if (list.size >= 5) {
                        limitedVDynamicRecords.addAll(list.subList(0, 5))
                    } else if (list.size >= 3) {
                        limitedVDynamicRecords.addAll(list.subList(0, 3))
                    } else if (list.size >= 1) {
                        limitedVDynamicRecords.addAll(list)
                    }
                    limitedVDynamicRecords.forEach { record ->
                        record.getURLs()?.let { urls ->
                            if (!urls.isNullOrEmpty()) {
                                urls.first()?.let { url ->
                                    try {
                                        val videoId = Logger.extractYoutubeId(url.youTubeUrl)
                                        record.photoUrlForShow =
                                            "http://img.youtube.com/vi/" + videoId + "/0.jpg"
                                    } catch (e: MalformedURLException) {
                                        e.printStackTrace()
                                        record.photoUrlForShow = ""
                                    }
                                }
                            }
                        }
                    }
                    section.vAlbumRecords = limitedVDynamicRecords
                }
            }

        }
        // The adapter is refreshed before progress is hidden, so the trimmed sections are in place
        // when the indicator goes away.
        refreshAdapter()
        hideProgressBase()
    }

    /**
     * Wraps the tapped article in a one-item NewParserGlobal list for the listing screen. Media
     * arrays are copied only when non-empty, the content fills both content and content2, and
     * gridclick is therefore "0".
     */
    private fun openArticleListing(article: ArticleRecord, records: Records) {
        val newsList = ArrayList<NewParserGlobal>()
        val item = NewParserGlobal()

        if (!article.pDFs.isNullOrEmpty()) {
            item.setPDFs(article.pDFs?.toTypedArray())
        }
        if (!article.photos.isNullOrEmpty()) {
            item.photos = article.photos?.toTypedArray()
        }
        if (!article.video.isNullOrEmpty()) {
            item.setURLs(article.video?.toTypedArray())
        }
        if (!article.audio.isNullOrEmpty()) {
            item.audio = article.audio?.toTypedArray()
        }
        item.entryDateTime = article.entryDateTime
        item.articleId = article.articleId ?: ""
        item.content = article.content ?: ""
        item.content2 = article.content ?: ""
        item.iconFileName = ""
        item.title = article.title
        item.categoryId = article.categoryId ?: ""
        item.creditId = article.creditId
        item.creditCompany = article.creditCompany
        item.creditTitle = article.creditTitle
        item.creditURL = article.creditURL
        newsList.add(item)

        val bun = Bundle()
        bun.putSerializable("list", newsList)
        // Section type and the likes-and-comments flag come from the parent section, not from the
        // article.
        bun.putString("SectionType", records.sectionType ?: "")
        bun.putBoolean("DoAllowLikesAndComments", records.isDoAllowLikesAndComments)
        bun.putString("gridclick", newsList.indexOf(item).toString())
        bun.putString("forWhatSubMenu", records.title ?: "")
        bun.putString("from", records.title ?: "")

        (activity as SlidingContent).OpenCompanyListing(bun, 4)
    }

    /**
     * Opens the section's full listing on screen code 3, passing the menu id both as "act" and
     * "MenuId" along with the section's display flags. A null title is sent as an empty string,
     * while a null sectionType is passed as null.
     */
    private fun openMenuListing(records: Records) {
        val passData = Bundle()
        val menuId = records.menuId
        val sectionType = records.sectionType

        Logger.d("AppLog", "menuid ::: $menuId")
        Logger.d("AppLog", "sectionType ::: $sectionType")


        passData.putString("act", menuId)
        passData.putString("MenuId", menuId)
        passData.putString("title", records.title ?: "")
        passData.putString("SectionType", sectionType)
        passData.putBoolean(
            "DoShowSearchOption",
            records.isDoShowSearchOption
        )
        passData.putBoolean(
            "DoShowOneListing",
            records.isDoShowOneListing
        )
        passData.putBoolean(
            "DoAllowLikesAndComments",
            records.isDoAllowLikesAndComments
        )
        passData.putBoolean(
            "DoShowCategoryIcons",
            records.isDoShowCategoryIcons
        )
        passData.putString("direct", "yes")
        passData.putString("forWhatSubMenu", records.title ?: "")
        (activity as SlidingContent).OpenCompanyListing(passData, 3)
    }

    /**
     * Both calls are safe calls, so before setupRecyclerView assigns the adapter this does
     * nothing.
     */
    private fun refreshAdapter() {
        adapter?.clear()
        adapter?.addAll(records)
    }


    /**
     * requireView means this must run only after onCreateView has returned a view, which
     * onViewCreated guarantees.
     */
    private fun setupRecyclerView() {
        adapter = HomeAdapter(requireContext(), clickListener)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
    }

    /**
     * Handler for the toggle button when no customer name is known. It opens screen code 12 with
     * the customer profile type for registration.
     */
    private fun onRegisterClick(view: View) {
        val args = Bundle()
        args.putString("forWhat", "register")
        args.putString("ProfileType", BaseActivity.UserType.CUSTOMER.toString())
        (activity as SlidingContent).OpenCompanyListing(args, 12)
    }

    /**
     * Shows both toolbar buttons. The settings button reloads the home content when tapped. The
     * toggle button shows a login icon that opens registration when there is no customer or an
     * empty first name; otherwise it shows the drawer icon and calls the activity's toggle.
     */
    private fun setupToolbar() {
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_icsetting).visible()


        // Night mode uses ic_action_refresh and day mode uses the _dark variant.
        if ((activity as BaseActivity).isNightMode) {
            requireView().findViewById<ImageView>(ViewIds.img_btn_icsetting)
                .setImageResource(R.drawable.ic_action_refresh)
        } else {
            requireView().findViewById<ImageView>(ViewIds.img_btn_icsetting)
                .setImageResource(R.drawable.ic_action_refresh_dark)
        }


        if (customerInfo == null || customerInfo!!.firstName.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle)
                .setImageResource(R.drawable.login_profile)
            requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle)
                .setOnClickListener(this::onRegisterClick)
            // Called only in the signed-out branch; its body is empty.
            onEmptyState()
        } else {
            requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.nav_drawer)
            requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle)
                .setOnClickListener { (activity as BaseActivity).toggle() }
        }
        requireView().findViewById<ImageView>(ViewIds.img_btn_icsetting)
            .setOnClickListener { onSettingsClick(it) }
    }

    private fun onSettingsClick(view: View) {
        loadHomeContent()
    }

    /**
     * Inflates fragment_home without attaching it; all view lookups happen later, from
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * init runs here because every setup step calls requireView, which needs the view returned by
     * onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Assigned in setupRecyclerView; it stays null until then, which refreshAdapter tolerates.
     */
    private var adapter: HomeAdapter? = null
    fun onEmptyState() {
    }


}
