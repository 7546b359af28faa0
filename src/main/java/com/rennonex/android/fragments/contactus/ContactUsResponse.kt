/*
 * Reply to a submission; the fragment reads its ReportitBase isSuccess and message.
 */
package com.rennonex.android.fragments.contactus

import com.rennonex.android.reportit.model.ReportitBase

class ContactUsResponse : ReportitBase()
