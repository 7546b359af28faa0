/*
 * Kotlin extension and top-level helpers shared across the app for view visibility, dialogs,
 * toasts and snackbars, connectivity and location checks, date reformatting, Glide image loading,
 * QR rendering and launching intents to view, mail or share content. Each helper stands alone and
 * keeps no state. The string helpers feed one another in file opening: getExtensiton cuts the
 * extension from a path, and getMimeType maps it to the type set on the view intent. The
 * receiver-less functions at the end forward to the receiver forms for callers that lack the
 * receiver.
 */
package com.rennonex.android.reportit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.Snackbar
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.rennonex.android.constants.AppConstant
import com.rennonex.android.reportit.glide.GlideApp
import com.rennonex.android.reportit.glide.GlideRequest
import com.rennonex.android.utils.Logger
import com.plovtech.csespublic.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import me.ydcool.lib.qrmodule.encoding.QrGenerator

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * On KitKat and later the result comes from the LOCATION_MODE setting, and a missing setting
 * counts as off. Older releases count location as on when the allowed-providers string is
 * non-empty.
 */
fun Activity.isLocationEnable(): Boolean {
    var locationMode = 0
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        try {
            locationMode = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            return false
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    } else {
        val locationProviders = Settings.Secure.getString(contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
        return !TextUtils.isEmpty(locationProviders)
    }
}

/**
 * A null or empty button text leaves that button out, so with both texts at their defaults the
 * dialog has no buttons. A null listener still shows the button, which then only closes the
 * dialog. The title is always the app name.
 */
fun Context.showDialog(message: String, positiveText: String? = "", positiveListener: DialogInterface.OnClickListener? = null, negativeText: String? = "", negativeListener: DialogInterface.OnClickListener? = null) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(getString(R.string.app_name))
    builder.setMessage(message)

    if (positiveText != null && positiveText.isNotEmpty()) {
        builder.setPositiveButton(positiveText) { dialogInterface, i ->
            positiveListener?.onClick(dialogInterface, i)
        }
    }

    if (negativeText != null && negativeText.isNotEmpty()) {
        builder.setNegativeButton(negativeText) { dialogInterface, i ->
            negativeListener?.onClick(dialogInterface, i)
        }
    }

    val dialog = builder.create()
    dialog.show()
}

/**
 * The receiver is not used. The OK button casts context to Activity and finishes it, so passing a
 * non-Activity context throws when the button is tapped.
 */
fun Context.showInternetConnectionDialog(context: Context) {
    // The dialog needs the activity itself; an application context has no window token
    val builder = AlertDialog.Builder(context)
    builder.setTitle("No Internet Connection")
    builder.setMessage("You need to have Mobile Data or Wifi to use this app, please check your connection and try again.")
    builder.setPositiveButton("Ok") { _, _ ->
        (context as Activity).finish()
    }
    val dialog = builder.create()
    dialog.show()
}

/**
 * When called on an Activity, Kotlin picks this overload over the Context one below because its
 * receiver type is more specific. It only asks whether the active network reports itself
 * connected.
 */
fun Activity.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return (connectivityManager.activeNetworkInfo != null
            && connectivityManager.activeNetworkInfo?.isConnected == true)
}

/**
 * On Marshmallow and later a network counts only if it has a cellular, Wi-Fi or Ethernet
 * transport; any other transport, or no capabilities for the active network, ends in the final
 * false.
 */
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Activity.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = manager.activeNetwork
        val networkCapabilities = manager.getNetworkCapabilities(network)
        if (networkCapabilities != null) {
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }
    } else {
        return manager.activeNetworkInfo != null && manager.activeNetworkInfo!!.isConnected
    }
    return false
}

/**
 * Performs the same check as Activity.isNetworkAvailable, but on failure it also shows the dialog
 * whose OK button finishes this activity.
 */
fun Activity.isNetworkAvailableWithDialog(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkAvailable = (connectivityManager.activeNetworkInfo != null
            && connectivityManager.activeNetworkInfo?.isConnected == true)
    if (!networkAvailable) {
        showInternetConnectionDialog(this)
    }
    return networkAvailable
}

/**
 * The snackbar is always anchored to the window's root decor view, and the view argument is not
 * read.
 */
fun Activity.showSnackBar(view: View? = null, strMessage: String, strActionMessage: String = "", listener: View.OnClickListener = View.OnClickListener { }) {
    Snackbar.make(window.decorView.rootView, strMessage, Snackbar.LENGTH_LONG)
            .setAction(if (strActionMessage.isNotEmpty()) strActionMessage else "", listener)
            .show()
}

fun Activity.showToast(strMessage: String) {
    Toast.makeText(this, strMessage, Toast.LENGTH_LONG).show()
}

fun Context.showToast(strMessage: String) {
    Toast.makeText(this, strMessage, Toast.LENGTH_LONG).show()
}

/**
 * The window token comes from the focused view, so with no view in focus a null token is passed.
 */
fun Activity.hideKeyBoard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun Activity.getDisplayMetrics(): DisplayMetrics {
    val display = windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)
    return outMetrics
}

/**
 * The result depends only on extension, which must include the leading dot and match case exactly.
 * For example ".pdf" gives PDF, while "pdf" or ".PDF" give UNKNOWN.
 */
fun String.getFiletype(extension: String): AppConstant.FileType {
    return when (extension) {
        ".pdf" -> AppConstant.FileType.PDF
        ".png", ".jpg", ".jpeg" -> AppConstant.FileType.IMAGE
        ".doc", ".docx" -> AppConstant.FileType.WORD
        ".mp3" -> AppConstant.FileType.AUDIO
        else -> AppConstant.FileType.UNKNOWN
    }
}

/**
 * Uses the same dot-prefixed, case-sensitive matching as getFiletype, and any other input falls
 * back to the wildcard type. openFile feeds it the output of getExtensiton.
 */
fun String.getMimeType(extension: String): String {
    return when (extension) {
        ".pdf" -> "application/pdf"
        ".png", ".jpg", ".jpeg" -> "image/*"
        ".doc" -> "application/msword"
        ".docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        ".mp3" -> "audio/*"
        else -> "*/*"
    }
}

/**
 * Renders a square 300-pixel black-on-white code with a margin of 2 and the highest
 * error-correction level, then replaces the view's current image.
 */
fun ImageView.generateQrImage(qrcode: String) {
    val qrgEncoder = QrGenerator.Builder()
    qrgEncoder.content(qrcode)
    qrgEncoder.qrSize(300)
    qrgEncoder.margin(2)
    qrgEncoder.color(Color.BLACK)
    qrgEncoder.bgColor(Color.WHITE)
    qrgEncoder.ecc(ErrorCorrectionLevel.H)
    setImageBitmap(qrgEncoder.encode())
}

fun FragmentActivity.showQr(strQr: String) {
}

/**
 * Only the length is checked, so any 18 characters pass.
 */
fun String.isValidAntiTheftQr(): Boolean {
    return this.length == 18
}

/**
 * Returns the part of path from its last dot onward, dot included, so "a/b.report.pdf" gives
 * ".pdf" and a path with no dot gives an empty string.
 */
fun String.getExtensiton(path:String): String {
    return if (path.isNotEmpty() && path.lastIndexOf(".") >= 0) path.substring(path.lastIndexOf(".")) else ""
}

@SuppressLint("HardwareIds")
fun Activity.getAndroidId(): String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

/**
 * If there is no slash, substringAfterLast returns the whole string.
 */
fun String.getFileName(): String {
    return this.substringAfterLast("/")
}

/**
 * The input must match the pattern "yyyy-MM-dd hh:mm:ss". A string that does not parse throws
 * ParseException to the caller, because nothing here catches it.
 */
fun String.getShowDate(): String {
    var formattedDate: String?
    var inputSdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault())
    var date = inputSdf.parse(this)

    var outputSdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    formattedDate = outputSdf.format(date)!!

    println("Converted date is : $formattedDate")
    return formattedDate
}

/**
 * Any parse failure is caught and the original string is returned unchanged, so callers always get
 * text back.
 */
fun String.getShowDate2(): String {
    var formattedDate: String
    try {
        var inputSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var date = inputSdf.parse(this)

        var outputSdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        formattedDate = outputSdf.format(date)!!

    } catch (e: Exception) {
        e.printStackTrace()
        return this
    }
    try {
        println("Converted date is : $formattedDate")
        return formattedDate
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return formattedDate
}

/**
 * Parses the argument, not the receiver, with a 24-hour input pattern and formats it as day, short
 * month name, year and a 12-hour time with an AM/PM marker. Month and marker text follow the
 * default locale, and unparseable input throws.
 */
fun String.getShowDateTime(serverdate: String): String {
    var formattedDate: String?

    val inputSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val date = inputSdf.parse(serverdate)

    val outputSdf = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.getDefault())

    formattedDate = outputSdf.format(date)!!

    println("Converted date is : $formattedDate")
    return formattedDate
}

/**
 * Overload resolution sends String arguments here and other models, such as a Uri, File or
 * resource id, to the Any overload below. Both load the same way.
 */
fun ImageView.loadImage(url: String, placeHolder: Int = R.drawable.icn_placeholder_square) {
    GlideApp.with(this).
            load(url).
            centerCrop().
            placeholder(placeHolder).
            into(this)
}

fun ImageView.loadImage(url: Any, placeHolder: Int = R.drawable.icn_placeholder_square) {
    GlideApp.with(this)
            .load(url)
            .centerCrop()
            .placeholder(placeHolder)
            .into(this)
}

/**
 * Applies circle crop and the placeholder to a single request that is then loaded into this view.
 */
fun ImageView.loadRoundImage(url: Any, placeHolder: Int = R.drawable.icn_placeholder_square) {
    val request: GlideRequest<Drawable> = GlideApp.with(this)
            .load(url)
    request.circleCrop()
    request.placeholder(placeHolder)
            .into(this)
}

fun ImageView.loadImageWithoutPlaceholder(url: Any) {
    GlideApp.with(this)
            .load(url)
            .into(this)
}

fun ImageView.loadImageWithOutCenterCrop(url: Any, placeHolder: Int = R.drawable.icn_placeholder_square) {
    GlideApp.with(this)
            .load(url)
            .placeholder(placeHolder)
            .into(this)
}

/**
 * ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle mail, and the
 * address travels as a one-element EXTRA_EMAIL array.
 */
fun Activity.sendEmail(email: String) {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(email))
    startActivity(Intent.createChooser(intent, "Email via..."))
}

@SuppressLint("QueryPermissionsNeeded")
fun Activity.openFile(notificationFileName: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    val uri: Uri?
    var file: File? = null
    // Nougat and later need a content URI from FileProvider. The authority packageName +
    // ".provider" must match a provider declared in the manifest whose paths cover external_files,
    // or getUriForFile throws.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val filesDir = File(filesDir, "external_files")
        filesDir.mkdir()
        file = File(filesDir, notificationFileName)
        // A name that resolves outside external_files, such as one containing "../", makes the
        // method return without opening anything.
        if (!file.canonicalPath.startsWith(filesDir.canonicalPath + File.separator)) {
            return
        }
        Logger.d("File isExist : ${file.exists()} ,filepath : ${file.absolutePath}")

        uri = FileProvider.getUriForFile(this, packageName + ".provider", file)
        // Let every app that can handle the intent read the shared file
        intent.setDataAndType(uri, file.absolutePath.getMimeType(file.absolutePath.getExtensiton(file.absolutePath)))
        // Read access is granted to every activity that can resolve this intent. The local
        // packageName shadows the activity's own only inside this loop.
        val resInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    } else {
        // Before Nougat a plain file URI is used, with no directory creation and no path check.
        file = File(File(filesDir, "external_files"), notificationFileName)
        uri = Uri.fromFile(file)
    }
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // Sets the data and type again for both branches; on the Nougat path this repeats the call
    // made above.
    intent.setDataAndType(uri, file!!.absolutePath.getMimeType(file.absolutePath.getExtensiton(file.absolutePath)))
    // If no app can view the file, the exception is swallowed and nothing happens.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}

/**
 * Sends plain text, with the description as the body and the title in EXTRA_TITLE, through a
 * chooser.
 */
fun Context.shareContent(title: String, description: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, description)
    intent.putExtra(Intent.EXTRA_TITLE, title)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, "Share using"))
}

fun Context.showDialog(title: String, message: String, positiveText: String? = "", positiveListener: DialogInterface.OnClickListener? = null, negativeText: String? = "", negativeListener: DialogInterface.OnClickListener? = null) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)

    if (positiveText != null && positiveText.isNotEmpty()) {
        builder.setPositiveButton(positiveText) { dialogInterface, i ->
            positiveListener?.onClick(dialogInterface, i)
        }
    }

    if (negativeText != null && negativeText.isNotEmpty()) {
        builder.setNegativeButton(negativeText) { dialogInterface, i ->
            negativeListener?.onClick(dialogInterface, i)
        }
    }

    val dialog = builder.create()
    dialog.show()
}

/**
 * The one-argument getMimeType call resolves to the private top-level function below, not the
 * String extension, because the receiver here is an Activity. An unknown extension falls back to
 * the wildcard type.
 */
fun Activity.openFileUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)

    var uri: Uri? = Uri.parse(url)
    try {
        val mimeType = getMimeType(url) ?: "*/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, mimeType)

        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * For a URL ending in "/doc.pdf", the extension is "pdf" and the result is "application/pdf". No
 * extension, or one the platform map does not know, returns null.
 */
private fun getMimeType(url: String): String? {
    val extension = MimeTypeMap.getFileExtensionFromUrl(url)
    val mime = MimeTypeMap.getSingleton()
    return mime.getMimeTypeFromExtension(extension)
}

/**
 * The forms of visible, gone, invisible and showDialog that take the view or the context as their first
 * argument, for callers without that receiver, such as fragments. (Their JVM names differ from
 * the receiver forms', which the JVM would see as the same.)
 */
@JvmName("visibleView")
fun visible(view: View) = view.visible()

@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

@JvmName("showDialogIn")
fun showDialog(context: Context, message: String, positiveText: String? = "", positiveListener: DialogInterface.OnClickListener? = null, negativeText: String? = "", negativeListener: DialogInterface.OnClickListener? = null) =
    context.showDialog(message, positiveText, positiveListener, negativeText, negativeListener)

/**
 * Shares its JVM name with the overload above. This is legal because the two parameter lists
 * differ, so their JVM signatures stay distinct.
 */
@JvmName("showDialogIn")
fun showDialog(context: Context, title: String, message: String, positiveText: String? = "", positiveListener: DialogInterface.OnClickListener? = null, negativeText: String? = "", negativeListener: DialogInterface.OnClickListener? = null) =
    context.showDialog(title, message, positiveText, positiveListener, negativeText, negativeListener)
