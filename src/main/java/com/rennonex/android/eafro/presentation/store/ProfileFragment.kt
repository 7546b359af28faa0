/*
 * Shows one ExcosItem passed in the fragment arguments: its photo, name, duration text and phone.
 * It also shows four social icons that look on or off depending on whether each link is set. init
 * runs from onActivityCreated, once the view exists. It sets up the toolbar, reads the argument,
 * fills the views and wires the taps, in that order, so profile is set before setupData and the
 * click handlers use it. Taps open the QR dialog, the dialer, a chat link or the browser with the
 * matching field.
 */
package com.rennonex.android.eafro.presentation.store

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.rennonex.android.ViewIds
import com.rennonex.android.model.store.ExcosItem
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Common
import com.rennonex.android.utils.Logger
import com.plovtech.csespublic.R

class ProfileFragment : BaseFragmentDestma() {

  /**
   * Null when the arguments hold no item under the key. The views then stay unfilled, but the
   * click handlers are still set and pass null values on.
   */
  private var profile: ExcosItem? = null

  private fun init() {
    setupToolbar()
    // The key is ExcosItem's simple class name, so the caller must store the item under that same
    // key.
    if (arguments?.containsKey(ExcosItem::class.java.simpleName) == true) {
      profile = arguments?.getParcelable(ExcosItem::class.java.simpleName)
    }
    setupData()
    setupClickListeners()
  }

  private fun setupClickListeners() {
    requireView().findViewById<ImageView>(ViewIds.ivProfileMobileQr).setOnClickListener {
      Logger.generateQRAsDialog(requireContext(), profile?.getPhone())
    }
    requireView().findViewById<AppCompatImageView>(ViewIds.ivWhatsApp).setOnClickListener {
      // The link is opened with an implicit ACTION_VIEW intent, so the system picks the app that
      // handles it.
      val uri = Uri.parse("https://api.whatsapp.com/send?phone=" + profile?.getWhatsApp())
      startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
    requireView().findViewById<AppCompatImageView>(ViewIds.ivInstagram).setOnClickListener {
      Common.Action_OpenInBrowser(requireContext(), profile?.getInstagram())
    }
    requireView().findViewById<AppCompatImageView>(ViewIds.ivFacebook).setOnClickListener {
      Common.Action_OpenInBrowser(requireContext(), profile?.getFacebook())
    }
    requireView().findViewById<AppCompatImageView>(ViewIds.ivTwitter).setOnClickListener {
      Common.Action_OpenInBrowser(requireContext(), profile?.getTwitter())
    }
    requireView().findViewById<TextView>(ViewIds.tvProfileMobile).setOnClickListener {
      Common.Action_Dial(requireContext(), profile?.getPhone())
    }
  }

  private fun setupData() {
    // Without a profile, every view keeps its layout defaults.
    val profile = this.profile ?: return
    requireView().findViewById<AppCompatImageView>(ViewIds.ivImage).run {
      // A missing photo reaches loadImage as an empty string.
      loadImage(profile.getPhoto() ?: "")
    }
    requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle).text = profile.getName()
    // The subtitle is the text built by formatDuration(), not a raw field.
    requireView().findViewById<AppCompatTextView>(ViewIds.tvSubtitle).text = profile.formatDuration()
    requireView().findViewById<TextView>(ViewIds.tvProfileMobile).text = profile.getPhone()
    // Each social icon has an on and an off drawable. The on drawable is used when the matching
    // getter returns a non-empty string. For example, an empty getFacebook() shows facebook, while
    // a filled one shows facebookpng.
    if (profile.getWhatsApp().isNullOrEmpty().not()) {
      requireView().findViewById<AppCompatImageView>(ViewIds.ivWhatsApp).setImageResource(R.drawable.ic_profile_wp_on)
    } else {
      requireView().findViewById<AppCompatImageView>(ViewIds.ivWhatsApp).setImageResource(R.drawable.ic_profile_wp_off)
    }
    if (profile.getFacebook().isNullOrEmpty().not()) {
      requireView().findViewById<AppCompatImageView>(ViewIds.ivFacebook).setImageResource(R.drawable.facebookpng)
    } else {
      requireView().findViewById<AppCompatImageView>(ViewIds.ivFacebook).setImageResource(R.drawable.facebook)
    }
    if (profile.getInstagram().isNullOrEmpty().not()) {
      requireView().findViewById<AppCompatImageView>(ViewIds.ivInstagram)
        .setImageResource(R.drawable.ic_profile_insta_on)
    } else {
      requireView().findViewById<AppCompatImageView>(ViewIds.ivInstagram)
        .setImageResource(R.drawable.ic_profile_insta_off)
    }
    if (profile.getTwitter().isNullOrEmpty().not()) {
      requireView().findViewById<AppCompatImageView>(ViewIds.ivTwitter).setImageResource(R.drawable.ic_profile_tw_on)
    } else {
      requireView().findViewById<AppCompatImageView>(ViewIds.ivTwitter).setImageResource(R.drawable.ic_profile_tw_off)
    }
  }

  private fun setupToolbar() {
    // The shared toolbar toggle is turned into a back button for this screen.
    requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
    requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
    requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener {
      activity?.onBackPressed()
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    init()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_excos_detail, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
