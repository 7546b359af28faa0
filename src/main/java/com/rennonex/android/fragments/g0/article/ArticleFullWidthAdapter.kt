/*
 * Shows a RecyclerView list of NewParserGlobal articles as full-width cells with image, title,
 * credit and update time. The createItemViewHolder and bindItem overrides create an
 * ArticleViewHolder for each cell and fill it, and a tap on a cell is passed to onItemClick.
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
import com.rennonex.android.model.NewParserGlobal
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.utils.DateTimeHelper
import com.plovtech.csespublic.R

class ArticleFullWidthAdapter(
  val onItemClick: (NewParserGlobal) -> Unit
) : BaseListAdapter<NewParserGlobal>() {

  override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(
        R.layout.cell_article_full_width_item,
        parent,
        false
    )
    return ArticleViewHolder(view)
  }

  override fun bindItem(
    holder: RecyclerView.ViewHolder?,
    model: NewParserGlobal?,
    position: Int
  ) {
    // If the holder or the model is null, the cell is left as it was. The cast is valid because
    // createItemViewHolder only returns ArticleViewHolder.
    if (holder != null && model != null) {
      (holder as ArticleViewHolder).bind(model)
    }
  }

  inner class ArticleViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    init {
      // The listener is attached once per holder, so it reads the item at the holder's current
      // position when tapped instead of keeping a model that recycling would make stale.
      view.findViewById<ConstraintLayout>(ViewIds.clParent).setOnClickListener {
        val model = getItem(adapterPosition)
        onItemClick(model)
      }
    }

    fun bind(model: NewParserGlobal) {
      view.findViewById<AppCompatImageView>(ViewIds.ivImageBig).loadImage(
          model.photoUrlForShow ?: "",
          R.drawable.icn_placeholder_square
      )
      view.findViewById<AppCompatTextView>(ViewIds.tvTitle).text = model.title
      view.findViewById<AppCompatTextView>(ViewIds.tvByInfo).text = model.creditTitle ?: ""
      // Converts the timestamp from year-first with seconds to day/month/year without seconds. A
      // null timestamp sets null text, which shows as empty.
      view.findViewById<AppCompatTextView>(ViewIds.tvDate).text = model.lastUpdateDateTime?.let {
        DateTimeHelper.getFormattedDatetime(
            it,
            "yyyy-MM-dd HH:mm:ss",
            "dd/MM/yyyy HH:mm"
        )
      }
    }
  }
}
