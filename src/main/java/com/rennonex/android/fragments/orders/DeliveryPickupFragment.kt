/*
 * Lets the customer choose pickup or delivery for an order passed in through the arguments, pick
 * who receives it, and submit that choice as an order step. init wires the views after the layout
 * exists. The check boxes flip isPickup and redraw the labels. Continue sends the step on an IO
 * thread and handles the reply on the main thread. A successful reply replaces orderItem with the
 * returned record and hands it to the hosting SlidingContent, together with the pickup flag and
 * the contact.
 */
package com.rennonex.android.fragments.orders

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.rennonex.android.ViewIds
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.model.AddOrderItemRS
import com.rennonex.android.reportit.model.OrderItem
import com.rennonex.android.reportit.model.PickupDeliveryContactItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeliveryPickupFragment: BaseFragmentDestma() {

  private var pickupContact: PickupDeliveryContactItem? = null;
  private var orderItem: OrderItem? = null;

  /**
   * True selects pickup and false selects delivery; submitOrderStep turns it into "1" or "2", and
   * it is also put into the success bundle.
   */
  private var isPickup = true;

  /**
   * This method is what keeps the two check boxes mutually exclusive, since a click on either box
   * only sets the flag and relies on this to uncheck the other.
   */
  private fun updatePickupToggle() {
    if (isPickup) {
      requireView().findViewById<AppCompatCheckBox>(ViewIds.cbPickup).isChecked = true;
      requireView().findViewById<AppCompatCheckBox>(ViewIds.cbDelivery).isChecked = false;
      requireView().findViewById<AppCompatTextView>(ViewIds.tvDeliveryOrPickup).text = "Pickup By:"
    }
    else {
      requireView().findViewById<AppCompatCheckBox>(ViewIds.cbPickup).isChecked = false;
      requireView().findViewById<AppCompatCheckBox>(ViewIds.cbDelivery).isChecked = true;
      requireView().findViewById<AppCompatTextView>(ViewIds.tvDeliveryOrPickup).text = "Delivered To:"
    }
  }

  /**
   * Shows the progress bar first, and both the reply path and the error path hide it again.
   * activity!! throws if the fragment is no longer attached when Continue is pressed.
   */
  private fun submitOrderStep() {
    showProgress();

    // The mode argument is "1" for pickup and "2" for delivery. A missing contact sends "0", while
    // a contact whose dPPeopleId is null sends an empty string. The subscription is kept in
    // compositeDisposable, and its callbacks run on the main thread, so they may touch views.
    compositeDisposable.add(
      ApiClient.getClient(activity!!).create(MarketApiService::class.java)
        .addOrderStep15("sp_order-submit-step-1_5",
          orderItem?.sPOrderId.toString(),
          if (isPickup) "1" else "2",
          if (pickupContact != null) pickupContact?.dPPeopleId ?: "" else "0",
          customerInfo?.token ?: "",
          Utils.getDeviceToken(activity!!))
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({handleSubmitSuccess(it) },
          { handleSubmitError(it) })
    )
  }

  /**
   * A failure hides the progress bar and tells the user the step failed. Continue keeps its listener,
   * so the step can be sent again.
   */
  private fun handleSubmitError(e: Throwable?) {
    e?.printStackTrace();

    hideProgress();

    activity?.let { context ->
      showDialog(context,
        "The order could not be submitted. Please try again.",
        getString(R.string.ok), {
        dialog, which -> dismissDialog(dialog, which)
      })
    }
  }

  /**
   * A null reply only hides the progress bar. A reply with isSuccess false shows its message, or
   * an empty one when the message is null, and leaves the screen as it is, so Continue can be
   * pressed again.
   */
  private fun handleSubmitSuccess(rs: AddOrderItemRS?) {
    hideProgress();

    if (rs != null) {
      if (rs.isSuccess) {
        // The returned record replaces the order passed in, so the next screen receives the
        // server's copy.
        orderItem = rs.record;

        val bundle = Bundle();
        bundle.putParcelable(OrderItem::class.java.simpleName, orderItem);
        bundle.putBoolean("isPickup", isPickup);

        // Fills in the same "0" id that submitOrderStep sent for a missing contact, so the bundle
        // always carries a contact.
        if (pickupContact == null) {
          pickupContact = PickupDeliveryContactItem("0");
        }

        bundle.putParcelable(PickupDeliveryContactItem::class.java.simpleName, pickupContact);
        (activity as SlidingContent)
          .OpenCompanyListing(bundle, 108);
      }
      else {
        activity?.let { context ->
          showDialog(context,
            rs.message ?: "",
            getString(R.string.ok), {
            dialog, which -> dismissDialog(dialog, which)
          })
        }
      }
    }
  }

  private fun dismissDialog(di: DialogInterface?, i: Int) {
    di?.dismiss();
  }

  private fun onSubmitClick() {
    submitOrderStep();
  }

  /**
   * Runs from onActivityCreated, after onCreateView has inflated the layout, which is why every
   * requireView() call here succeeds. The name label shows the customer's own name until
   * setDeliveryContact replaces it.
   */
  private fun init() {
    setupToolbar();

    // Without this argument orderItem stays null, the order number label keeps its layout text,
    // and the QR button does nothing.
    if (arguments?.containsKey(OrderItem::class.java.simpleName) == true) {
      orderItem = arguments?.getParcelable(OrderItem::class.java.simpleName);

      requireView().findViewById<TextView>(ViewIds.tvOrderNumber).text =
        "#${orderItem?.referenceCode}";
    }

    requireView().findViewById<AppCompatImageView>(ViewIds.ivQrCode)
      .setOnClickListener { onQrClick(it) };

    requireView().findViewById<AppCompatCheckBox>(ViewIds.cbPickup)
      .setOnClickListener { onPickupClick(it) };

    requireView().findViewById<AppCompatCheckBox>(ViewIds.cbDelivery)
      .setOnClickListener { onDeliveryClick(it) };

    requireView().findViewById<AppCompatTextView>(ViewIds.tvContinue)
      .setOnClickListener { onContinueClick(it) };

    requireView().findViewById<AppCompatTextView>(ViewIds.tvDeliveryOrPickupName).text =
        "${customerInfo?.firstName} ${customerInfo?.lastName}";

    requireView().findViewById<RelativeLayout>(ViewIds.rlSelection)
      .setOnClickListener { onSelectionClick(it) };
  }

  private fun onQrClick(view: View) {
    orderItem?.let {
      Logger.generateQRAsDialog(activity, it.referenceCode);
    }
  }

  private fun onPickupClick(view: View) {
    isPickup = true;

    updatePickupToggle();
  }

  private fun onDeliveryClick(view: View) {
    isPickup = false;

    updatePickupToggle();
  }

  private fun onContinueClick(view: View) {
    onSubmitClick();
  }

  /**
   * Passes no bundle, unlike the success path, which passes the order data with its own code.
   */
  private fun onSelectionClick(view: View) {
    (activity as SlidingContent)
      .OpenCompanyListing(null, 128)
  }

  private fun setupToolbar() {
    visible(requireView().findViewById(ViewIds.img_btn_ictoggle))

    requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setImageResource(
      R.drawable.back_dark);

    requireView().findViewById<ImageView>(ViewIds.img_btn_ictoggle).setOnClickListener {
      onToolbarBackClick(it)
    };
  }

  private fun onToolbarBackClick(view: View) {
    activity?.onBackPressed();
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState);

    init();
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      R.layout.fragment_delivery_pickup_by,
      container, false);
  }

  /**
   * Both progress helpers look up the bar through the nullable view, so they do nothing when the
   * fragment has no view.
   */
  fun showProgress() {
    view?.findViewById<ProgressBar>(ViewIds.progress)?.let {
      visible(it)
    };
  }

  fun hideProgress() {
    view?.findViewById<ProgressBar>(ViewIds.progress)?.let {
      gone(it)
    };
  }

  /**
   * Calls requireView(), so it throws if it is called while the fragment has no view. The stored
   * contact is what the next submit sends as the people id.
   */
  fun setDeliveryContact(mDeliveryContactItem: PickupDeliveryContactItem) {
    pickupContact = mDeliveryContactItem;

    // A people id of "0" stands for the customer's own contact
    if (mDeliveryContactItem.dPPeopleId == "0") {
      requireView().findViewById<AppCompatTextView>(ViewIds.tvDeliveryOrPickupName).text =
        "${customerInfo?.firstName} ${customerInfo?.lastName}";
    }
    else {
      requireView().findViewById<AppCompatTextView>(ViewIds.tvDeliveryOrPickupName).text =
        "${pickupContact?.firstName} ${pickupContact?.lastName}";
    }
  }
}
