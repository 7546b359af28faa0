package com.rennonex.android

import com.plovtech.csespublic.R

/**
 * The app's view ids, under the name the screens look their views up by.
 */
typealias ViewIds = R.id
