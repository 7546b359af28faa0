/*
 * Shows one customer's profile (photo, name, phone, account id, email and location) taken from the
 * fragment arguments, with a back button in the toolbar. Once the layout is inflated,
 * onActivityCreated runs init. init sets up the toolbar, then reads either an OrderItem, whose
 * embedded customer record is used, or a CustomerRecord passed directly. showCustomerRecord writes
 * each record it finds into the views, and the account id, email and phone rows are hidden when
 * that value is null or empty.
 */
package com.rennonex.android.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.model.CustomerRecord
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.visible
import com.plovtech.csespublic.R
import kotlinx.android.synthetic.main.fragment_member_info.*

class MemberInfoFragment : BaseFragmentDestma() {

    // Must run after onCreateView, since it reaches the synthetic view references; when the
    // fragment has no arguments, only the toolbar is set up.
    private fun init(){

        setupToolbar()
        arguments?.apply {
            if (this.containsKey(OrderItem::class.java.simpleName)){

                orderItem = this.getParcelable(OrderItem::class.java.simpleName)
                orderItem?.apply {

                    this@MemberInfoFragment.customerRecord = this.customerRecord
                    showCustomerRecord()
                }
            }
            // Checked after the OrderItem key, so when both keys are present the standalone
            // CustomerRecord replaces the order's record and the views are filled a second time.
            if (this.containsKey(CustomerRecord::class.java.simpleName)){

                customerRecord = this.getParcelable(CustomerRecord::class.java.simpleName)

                showCustomerRecord()
            }
        }
    }

    private var orderItem: OrderItem? = null
    private var customerRecord: CustomerRecord? = null

    // Does nothing when customerRecord is null, leaving the layout's own default content in place.
    private fun showCustomerRecord(){

        customerRecord?.apply {
            this.let {

                // A missing thumbnail name is passed to loadImage as an empty string rather than
                // null.
                iv_profile.loadImage(this.photoThumbFileName ?: "")
                txt_profilename.text = "" + this.firstName + " " + this.lastName
                txt_profilelanding_mobile.text = this.phone
                txt_profilelanding_accountid.text = this.accountId
                txt_profilelanding_email.text = this.email
                txt_profilelanding_location.text = this.userLocationFull

                // Every call sets visibility both ways, so a second call with another record
                // resets each row instead of keeping the earlier state.
                if (!accountId.isNullOrEmpty()) {
                    visible(rlAccountId)
                }else{
                    gone(rlAccountId)
                }

                if (!email.isNullOrEmpty()) {
                    visible(llEmail)
                }else{
                    gone(llEmail)
                }

                if (!phone.isNullOrEmpty()) {
                    visible(llPhone)
                }else{
                    gone(llPhone)
                }
            }
        }
    }
    private fun setupToolbar(){

        visible(img_btn_ictoggle)
        img_btn_ictoggle.setImageResource(R.drawable.back_dark)
        img_btn_ictoggle.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
             = inflater.inflate(R.layout.fragment_member_info, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
