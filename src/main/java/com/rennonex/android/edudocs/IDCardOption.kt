/*
 * Pairs an ID card option's name with its Int image value.
 */
package com.rennonex.android.edudocs

data class IDCardOption(var name: String,
                        var image : Int)
