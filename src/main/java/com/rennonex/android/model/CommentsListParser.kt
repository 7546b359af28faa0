package com.rennonex.android.model

import com.rennonex.android.reportit.model.ReportitBase

/**
 * The reply that GetItemCommentsListWebService parses. No screen reads more
 * of it than its status and message yet.
 */
class CommentsListParser : ReportitBase()
