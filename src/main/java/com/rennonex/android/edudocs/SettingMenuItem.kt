/*
 * Holds one settings menu entry: an Int id, a title and an Int icon.
 */
package com.rennonex.android.edudocs

data class SettingMenuItem(
        var id: Int,
        var title : String,
        var icon : Int)
