package com.rennonex.android.model

import com.rennonex.android.reportit.model.ReportitBase

/**
 * A reply that carries only the status and message.
 */
class BaseResponse : ReportitBase()
