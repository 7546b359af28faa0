/*
 * Maps one article JSON object onto Kotlin fields through Gson @SerializedName keys. Every field
 * is nullable and has a default, so a missing key keeps its default.
 */
package com.rennonex.android.fragments.g0.model

import com.google.gson.annotations.SerializedName
import com.rennonex.android.model.NewParserGlobal_Audio
import com.rennonex.android.model.NewParserGlobal_Pdf
import com.rennonex.android.model.NewParserGlobal_Photos
import com.rennonex.android.model.NewParserGlobal_VideoURLs

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * Gson uses. An explicit JSON null still overrides a default, which is why the types are nullable.
 * photoUrlForShow is the only var, so it can be assigned after parsing.
 */
data class ArticleRecord(
  @SerializedName("ArticleId") val articleId: String? = "",
  @SerializedName("MenuId") val menuId: String? = "",
  @SerializedName("CategoryId") val categoryId: String? = "",
  @SerializedName("ShowPostOption") val showPostOption: Int? = 0,
  @SerializedName("ShowPostOptionTitle") val showPostOptionTitle: String? = "",
  @SerializedName("Title") val title: String? = "",
  @SerializedName("IntroText") val introText: String? = "",
  @SerializedName("Content") val content: String? = "",
  @SerializedName("EntryDateTime") val entryDateTime: String? = "",
  @SerializedName("DoHide") val doHide: String? = "",
  @SerializedName("Photos") val photos: List<NewParserGlobal_Photos>? = emptyList(),
  @SerializedName("PDFs") val pDFs: List<NewParserGlobal_Pdf>? = emptyList(),
  @SerializedName("Audio") val audio: List<NewParserGlobal_Audio>? = emptyList(),
  @SerializedName("Video") val video: List<NewParserGlobal_VideoURLs>? = emptyList(),
  @SerializedName("CreditId") val creditId: String? = "",
  @SerializedName("CreditTitle") val creditTitle: String? = "",
  @SerializedName("CreditCompany") val creditCompany: String? = "",
  @SerializedName("CreditURL") val creditURL: String? = "",
  @SerializedName("photoUrlForShow") var photoUrlForShow: String? = "",
  @SerializedName("LastUpdateDateTime") val lastUpdateDateTime: String? = "",
  @SerializedName("Tags") val tags: String? = ""
)
