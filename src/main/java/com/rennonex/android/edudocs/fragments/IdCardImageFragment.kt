package com.rennonex.android.edudocs.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rennonex.android.reportit.getFileName
import com.rennonex.android.reportit.isNetworkAvailable
import com.rennonex.android.reportit.loadImageWithOutCenterCrop
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.plovtech.csespublic.R
import kotlinx.android.synthetic.main.fragment_image_image.*
import java.io.File

class IdCardImageFragment : BaseFragmentDestma() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_image_image, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init() {
        // Offline copies are kept in the "IdCards" folder under the app's files directory, where
        // IDCardDownloadService saves them. mkdir creates only this last folder.
        val directory = File(context?.filesDir, "IdCards")
        if (!directory.exists()) {
            directory.mkdir()
        }

        val url = arguments?.getString("url")
        // Online: load from the URL; offline: load the previously downloaded copy
        if (context != null && context!!.isNetworkAvailable()) {
            // A missing "url" argument becomes an empty string, leaving the placeholder image.
            imageView.loadImageWithOutCenterCrop(url ?: "", placeHolder = R.drawable.icn_placeholder_square)
        } else {
            // The offline file is looked up by the name getFileName derives from the URL, so the
            // saved download must use that same name.
            val file = File(directory, url?.getFileName())
            imageView.loadImageWithOutCenterCrop(file.absolutePath, placeHolder = R.drawable.icn_placeholder_square)
        }
    }
}
