/*
 * Builds a home feed of Records in which each cell shows either a banner image or a section headed
 * by its first item, with the remaining items in a nested RecyclerView. On every bind the cell
 * toggles which area is visible, picks one list by priority and creates a fresh nested adapter for
 * the rest of that list. Every tap is routed to the HomeListener given at construction, together
 * with the Records whose cell was tapped, so the host knows which section the tap came from.
 * Banner images are sized from the screen width read once when the adapter is created.
 */
package com.rennonex.android.fragments.g0.article

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.activity.Activity_Splash
import com.rennonex.android.fragments.g0.model.ArticleRecord
import com.rennonex.android.model.BannerItem
import com.rennonex.android.model.NewParserGlobal
import com.rennonex.android.model.Records
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.DateTimeHelper
import com.rennonex.android.utils.ImageUtils
import com.plovtech.csespublic.R

class HomeAdapter(val context: Context, val listener: HomeListener): BaseListAdapter<Records>() {

    private val layoutManager: GridLayoutManager = GridLayoutManager(context, 2)
    /**
     * The width is read once here, so later size changes are not picked up by this adapter.
     */
    private val screenWidth: Int = Activity_Splash.width(context)
    /**
     * Integer division drops any remainder, so a width of 1080 gives 360 and a width of 1081 also
     * gives 360.
     */
    private val cellWidth = screenWidth / 3

    init {
        layoutManager.spanSizeLookup = HomeSpanSizeLookup()
    }

    /**
     * Each callback receives the Records of the tapped cell; the first four also receive the
     * specific banner, article or album that was tapped.
     */
    interface HomeListener {
        fun onBannerClick(banner: BannerItem, syncData: Records)

        fun onPhotoAlbumClick(album: NewParserGlobal, syncData: Records)

        fun onArticleClick(article: ArticleRecord, syncData: Records)

        fun onVideoAlbumClick(album: NewParserGlobal, syncData: Records)

        fun onItemClick(syncData: Records)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder?, item: Records?, position: Int) {
        // A null item comes from the base class when the holder's position is past the list end,
        // and such a holder is left as it was.
        if (holder != null && item != null) {
            (holder as HomeViewHolder).bind(item)
        }
    }

    inner class HomeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            // Tapping the menu icon reuses the title's click listener, so both views end in
            // onItemClick.
            itemView.findViewById<AppCompatImageView>(ViewIds.ivMenuIcon).setOnClickListener {
                itemView.findViewById<AppCompatTextView>(ViewIds.tvTitle).performClick()
            }
            itemView.findViewById<AppCompatTextView>(ViewIds.tvTitle).setOnClickListener {
                // The Records is fetched at tap time from the holder's current position, not
                // captured at bind time.
                listener.onItemClick(getItem(adapterPosition))
            }
        }

        /**
         * Both visibility states are set on every bind because holders are reused and would
         * otherwise keep the previous cell's banner or article state.
         */
        fun bind(item: Records) {
            itemView.findViewById<AppCompatImageView>(ViewIds.ivMenuIcon).loadImage(item.fileName ?: "", R.drawable.icn_placeholder_square)
            itemView.findViewById<AppCompatTextView>(ViewIds.tvTitle).text = item.title

            if (item.bannerRecord != null) {
                itemView.findViewById<ConstraintLayout>(ViewIds.clArticle).gone()
                itemView.findViewById<ConstraintLayout>(ViewIds.clBannerImage).visible()
                bindBanner(item)
            } else {
                itemView.findViewById<ConstraintLayout>(ViewIds.clArticle).visible()
                itemView.findViewById<ConstraintLayout>(ViewIds.clBannerImage).gone()
                // Only the first non-empty list is shown, checked as articles, then photo albums,
                // then video albums; when all are null or empty, clArticle is hidden.
                if (!item.articleRecords.isNullOrEmpty()) {
                    bindArticles(item)
                } else if (!item.pAlbumRecords.isNullOrEmpty()) {
                    bindPhotoAlbums(item)
                } else if (!item.vAlbumRecords.isNullOrEmpty()) {
                    bindVideoAlbums(item)
                } else {
                    itemView.findViewById<ConstraintLayout>(ViewIds.clArticle).gone()
                }
            }
        }

        /**
         * For 4 article records, record 0 fills the header views and records 1 to 3 go into the
         * nested list; the caller has already made sure the list is non-empty, so index 0 exists.
         */
        private fun bindArticles(syncData: Records) {
            syncData.articleRecords?.also {
                it[0]?.also { articleRecord ->
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivImageBigFirst).loadImage(articleRecord.photoUrlForShow ?: "", R.drawable.icn_placeholder_banner)
                    itemView.findViewById<AppCompatTextView>(ViewIds.tvTitleFirst).text = articleRecord.title ?: ""
                    itemView.findViewById<AppCompatTextView>(ViewIds.tvByInfoFirst).text = articleRecord.creditTitle ?: ""
                    itemView.findViewById<AppCompatTextView>(ViewIds.tvDateFirst).text = articleRecord.lastUpdateDateTime?.let {
                        DateTimeHelper.getFormattedDatetime(it, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm")
                    }
                    // The listener is replaced on each bind, so a reused holder reports the
                    // article it now shows.
                    itemView.findViewById<ConstraintLayout>(ViewIds.clFirst).setOnClickListener {
                        listener.onArticleClick(articleRecord, syncData)
                    }
                }
            }
            // With exactly one record the nested list has its adapter cleared.
            if ((syncData.articleRecords?.size ?: 0) > 1) {
                // The first record is shown above; the rest go into the nested list
                val data = arrayListOf<ArticleRecord>().also { list ->
                    syncData.articleRecords?.forEachIndexed { index, item ->
                        if (index > 0) {
                            list.add(item)
                        }
                    }
                }
                // A new adapter is built per bind; its callback forwards the tapped nested article
                // with this cell's Records.
                val adapter = FullWidthArticleAdapter {
                    listener.onArticleClick(it, syncData)
                }
                adapter.addAll(data)
                itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
            } else {
                // Clearing the adapter stops the nested list from showing rows left by a
                // previously bound cell.
                itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = null
            }
        }

        private fun bindBanner(syncData: Records) {
            // A missing banner file name becomes an empty string; screenWidth and cellWidth are
            // passed to ImageUtils.setImage along with the banner placeholder.
            ImageUtils.setImage(context, syncData.bannerRecord?.bannerFileName ?: "", itemView.findViewById<AppCompatImageView>(ViewIds.ivBannerImage), R.drawable.icn_placeholder_banner, screenWidth, cellWidth)
            itemView.findViewById<ConstraintLayout>(ViewIds.clBannerImage).setOnClickListener {
                listener.onBannerClick(syncData.bannerRecord, syncData)
            }
        }

        /**
         * Same header-plus-rest split as for articles, with header taps going to onPhotoAlbumClick
         * and the remaining albums shown through ArticleFullWidthAdapter.
         */
        private fun bindPhotoAlbums(syncData: Records) {
            syncData.pAlbumRecords?.also {
                it[0]?.also { album ->
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivImageBigFirst).loadImage(album.photoUrlForShow ?: "", R.drawable.icn_placeholder_banner)
                    itemView.findViewById<AppCompatTextView>(ViewIds.tvTitleFirst).text = album.title ?: ""
                    itemView.findViewById<AppCompatTextView>(ViewIds.tvByInfoFirst).text = album.creditTitle ?: ""
                    itemView.findViewById<AppCompatTextView>(ViewIds.tvDateFirst).text = album.lastUpdateDateTime?.let {
                        DateTimeHelper.getFormattedDatetime(it, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm")
                    }
                    itemView.findViewById<ConstraintLayout>(ViewIds.clFirst).setOnClickListener {
                        listener.onPhotoAlbumClick(album, syncData)
                    }
                }
            }
            // A single album leaves only the header filled and the nested list empty; two or more
            // put albums from index 1 onward into the nested list.
            if ((syncData.pAlbumRecords?.size ?: 0) > 1) {
                val data = arrayListOf<NewParserGlobal>().also { list ->
                    syncData.pAlbumRecords?.forEachIndexed { index, item ->
                        if (index > 0) {
                            list.add(item)
                        }
                    }
                }
                val adapter = ArticleFullWidthAdapter {
                    listener.onPhotoAlbumClick(it, syncData)
                }
                adapter.addAll(data)
                itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
            } else {
                itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = null
            }
        }

        /**
         * Same split again for video albums, with taps going to onVideoAlbumClick and the
         * remaining albums shown through ArticleFullWidthAltAdapter.
         */
        private fun bindVideoAlbums(syncData: Records) {
            syncData.vAlbumRecords?.also {
                it[0]?.also { album ->
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivImageBigFirst).loadImage(album.photoUrlForShow ?: "", R.drawable.icn_placeholder_banner)
                    itemView.findViewById<AppCompatTextView>(ViewIds.tvTitleFirst).text = album.title ?: ""
                    itemView.findViewById<AppCompatTextView>(ViewIds.tvByInfoFirst).text = album.creditTitle ?: ""
                    itemView.findViewById<AppCompatTextView>(ViewIds.tvDateFirst).text = album.lastUpdateDateTime?.let {
                        DateTimeHelper.getFormattedDatetime(it, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm")
                    }
                    itemView.findViewById<ConstraintLayout>(ViewIds.clFirst).setOnClickListener {
                        listener.onVideoAlbumClick(album, syncData)
                    }
                }
            }
            // As with photo albums, only lists of two or more fill the nested list, starting from
            // index 1.
            if ((syncData.vAlbumRecords?.size ?: 0) > 1) {
                val data = arrayListOf<NewParserGlobal>().also { list ->
                    syncData.vAlbumRecords?.forEachIndexed { index, item ->
                        if (index > 0) {
                            list.add(item)
                        }
                    }
                }
                val adapter = ArticleFullWidthAltAdapter {
                    listener.onVideoAlbumClick(it, syncData)
                }
                adapter.addAll(data)
                itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
            } else {
                itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = null
            }
        }
    }

    /**
     * Every position uses the same layout and viewType is ignored; bind decides which areas inside
     * it are shown.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_home_2_content_item, parent, false)
        return HomeViewHolder(view)
    }

    // The first position takes one column, every other position the full width
    class HomeSpanSizeLookup(): GridLayoutManager.SpanSizeLookup() {
        /**
         * In a two-span grid, position 0 takes one column, so it shares its row with nothing else
         * that fits, and positions 1, 2 and onward each take both spans and fill a whole row.
         */
        override fun getSpanSize(position: Int): Int {
            return if (position == 0) 1 else 2
        }

    }

}
