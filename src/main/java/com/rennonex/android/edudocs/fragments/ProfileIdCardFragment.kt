/*
 * Shows a profile card for a student, a staff member, or both, read from arguments keyed by the
 * simple class names of StudentProfileRS and StaffProfileRS. initialize sets up the toolbar and
 * reads whichever profiles are present. It then runs showStudentInfo and then showStaffInfo, and
 * each one does nothing when its profile is null. Both write into the same photo, QR, school and
 * name views, so when both arguments are present the staff values, written last, replace the
 * student ones. Student mode also fills the EPSN row and an options list built by OptionAdapter.
 * Staff mode fills the signature, QR-number, job and SBC rows.
 */
package com.rennonex.android.edudocs.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.edudocs.SettingMenuItem
import com.rennonex.android.edudocs.StaffProfileRS
import com.rennonex.android.edudocs.StudentProfileRS
import com.rennonex.android.edudocs.adapter.BaseItemAdapter
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.loadImageWithOutCenterCrop
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showToast
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R
import de.hdodenhof.circleimageview.CircleImageView

class ProfileIdCardFragment : BaseFragmentDestma() {

    private var studentProfile: StudentProfileRS? = null
    private var staffProfile: StaffProfileRS? = null
    /**
     * This is created only by setupOptions, which runs only in student mode, so it stays null for
     * a staff-only profile.
     */
    private var optionAdapter: OptionAdapter? = null

    //region Private Methods

    private fun showStaffInfo() {
        staffProfile?.let { staff ->
            requireView().findViewById<CircleImageView>(ViewIds.ivProfile)
                    .loadImage(staff.staffPhoto ?: "", R.drawable.icn_placeholder_square)
            requireView().findViewById<AppCompatImageView>(ViewIds.ivQr)
                    .loadImage(staff.staffQr ?: "", R.drawable.icn_placeholder_square)
            // The signature goes through loadImageWithOutCenterCrop, while the photo and QR use
            // loadImage.
            requireView().findViewById<AppCompatImageView>(ViewIds.ivSign)
                    .loadImageWithOutCenterCrop(staff.staffSignature ?: "", R.drawable.icn_placeholder_square)
            requireView().findViewById<TextView>(ViewIds.tvSchoolName).text = staff.staffSchool ?: ""
            requireView().findViewById<TextView>(ViewIds.tvLastName).text = staff.staffLname ?: ""
            requireView().findViewById<TextView>(ViewIds.tvFirstName).text = staff.staffFname ?: ""
            // The staff QR digits are written to tvDeliveryRef, a view the student path never
            // touches.
            requireView().findViewById<TextView>(ViewIds.tvDeliveryRef).text = staff.staffQrDigit ?: ""
            requireView().findViewById<TextView>(ViewIds.tvJobPosition).text = staff.staffPosition ?: ""
            requireView().findViewById<TextView>(ViewIds.tvSbc).text = staff.sbc ?: ""
            // The student path never calls visible() on these four containers, so in student-only
            // mode they keep whatever state the inflated layout gives them.
            requireView().findViewById<CardView>(ViewIds.cardSign).visible()
            requireView().findViewById<LinearLayout>(ViewIds.llQrNumber).visible()
            requireView().findViewById<LinearLayout>(ViewIds.llJobPosition).visible()
            requireView().findViewById<LinearLayout>(ViewIds.llSbc).visible()
        }
    }

    private fun showStudentInfo() {
        studentProfile?.let { student ->
            requireView().findViewById<CircleImageView>(ViewIds.ivProfile)
                    .loadImage(student.studentPhoto ?: "", R.drawable.icn_placeholder_square)
            requireView().findViewById<AppCompatImageView>(ViewIds.ivQr)
                    .loadImage(student.studentQr ?: "", R.drawable.icn_placeholder_square)
            requireView().findViewById<TextView>(ViewIds.tvSchoolName).text = student.studentSchool ?: ""
            requireView().findViewById<TextView>(ViewIds.tvLastName).text = student.studentLname ?: ""
            requireView().findViewById<TextView>(ViewIds.tvFirstName).text = student.studentFname ?: ""
            requireView().findViewById<TextView>(ViewIds.tvEpsn).text = student.epsn ?: ""
            requireView().findViewById<LinearLayout>(ViewIds.llEpsn).visible()
            requireView().findViewById<CardView>(ViewIds.cvStudentOptions).visible()
            // This is the only call to setupOptions, so the options list exists only when a
            // student profile is present.
            setupOptions()
        }
    }

    private fun setupOptions() {
        // The lambda ignores which item was tapped. Every option shows the same coming-soon toast,
        // and only while the fragment still has a context.
        optionAdapter = OptionAdapter {
            context?.let { ctx -> ctx.showToast(getString(R.string.coming_soon)) }
        }
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewStudentOption).apply {
            adapter = optionAdapter
        }

        // Ids 171 to 178 pair one-to-one with option strings 1 to 8 and icons 1 to 8, in display
        // order.
        val optionList = arrayListOf<SettingMenuItem>()
        optionList.apply {
            add(SettingMenuItem(171, getString(R.string.student_id_option_1), R.drawable.icn_idcard_1))
            add(SettingMenuItem(172, getString(R.string.student_id_option_2), R.drawable.icn_idcard_2))
            add(SettingMenuItem(173, getString(R.string.student_id_option_3), R.drawable.icn_idcard_3))
            add(SettingMenuItem(174, getString(R.string.student_id_option_4), R.drawable.icn_idcard_4))
            add(SettingMenuItem(175, getString(R.string.student_id_option_5), R.drawable.icn_idcard_5))
            add(SettingMenuItem(176, getString(R.string.student_id_option_6), R.drawable.icn_idcard_6))
            add(SettingMenuItem(177, getString(R.string.student_id_option_7), R.drawable.icn_idcard_7))
            add(SettingMenuItem(178, getString(R.string.student_id_option_8), R.drawable.icn_idcard_8))
        }
        // The items are handed over after the adapter is already attached to the RecyclerView.
        // addItems comes from BaseItemAdapter.
        optionAdapter?.addItems(optionList)
    }

    private fun setupToolbar() {
        requireView().findViewById<TextView>(ViewIds.txt_title).text = getString(R.string.student_info)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).visible()
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(R.drawable.back_dark)
        requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener(::onBackClicked)
    }

    private fun initialize() {
        setupToolbar()
        // The two keys are checked independently, so the arguments may carry one, both or neither.
        // With neither, only the toolbar is set up.
        if (arguments?.containsKey(StudentProfileRS::class.java.simpleName) == true) {
            studentProfile = arguments?.getParcelable(StudentProfileRS::class.java.simpleName)
        }
        if (arguments?.containsKey(StaffProfileRS::class.java.simpleName) == true) {
            staffProfile = arguments?.getParcelable(StaffProfileRS::class.java.simpleName)
        }

        // The order matters. Staff runs second, so its values win on the shared views when both
        // profiles are present.
        showStudentInfo()
        showStaffInfo()
    }

    //endregion

    //region Click Events

    private fun onBackClicked(view: View) {
        // If the fragment is detached, activity is null and the click does nothing.
        activity?.onBackPressed()
    }

    //endregion

    //region Event Handlers

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_common_idcard_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize goes through requireView(), so it has to run here, after onCreateView has
        // returned the inflated view.
        initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //endregion

    class OptionAdapter(val onClick: (item: SettingMenuItem) -> Unit) : BaseItemAdapter<SettingMenuItem>() {

        /**
         * Every row uses the same cell layout, and this is the only place holders are made, so
         * each holder is an OptionViewHolder.
         */
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_student_idcard_option_item, parent,
                    false)
            return OptionViewHolder(view)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder?, item: SettingMenuItem?, position: Int) {
            // The cast depends on createItemViewHolder only ever returning OptionViewHolder. A
            // null holder or item is skipped without binding.
            if (holder != null && item != null) {
                (holder as OptionViewHolder).bindItem(item)
            }
        }

        /**
         * It is declared inner so it can reach the adapter's onClick callback and getItem.
         */
        inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val icon: AppCompatImageView = itemView.findViewById(R.id.ivImage)
            private val title: AppCompatTextView = itemView.findViewById(R.id.tvTitle)

            /**
             * The click listener is set once per holder, when the holder is created, not on every
             * bind.
             */
            init {
                itemView.rootView.setOnClickListener {
                    onItemClick(it)
                }
            }

            private fun onItemClick(view: View) {
                // The item is looked up by adapterPosition at click time, so a recycled holder
                // reports the item it currently shows rather than the one it was first built for.
                onClick(getItem(adapterPosition))
            }

            fun bindItem(item: SettingMenuItem) {
                // The icon value from SettingMenuItem goes through the same loadImage helper as
                // the profile images, with the same placeholder.
                icon.loadImage(item.icon, R.drawable.icn_placeholder_square)
                title.text = item.title
            }
        }
    }

}
