/*
 * Makes one IdCardImageFragment page for each string in images and passes that string under the
 * "url" argument key. Only the visible page is resumed.
 */
package com.rennonex.android.edudocs.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.rennonex.android.edudocs.fragments.IdCardImageFragment

class ImagePagerAdapter(fm: FragmentManager, private val images: List<String>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return images.size
    }

    override fun getItem(i: Int): Fragment {
        val fragment = IdCardImageFragment()
        val bundle = Bundle()
        bundle.putString("url", images[i])
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(i: Int): CharSequence? {
        // Index 0 is titled Front and every other index is titled Back, so a list of three gives
        // Front, Back, Back.
        return if (i == 0) "Front" else "Back"
    }

}
