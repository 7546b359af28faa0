package com.rennonex.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A home banner image and the item it opens: an article, a category, a menu or an album.
 */
data class BannerItem(
    @SerializedName("BannerFileName") val bannerFileName: String? = "",
    @SerializedName("CategoryId") val categoryId: String? = "",
    @SerializedName("ArticleId") val articleId: String? = "",
    @SerializedName("MenuId") val menuId: String? = "",
    @SerializedName("PAlbumId") val pAlbumId: String? = "",
    @SerializedName("VAlbumId") val vAlbumId: String? = "",
    @SerializedName("AAlbumId") val aAlbumId: String? = "",
    @SerializedName("FAlbumId") val fAlbumId: String? = ""
) : Serializable
