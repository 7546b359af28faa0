/*
 * Runs an add-or-edit form for a delivery or pickup contact: it fills the fields from a parcelable
 * argument when one is given, lets the user choose a state and a city from server lists, attaches
 * one photo and posts everything as a multipart form. Clicking the state or city field calls
 * getState or getCity, which set listType and ask ApiManager for data. onSuccess passes the raw
 * response and that same listType to parseStateResponse, which builds name arrays and opens
 * showSelectionDialog. A tapped row is mapped back to an index in the unfiltered list, and
 * action_dialog stores the chosen entity. For the photo, takePhoto or openGallery starts an
 * activity, onActivityResult hands the result to handleImageResult, and copyPickedImages copies
 * the image on a background thread into the file that photoPath names.
 */
package com.rennonex.android.fragments.orders

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.google.gson.GsonBuilder
import com.rennonex.android.communication.CommunicationManagerNew
import com.rennonex.android.communication.WebServiceError
import com.rennonex.android.controller.ApiManager
import com.rennonex.android.controller.CustomRequestBodyBuilder
import com.rennonex.android.model.IModel
import com.rennonex.android.model.NoParsing
import com.rennonex.android.model.ParseSearchCity
import com.rennonex.android.model.ParseSearchCountry
import com.rennonex.android.model.ParseSearchState
import com.rennonex.android.reportit.domain.ApiClient
import com.rennonex.android.reportit.domain.MarketApiService
import com.rennonex.android.reportit.gone
import com.rennonex.android.reportit.kotlinutils.Constants
import com.rennonex.android.reportit.loadImage
import com.rennonex.android.reportit.model.MediaFile
import com.rennonex.android.reportit.model.PickupDeliveryContactItem
import com.rennonex.android.reportit.presentation.base.BaseFragmentDestma
import com.rennonex.android.reportit.showDialog
import com.rennonex.android.reportit.visible
import com.rennonex.android.utils.Logger
import com.rennonex.android.utils.Utils
import com.plovtech.csespublic.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_delivery_pickup_contact_add_edit.*

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import timber.log.Timber

import org.json.JSONObject

import permissions.dispatcher.PermissionRequest

/**
 * Implements CommunicationListnerNew so that ApiManager reports the state and city list requests
 * back through onStartLoading, onSuccess and onFail.
 */
class DeliveryContactFragment : BaseFragmentDestma(), CommunicationManagerNew.CommunicationListnerNew<IModel> {
    /**
     * Non-null only in edit mode, read from the arguments under the simple class name; when set,
     * its dPPeopleId is sent as DPPeopleId.
     */
    private var deliveryContact: PickupDeliveryContactItem? = null
    /**
     * Absolute path of the image that submitForm uploads. It is changed by every createPhotoFile
     * call and by the pre-24 branch of takePhoto; an empty value makes submitForm refuse to send.
     */
    private var photoPath = ""
    /**
     * Target URI for the camera; it is lateinit, so onActivityResult checks isInitialized before
     * reading it.
     */
    lateinit var mCurrentPhotoUri: Uri
    /**
     * Records built by copyPickedImages; showPhotoChooser clears them, but nextMediaId keeps
     * counting, so ids stay unique across picks.
     */
    private val mediaFiles = ArrayList<MediaFile>()
    private var nextMediaId: Int = 0
    /**
     * True once takePhoto has launched the camera and false after openGallery; on API 19 it tells
     * copyPickedImages that the image already sits at photoPath.
     */
    private var pendingCapture: Boolean = false

    private var countries: List<ParseSearchCountry> = ArrayList()
    private var states: List<ParseSearchState> = ArrayList()
    private var state: ParseSearchState? = null
    /**
     * Subset of states whose isServiceAvailable is true, rebuilt on each state response; the
     * *Names arrays below hold the display names of these lists in the same order.
     */
    private var serviceAvailableStates: MutableList<ParseSearchState> = ArrayList()
    private var cities: List<ParseSearchCity> = ArrayList()
    private var city: ParseSearchCity? = null
    private var serviceAvailableCities: MutableList<ParseSearchCity> = ArrayList()
    private var countryNames: Array<String?> = arrayOf()
    private var stateNames: Array<String?> = arrayOf()
    private var serviceAvailableStateNames: Array<String?> = arrayOf()
    private var cityNames: Array<String?> = arrayOf()
    private var serviceAvailableCityNames: Array<String?> = arrayOf()
    /**
     * "state" or "city", set by getState/getCity before the request. It decides how onSuccess
     * parses the response and which field action_dialog fills, so it must not change while a
     * request is in flight.
     */
    private var listType: String = ""
    /**
     * Set to -1 by the dialog's back and all buttons, which action_dialog treats as no selection.
     */
    private var selectedIndex: Int = 0
    private var selectedValue: String? = null
    /**
     * True while the dialog shows the service-available tab. action_dialog reads it to decide
     * which backing list the selected index refers to.
     */
    private var showServiceAvailable: Boolean = true
    /**
     * Defaults to the Cambodia constants in init and is replaced from the contact by setupData in
     * edit mode.
     */
    private var selectedCountry: ParseSearchCountry? = null

    /**
     * Runs from onActivityCreated, after the synthetic views exist. It sets the default country
     * before reading the arguments, so setupData can override that country in edit mode.
     */
    private fun init() {
        setupToolbar()
        rlPhotos.setOnClickListener { showPhotoChooser() }
        selectedCountry = ParseSearchCountry(Constants.CambodiaTitle, Constants.CambodiaId)
        if (arguments?.containsKey(PickupDeliveryContactItem::class.java.simpleName) == true) {
            deliveryContact = arguments?.getParcelable(PickupDeliveryContactItem::class.java.simpleName)
            setupData()
        }
        btnSubmit.setOnClickListener { submitForm() }
        // Picking a new state makes any earlier city invalid, so the city text and object are
        // cleared before the state list is fetched; submitForm then blocks until a city is chosen
        // again.
        edt_register_state.setOnClickListener {
            edt_register_city.setText("")
            city = null
            try {
                if (selectedCountry != null) {
                    // When the country's title is the Cambodia title, the constant id is sent
                    // whatever countryId holds; otherwise the stored id is used, and a null id
                    // becomes an empty string.
                    getState(
                        (if (selectedCountry?.country == Constants.CambodiaTitle)
                            Constants.CambodiaId
                        else selectedCountry?.countryId).orEmpty()
                    )
                } else {
                    Logger.makeText(activity!!, "Enter Country")
                }
            } catch (ex: Exception) {
                Logger.printStackTrace(ex)
            }
        }
        edt_register_city.setOnClickListener {
            try {
                if (selectedCountry != null) {
                    val countryId = if (selectedCountry?.country == Constants.CambodiaTitle) Constants.CambodiaId else selectedCountry?.countryId
                    // A city list needs a state id, so without a selected state the user is only
                    // shown a prompt.
                    if (state != null) {
                        getCity(
                            countryId.orEmpty(),
                            state?.stateId.orEmpty()
                        )
                    } else {
                        Logger.makeText(activity!!, "Enter State")
                    }
                } else {
                    Logger.makeText(activity!!, "Enter Country")
                }
            } catch (ex: Exception) {
                Logger.printStackTrace(ex)
            }
        }
    }

    // region submit form
    private fun submitForm() {

        val firstName = edtFirstName.text.toString()
        val lastName = edtLastName.text.toString()
        val phone = edtPhone.text.toString()
        val address = edtAddress.text.toString()

        val stateName = edt_register_state.text.toString()
        val cityName = edt_register_city.text.toString()

        when {

            firstName.isEmpty() -> {
                edtFirstName.apply {
                    error = getString(R.string.empty_error)
                    requestFocus()
                }
            }

            lastName.isEmpty() -> {
                edtLastName.apply {
                    error = getString(R.string.empty_error)
                    requestFocus()
                }
            }
            phone.isEmpty() -> {
                edtPhone.apply {
                    error = getString(R.string.empty_error)
                    requestFocus()
                }
            }

            address.isEmpty() -> {
                edtAddress.apply {
                    error = getString(R.string.empty_error)
                    requestFocus()
                }
            }

            stateName.isEmpty() -> {
                edt_register_state.apply {
                    error = getString(R.string.empty_error)
                    requestFocus()
                }
            }

            cityName.isEmpty() -> {
                edt_register_city.apply {
                    error = getString(R.string.empty_error)
                    requestFocus()
                }
            }
            // File.length() returns 0 for a file that does not exist, so this rejects both an
            // unset path and a path whose file is missing or empty.
            photoPath.isEmpty() || File(photoPath).length() == 0L -> {
                activity?.let { it.showDialog("Photo cannot be empty", getString(R.string.ok), { dialog, _ -> dialog.dismiss() }) }
            }
            else -> {

                val photoFile = File(photoPath)
                val photoName = photoFile.name!!

                val mediaType = MediaType.parse("image/jpeg")
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)


                // Token is sent only when the customer info has a non-empty token; DeviceToken is
                // always sent.
                if (!getCustomerInfo()?.token.isNullOrEmpty()) body.addFormDataPart("Token", getCustomerInfo()?.token)
                body.addFormDataPart("DeviceToken", Utils.getAndroidID(activity!!))
                body.addFormDataPart("FirstName", firstName)
                body.addFormDataPart("LastName", lastName)
                body.addFormDataPart("Phone", phone)
                body.addFormDataPart("Address", address)

                // The country, state and city ids are optional parts and are added only when
                // non-empty. state and city come from action_dialog or, in edit mode, from
                // setupData.
                if (!selectedCountry?.countryId.isNullOrEmpty()) body.addFormDataPart("CountryId", selectedCountry?.countryId)
                if (!state?.stateId.isNullOrEmpty()) body.addFormDataPart("StateId", state?.stateId ?: "")
                if (!city?.cityId.isNullOrEmpty()) body.addFormDataPart("CityId", city?.cityId ?: "")

                // The part's file name is the local file name, for example
                // product_1700000000000.jpg from createPhotoFile, sent with the image/jpeg media
                // type.
                body.addFormDataPart("Photo", photoName, RequestBody.create(mediaType, photoFile))
                deliveryContact?.let { body.addFormDataPart("DPPeopleId", it.dPPeopleId ?: "") }

                showProgress()

                val bodyReq = body.build()
                // The call is held in compositeDisposable, runs on the io scheduler and delivers
                // its result on the main thread, where the dialogs and progress view are touched.
                compositeDisposable.add(
                    ApiClient.getClient(activity!!).create(MarketApiService::class.java).addDeliveryContact("sp_delivery_pickup_people-add-edit", bodyReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ rs ->
                            hideProgress()
                            // Shows the server message. Only when status is true does dismissing
                            // the dialog also navigate back, so a failed save keeps the form open
                            // for another try.
                            rs?.let { activity?.showDialog(it.message ?: "", getString(R.string.ok), { dialog, _ -> dialog.dismiss(); if (it.status == true) activity?.onBackPressed() }) }
                            hideProgress()
                        }, {
                            it.printStackTrace()
                            hideProgress()
                            // Network or parsing failures show their localized message, and the
                            // form stays as it was.
                            activity?.showDialog(it.localizedMessage ?: "", getString(R.string.ok), { dialog, _ -> dialog.dismiss() })
                        })
                )
            }
        }
    }

    // endregion

    // region photo
    private fun showPhotoChooser() {
        val items = arrayOf(resources.getString(R.string.photo_take), resources.getString(R.string.photo_gallery))
        val builder = AlertDialog.Builder(activity!!)
        builder.setItems(items) { dialog, which ->
            mediaFiles.clear()
            when (which) {
                0 -> takePhotoWithPermissionCheck()
                1 -> openGalleryWithPermissionCheck()
            }
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }

    /**
     * Wraps the result Intent in a one-item Observable, so copyPickedImages runs once on the io
     * scheduler and then the completion handler runs on the main thread. Success and error both
     * hide the progress view that onActivityResult showed.
     */
    private fun handleImageResult(imagesUri: Intent) {
        compositeDisposable.add(
            Observable
                .just(imagesUri)
                .map { copyPickedImages(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { Timber.d("Copyfile size $it"); for (file in mediaFiles) Timber.d("copyfile single : ${file.fileName}") },
                    { it.printStackTrace();Timber.d("Copyfile error ${it.localizedMessage}"); hideProgress(); activity?.showDialog(it.localizedMessage ?: "", getString(R.string.ok), { dialog, _ -> dialog.dismiss() }) },
                    {
                        hideProgress()
                        // Shows photoPath, which the last copy changed. When several gallery
                        // images are copied, each gets a new file, so the last one copied is both
                        // shown and uploaded.
                        ivImage.loadImage(photoPath)
                    }
                )
        )
    }

    /**
     * Collects image URIs from the Intent, taking the single data URI first and clipData only when
     * data is null. It records one MediaFile per URI and returns the total count in mediaFiles.
     */
    private fun copyPickedImages(data: Intent): Int {
        val imagesUri: ArrayList<Uri> = arrayListOf()
        if (data.data != null) {
            val uriRaw = data.data
            imagesUri.add(uriRaw!!)
        } else if (data.clipData != null) {
            val clipData = data.clipData
            // clipData is non-null in this branch, so the loop runs over indices 0 to itemCount -
            // 1; items without a URI are skipped.
            for (i in 0..((clipData?.itemCount ?: 1) - 1)) {
                val item = data.clipData?.getItemAt(i)
                if (item != null && item.uri != null) imagesUri.add(item.uri!!)
            }
        }
        for (it in 0..imagesUri.size - 1) {
            // On API 19 after a camera capture, the camera wrote straight to photoPath, so the
            // file is recorded where it is and nothing is copied.
            if (Build.VERSION.SDK_INT == 19 && pendingCapture) {
                val newFile = File(photoPath)
                val originalAttachmentSize = if (newFile.exists()) newFile.length() else 0L
                val fileName = photoPath
                val originalFileSize = if (newFile.exists()) formatFileSize(newFile.length()) else "-"
                val media = MediaFile(fileName, originalAttachmentSize, originalFileSize, imagesUri[it])
                media.isLarge = false
                media.id = nextMediaId
                mediaFiles.add(media)
                nextMediaId++
            } else {
                // createPhotoFile makes a new app-private file and points photoPath at it; the
                // content stream of the URI is then copied into that file, and both streams are
                // closed by use.
                val output = createPhotoFile()
                val input = File(imagesUri[it].path)
                val inputStream = activity!!.contentResolver.openInputStream(imagesUri[it])
                inputStream.use { stream ->
                    FileOutputStream(output).use { outputStream -> stream?.copyTo(outputStream) }
                }
                // The first size guess treats the URI path as a plain file, which only exists for
                // file URIs. The provider's OpenableColumns.SIZE value replaces it whenever the
                // query returns one.
                var originalFileSize = if (input.exists()) input.length().toString() else ""
                activity!!.contentResolver.query(imagesUri[it], null, null, null, null, null).use { cursor ->
                    if (cursor != null && cursor.moveToFirst()) {
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

                        // If the size is unknown, the value stored is null.  But since an
                        // int can't be null in Java, the behavior is implementation-specific,
                        // which is just a fancy term for "unpredictable".  So as
                        // a rule, check if it's null before assigning to an int.  This will
                        // happen often:  The storage API allows for remote files, whose
                        // size might not be locally known.
                        originalFileSize = if (!cursor.isNull(sizeIndex)) {
                            // Technically the column stores an int, but cursor.getString()
                            // will do the conversion automatically.
                            cursor.getString(sizeIndex)
                        } else {
                            originalFileSize
                        }
                    }
                }
                // An unknown size is stored as 0 bytes with an empty formatted string.
                val fileSize = if (originalFileSize.isNotEmpty()) {
                    originalFileSize.toLong()
                } else {
                    0L
                }
                val formattedFileSize = if (originalFileSize.isNotEmpty()) {
                    formatFileSize(originalFileSize.toLong())
                } else {
                    ""
                }

                val media = MediaFile(output.absolutePath, fileSize, formattedFileSize, imagesUri[it])
                // A file counts as large above 2 MB: 3,145,728 bytes / 1,048,576 = 3.0, so it is
                // large, while exactly 2,097,152 bytes gives 2.0 and is not.
                media.isLarge = originalFileSize.isNotEmpty() && originalFileSize.toLong() / (1024 * 1024.toFloat()) > 2
                media.id = nextMediaId
                mediaFiles.add(media)
                nextMediaId++
            }
        }
        return mediaFiles.size
    }

    @Throws(IOException::class)
    private fun createPhotoFile(): File {
        val fileName = "product_${Date().time}.jpg"
        val storageDir = activity!!.filesDir
        val folder = File(storageDir, "external_files")
        folder.mkdir()
        val image = File(folder, fileName)
        image.createNewFile()
        photoPath = image.absolutePath
        return image
    }
// endregion

    private fun setupData() {
        selectedCountry = ParseSearchCountry(deliveryContact?.country, deliveryContact?.countryId)
        state = ParseSearchState(deliveryContact?.state, deliveryContact?.stateId)
        city = ParseSearchCity(deliveryContact?.city, deliveryContact?.cityId)

        edtFirstName.setText(deliveryContact?.firstName ?: "")
        edtLastName.setText(deliveryContact?.lastName ?: "")
        edtPhone.setText(deliveryContact?.phone ?: "")
        edtAddress.setText(deliveryContact?.address ?: "")

        edt_register_country.setText(selectedCountry?.country ?: "")
        edt_register_state.setText(state?.state ?: "")
        edt_register_city.setText(city?.city ?: "")
    }

    private fun setupToolbar() {
        img_btn_ictoggle.visible()
        img_btn_ictoggle.apply {
            setImageResource(R.drawable.back_dark)
            setOnClickListener { activity?.onBackPressed() }
        }
    }

    /**
     * Below API 19 it uses ACTION_GET_CONTENT with one image. From 19 on it uses
     * ACTION_OPEN_DOCUMENT with multiple selection allowed, which can return a clipData. Both
     * report under REQUEST_SELECT_PHOTO.
     */
    fun openGallery() {
        val intent: Intent
        if (Build.VERSION.SDK_INT < 19) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(Intent.createChooser(intent, resources.getString(R.string.photo_gallery)), Constants.REQUEST_SELECT_PHOTO)
        } else {
            intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), Constants.REQUEST_SELECT_PHOTO)
        }
        pendingCapture = false
    }

    /**
     * Does nothing if no camera activity can handle the Intent, so pendingCapture stays unchanged
     * in that case.
     */
    fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(activity!!.packageManager) != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                val photoFile = createPhotoFile()
                mCurrentPhotoUri = FileProvider.getUriForFile(activity!!, activity!!.packageName + ".provider", photoFile)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } else {
                val storageDir = activity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                storageDir?.mkdir()
                val fileName = "product_${Date().time}.jpg"
                val image = File(storageDir, fileName)
                image.createNewFile()
                photoPath = image.absolutePath
                mCurrentPhotoUri = Uri.fromFile(image)
            }
            // With EXTRA_OUTPUT the camera writes the full image to mCurrentPhotoUri, which is why
            // onActivityResult builds its own Intent around that URI instead of using the returned
            // data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri)
            startActivityForResult(intent, Constants.REQUEST_TAKE_PHOTO)
            pendingCapture = true
        }
    }

    /**
     * Picks the unit from the byte count with two decimals: 512,000 bytes gives "500.00 Kb" and
     * 5,242,880 gives "5.00 Mb". Sizes of 1 TiB or more return an empty string.
     */
    private fun formatFileSize(size: Long): String {
        val format = DecimalFormat("0.00")
        val bytes = size.toFloat()
        val kilobytes = bytes / (1024)
        val megabytes = kilobytes / (1024)
        val gigabytes = megabytes / (1024)
        return if (bytes < 1024 * 1024) {
            format.format(kilobytes) + " " + "Kb"
        } else if (bytes < 1024 * 1024 * 1024) {
            format.format(megabytes) + " " + "Mb"
        } else if (bytes < 1024f * 1024 * 1024 * 1024) {
            format.format(gigabytes) + " " + "Gb"
        } else ""
    }

    /**
     * progress is accessed null-safely, so these calls do nothing when the view is not present.
     */
    fun showProgress() {
        progress?.visible()
    }

    fun hideProgress() {
        progress?.gone()
    }

    /**
     * position indexes the unfiltered list currently chosen by showServiceAvailable. For example,
     * with states A, B and C where only B is service-available, the service tab index 0 selects B.
     * A negative position changes nothing.
     */
    fun action_dialog(position: Int) {
        if (position >= 0) {
            if (listType == "country") {
                selectedCountry = countries[position]
                edt_register_country.setText(selectedCountry?.country ?: "")
            } else if (listType == "state") {
                if (showServiceAvailable) {
                    state = serviceAvailableStates[position]
                    edt_register_state.setText(serviceAvailableStates[position].state)
                } else {
                    state = states[position]
                    edt_register_state.setText(states[position].state)
                }
            } else if (listType == "city") {
                if (showServiceAvailable) {
                    city = serviceAvailableCities[position]
                    edt_register_city.setText(serviceAvailableCities[position].city)
                } else {
                    city = cities[position]
                    edt_register_city.setText(cities[position].city)
                }
            }
        }
    }

    /**
     * Takes the "Records" array from the response, turns it back into a UTF-8 byte stream and lets
     * Gson read it as an array of the type named by type. Any parsing error is only printed, so no
     * dialog opens.
     */
    private fun parseStateResponse(response: String, type: String) {
        var inputStream: InputStream? = null
        try {
            val jsonObject = JSONObject(response)
            val jsonArray = jsonObject.getJSONArray("Records")
            if (Logger.isAboveKitkat()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val charset: Charset = StandardCharsets.UTF_8
                    inputStream = ByteArrayInputStream(jsonArray.toString().toByteArray(charset))
                }
            } else {
                val charset: Charset = Charset.forName("UTF-8")
                inputStream = ByteArrayInputStream(jsonArray.toString().toByteArray(charset))
            }
            val bufferedReader = InputStreamReader(inputStream)
            val gsonBuilder = GsonBuilder()
            // Any date fields in the records are parsed with this pattern, for example "3/7/24
            // 02:15 PM".
            gsonBuilder.setDateFormat("M/d/yy hh:mm a")
            val gson = gsonBuilder.create()
            when (type) {
                "country" -> {
                    countries = ArrayList()
                    countries = gson.fromJson(bufferedReader, Array<ParseSearchCountry>::class.java).toList()
                    // The names array has one slot per record, or a single empty slot when there
                    // are no records, so an empty response still gives the dialog one row.
                    countryNames = Array<String?>(if (countries.isNotEmpty()) countries.size else 1) { "" }
                    for (i in countries.indices) {
                        countryNames[i] = countries[i].country
                    }
                    if (countryNames.isEmpty()) {
                        countryNames = arrayOfNulls(0)
                        countryNames[0] = "No item found"
                    }
                    showSelectionDialog(activity!!, countryNames, arrayOfNulls(0))
                }

                "state" -> {
                    states = ArrayList()
                    states = gson.fromJson(bufferedReader, Array<ParseSearchState>::class.java).toList()
                    // The service list is rebuilt from scratch, so no entries remain from an
                    // earlier country.
                    serviceAvailableStates = mutableListOf()
                    stateNames = Array<String?>(if (states.isNotEmpty()) states.size else 1) { "" }
                    for (i in states.indices) {
                        stateNames[i] = states[i].state
                        if (states[i].isServiceAvailable == true) {
                            serviceAvailableStates.add(states[i])
                        }
                    }
                    if (stateNames.isEmpty()) {
                        stateNames = arrayOfNulls(0)
                        stateNames[0] = "No item found"
                    }
                    // When no state is service-available, this array gets a single "No item found"
                    // entry. That keeps it non-empty, so showSelectionDialog opens on the service
                    // tab.
                    serviceAvailableStateNames = arrayOfNulls(serviceAvailableStates.size)
                    for (i in serviceAvailableStates.indices) {
                        serviceAvailableStateNames[i] = serviceAvailableStates[i].state
                    }
                    if (serviceAvailableStateNames.isEmpty()) {
                        serviceAvailableStateNames = arrayOfNulls(1)
                        serviceAvailableStateNames[0] = "No item found"
                    }
                    showSelectionDialog(activity!!, stateNames, serviceAvailableStateNames)
                }

                "city" -> {
                    cities = ArrayList()
                    cities = gson.fromJson(bufferedReader, Array<ParseSearchCity>::class.java).toList()
                    serviceAvailableCities = mutableListOf()
                    // Same sizing rule as for states: one slot per city, or a single empty slot
                    // when none are returned.
                    val size = if (cities.isNotEmpty()) cities.size else 1
                    cityNames = Array<String?>(size) { "" }
                    for (i in cities.indices) {
                        cityNames[i] = cities[i].city
                        if (cities[i].isServiceAvailable == true) {
                            serviceAvailableCities.add(cities[i])
                        }
                    }
                    if (cityNames.isEmpty()) {
                        cityNames = arrayOfNulls(0)
                        cityNames[0] = "No item found"
                    }
                    serviceAvailableCityNames = arrayOfNulls(serviceAvailableCities.size)
                    for (i in serviceAvailableCities.indices) {
                        serviceAvailableCityNames[i] = serviceAvailableCities[i].city
                    }
                    if (serviceAvailableCityNames.isEmpty()) {
                        serviceAvailableCityNames = arrayOfNulls(1)
                        serviceAvailableCityNames[0] = "No item found"
                    }
                    showSelectionDialog(activity!!, cityNames, serviceAvailableCityNames)
                }
            }
            // The stream is closed only when parsing gets this far; on an exception it is left to
            // the garbage collector.
            inputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a list dialog with a search box and, for state or city, tabs for service-available and
     * all items. Each tab has its own SearchListAdapter, so each keeps its own filter. A choice
     * reaches action_dialog as an index into the unfiltered backing list.
     */
    fun showSelectionDialog(context: Context, arr: Array<String?>, arrServiceAvailable: Array<String?>) {
        val dialog = Dialog(context, R.style.DialogTheme1)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.advance_search_dialog_state)
        /*set select all*/
        val txtAll = dialog.findViewById<View>(R.id.txt_dialog_all) as TextView
        // The select-all row is hidden. Its handler, like the back button's, passes -1, which
        // action_dialog ignores, so both simply close the dialog.
        txtAll.gone()
        txtAll.setOnClickListener {
            selectedIndex = -1
            selectedValue = context.resources.getString(R.string.ad_all)
            action_dialog(selectedIndex)
            dialog.dismiss()
        }
        /*end select all*/
        val imgBack = dialog.findViewById<View>(R.id.img_btn_ictoggle) as ImageView
        val txtTitle = dialog.findViewById<View>(R.id.txt_title) as TextView
        txtTitle.text = context.resources.getString(R.string.app_name)
        imgBack.setImageResource(R.drawable.back_dark)
        imgBack.visibility = View.VISIBLE
        imgBack.setOnClickListener {
            selectedIndex = -1
            selectedValue = context.resources.getString(R.string.ad_all)
            action_dialog(selectedIndex)
            dialog.dismiss()
        }
        val listAdvanceSearch = dialog.findViewById<View>(R.id.list_advancesearch) as ListView
        val adapter = SearchListAdapter(context, R.layout.spinner_font_single, arr)
        val serviceAvailableAdapter = SearchListAdapter(context, R.layout.spinner_font_single, arrServiceAvailable)
        // The service tab is the default whenever its array has entries; parseStateResponse always
        // gives state and city lists at least one entry.
        if (arrServiceAvailable.isNotEmpty()) {
            listAdvanceSearch.adapter = serviceAvailableAdapter
            showServiceAvailable = true
        } else {
            showServiceAvailable = false
            listAdvanceSearch.adapter = adapter
        }
        listAdvanceSearch.setOnItemClickListener { _, _, position, _ ->
            try {
                // the index is taken from the unfiltered list so it matches the backing data
                if (showServiceAvailable) {
                    // position refers to the filtered itemList, and indexOfItem maps that text
                    // back to the unfiltered array. For example, with items Alpha, Beta and Gamma
                    // and the query "ga", row 0 is Gamma and gives index 2. Duplicate names
                    // resolve to their first occurrence.
                    selectedIndex = serviceAvailableAdapter.indexOfItem(serviceAvailableAdapter.itemList?.get(position) ?: "")
                    selectedValue = serviceAvailableAdapter.itemList?.get(position)
                } else {
                    selectedIndex = adapter.indexOfItem(adapter.itemList?.get(position) ?: "")
                    selectedValue = adapter.itemList!![position]
                }
                action_dialog(selectedIndex)
                dialog.dismiss()
            } catch (ex: Exception) {
                Logger.printStackTrace(ex)
            }
        }
        val llTab = dialog.findViewById<View>(R.id.llTab) as LinearLayout
        val tvServiceAvailable = dialog.findViewById<View>(R.id.tvServiceAvailable) as TextView
        val tvAll = dialog.findViewById<View>(R.id.tvAll) as TextView
        tvServiceAvailable.isSelected = true
        tvAll.isSelected = false
        // The layout's default visibility is kept for other list types; the tabs are shown only
        // for state and city.
        if (listType == "state" || listType == "city") {
            llTab.visibility = View.VISIBLE
        }
        // Switching tabs swaps the adapter and the showServiceAvailable flag together, so later
        // taps and filter text go to the list that is visible.
        tvServiceAvailable.setOnClickListener {
            showServiceAvailable = true
            tvServiceAvailable.isSelected = true
            tvAll.isSelected = false
            listAdvanceSearch.adapter = serviceAvailableAdapter
        }
        tvAll.setOnClickListener {
            showServiceAvailable = false
            tvServiceAvailable.isSelected = false
            tvAll.isSelected = true
            listAdvanceSearch.adapter = adapter
        }
        val edtSearch = dialog.findViewById<View>(R.id.edt_clist_search) as EditText
        dialog.findViewById<View>(R.id.rl_dialog_search).visibility = View.VISIBLE
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty query restores the full list. Each
                // adapter keeps its own filter when switching tabs.
                if (showServiceAvailable) {
                    serviceAvailableAdapter.filterItems(s.toString())
                } else {
                    adapter.filterItems(s.toString())
                }
            }
        })
        dialog.show()
    }

    /**
     * Sets listType before the request so onSuccess parses a city list. When Logger reports no
     * connection, no request is sent and the user gets no message from here.
     */
    fun getCity(countryID: String, stateID: String) {
        listType = "city"
        if (Logger.isConnected(activity!!)) {
            val body = CustomRequestBodyBuilder.getRequestBody_GetCity(countryID, stateID)
            ApiManager(activity).getCountryStateCityAreaList(body, this)
        }
    }

    /**
     * Same as getCity but for states of the given country id; listType "state" makes the response
     * fill the state field.
     */
    fun getState(countryid: String) {
        listType = "state"
        if (Logger.isConnected(activity!!)) {
            val body = CustomRequestBodyBuilder.getRequestBody_GetState(countryid)
            ApiManager(activity).getCountryStateCityAreaList(body, this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * For the camera, the stored output URI is wrapped in a new Intent because the image was
     * written there. For the gallery, the returned Intent carries data or clipData. Cancelled
     * results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            if (this::mCurrentPhotoUri.isInitialized && mCurrentPhotoUri != null) {
                showProgress()
                val photoIntent = Intent()
                photoIntent.data = mCurrentPhotoUri
                handleImageResult(photoIntent)
            }
        } else if (requestCode == Constants.REQUEST_SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            showProgress()
            handleImageResult(data!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_delivery_pickup_contact_add_edit, container, false)
    }

    /**
     * Every listType, including an empty one, shows the progress view; onSuccess or onFail hides
     * it.
     */
    override fun onStartLoading() {
        if (listType == "country") {
            showProgress()
        } else if (listType == "state") {
            showProgress()
        } else if (listType == "city") {
            showProgress()
        } else {
            showProgress()
        }
    }

    override fun OnServerError_TryAgainClicked() {
    }

    override fun OnNotConnected_TryAgainClicked() {
    }

    /**
     * On failure only the progress view is hidden; no dialog opens, and the field stays as it was.
     */
    override fun onFail(errorObj: WebServiceError) {
        hideProgress()
    }

    override fun onSuccess(response: IModel, requestCode: Int) {
        hideProgress()
        // The requestCode is not used; listType, set by the last getState/getCity call, decides
        // how the response text is parsed.
        parseStateResponse((response as NoParsing).response, listType)
    }

    // region app permission
    fun showCameraRationale(request: PermissionRequest) {
        // Allow continues the pending permission request and Deny cancels it.
        AlertDialog.Builder(activity!!)
            .setMessage(R.string.permission_camera_rationale)
            .setPositiveButton(R.string.button_allow) { _, _ -> request.proceed() }
            .setNegativeButton(R.string.button_deny) { _, _ -> request.cancel() }
            .show()
    }

    fun showCameraDeniedMessage() {
        activity?.showDialog(resources.getString(R.string.permission_camera_denied))
    }

    fun showCameraNeverAskAgainMessage() {
        activity?.showDialog(resources.getString(R.string.permission_camera_never_ask_again))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // handled by the generated permission dispatcher
        onRequestPermissionsResult(requestCode, grantResults)
    }
    // endregion

    inner class SearchListAdapter(context: Context, textViewResourceId: Int, objects: Array<String?>?) : ArrayAdapter<String>(context, textViewResourceId, objects ?: arrayOf()) {
        /**
         * The rows currently shown, which are the full list or a filtered subset; getCount,
         * getItem and the views read this array rather than ArrayAdapter's own storage.
         */
        var itemList: Array<String?>? = null
            private set
        /**
         * An unchanging copy of the constructor array, used as the source for each filter and for
         * mapping text back to its original index.
         */
        private val items: Array<String?>
        lateinit var inflater: LayoutInflater

        init {
            itemList = objects
            items = Arrays.copyOf(objects!!, itemList!!.size)
        }

        /**
         * Overriding the count and item lookups is what lets filterItems change the rows just by
         * replacing itemList.
         */
        override fun getCount(): Int {
            return itemList!!.size
        }

        override fun getItem(position: Int): String? {
            return itemList!![position]
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return createItemView(position, convertView, parent)
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return createItemView(position, convertView, parent)
        }

        @SuppressLint("InflateParams")
        fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val ctView = inflater.inflate(R.layout.spinner_font_single, parent, false)
            val txtvw = ctView.findViewById<View>(R.id.txt_spinnerfont) as TextView
            try {
                txtvw.text = itemList!![position]
            } catch (ex: Exception) {
                Logger.printStackTrace(ex)
            }
            return ctView
        }

        /**
         * Returns the first index of value in the unfiltered items, or -1 when it is not present.
         */
        fun indexOfItem(value: String): Int {
            return listOf(*items).indexOf(value)
        }

        /**
         * Matches are case-insensitive substring matches in the default locale: "ph" matches
         * "Phnom Penh". An empty query restores a copy of the full list, and the list view is
         * refreshed either way.
         */
        fun filterItems(charText: String) {
            var charText = charText
            charText = charText.lowercase(Locale.getDefault())
            if (charText.isEmpty()) {
                itemList = items.copyOf()
            } else {
                val searchlist = ArrayList<String?>()
                for (state in items) {
                    if (state!!.lowercase(Locale.getDefault()).contains(charText)) {
                        searchlist.add(state)
                    }
                }
                itemList = searchlist.toTypedArray()
            }
            notifyDataSetChanged()
        }

    }
}
