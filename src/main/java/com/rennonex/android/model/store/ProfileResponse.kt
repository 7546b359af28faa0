/*
 * Profile fetch response; adds nothing to the inherited ReportitBase fields.
 */
package com.rennonex.android.model.store

import com.rennonex.android.reportit.model.ReportitBase

class ProfileResponse : ReportitBase()
