/*
 * Shows article records as full-width cells with an image, title, credit line and reformatted
 * date, and hands the tapped record to the callback given at construction. The base class owns the
 * list and change notifications, while this class only inflates one cell layout and fills it.
 * Binding does nothing when either the holder or the record is null.
 */
package com.rennonex.android.fragments.g0.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.fragments.g0.model.ArticleRecord
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.utils.DateTimeHelper
import com.plovtech.csespublic.R

class FullWidthArticleAdapter(val onClick: (item: ArticleRecord) -> Unit): BaseListAdapter<ArticleRecord>() {

    override fun bindItem(holder: RecyclerView.ViewHolder?, item: ArticleRecord?, position: Int) {
        // The cast holds because createItemViewHolder is the only place holders for this adapter
        // are made.
        if (holder != null && item != null) {
            (holder as FullWidthArticleViewHolder).bind(item)
        }
    }

    inner class FullWidthArticleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            // The listener is set once per holder and looks the record up when tapped, using the
            // holder's position at that moment rather than the record it was first bound to.
            itemView.findViewById<ConstraintLayout>(ViewIds.clParent).setOnClickListener {
                onClick(getItem(adapterPosition))
            }
        }

        fun bind(item: ArticleRecord) {
            // A missing photo URL is passed to loadImage as an empty string together with the
            // square placeholder.
            itemView.findViewById<AppCompatImageView>(ViewIds.ivImageBig).loadImage(item.photoUrlForShow ?: "", R.drawable.icn_placeholder_square)
            itemView.findViewById<AppCompatTextView>(ViewIds.tvTitle).text = item.title
            itemView.findViewById<AppCompatTextView>(ViewIds.tvByInfo).text = item.creditTitle ?: ""
            // The date string is parsed as year-month-day with seconds and rewritten as
            // day/month/year with hours and minutes only; a null date leaves the text null.
            itemView.findViewById<AppCompatTextView>(ViewIds.tvDate).text = item.lastUpdateDateTime?.let {
                DateTimeHelper.getFormattedDatetime(it, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm")
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_article_full_width_item, parent, false)
        return FullWidthArticleViewHolder(view)
    }

}
