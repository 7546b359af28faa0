/*
 * Checks and requests the permissions behind DeliveryContactFragment's gallery and camera actions,
 * with request code 0 for storage and 1 for camera. The WithPermissionCheck functions run the
 * action at once when all permissions are granted, otherwise request them, and
 * onRequestPermissionsResult maps the code back to openGallery or takePhoto.
 */
package com.rennonex.android.fragments.orders

import permissions.dispatcher.PermissionUtils

private val storagePermissions = arrayOf(
    android.Manifest.permission.READ_EXTERNAL_STORAGE,
    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
)

private val cameraPermissions = arrayOf(
    android.Manifest.permission.CAMERA,
    android.Manifest.permission.READ_EXTERNAL_STORAGE,
)

fun getCameraPermissions(): Array<String> = cameraPermissions

/**
 * With this two-argument shape it is not the framework callback, so the fragment has to call it
 * with the request code and grant results.
 */
fun DeliveryContactFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // A storage denial is dropped silently, with no message.
        0 -> {
            if (
                PermissionUtils.verifyPermissions(*grantResults)
            ) {
                openGallery()
            }
        }
        1 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                takePhoto()
            } else {
                // No rationale after a denial is read as "never ask again", which gets its own
                // message instead of the plain denied one.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
                    showCameraNeverAskAgainMessage()
                } else {
                    showCameraDeniedMessage()
                }
            }
        }
    }
}


fun DeliveryContactFragment.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *storagePermissions)) {
        openGallery()
    } else {
        requestPermissions(storagePermissions, 0)
    }
}


fun DeliveryContactFragment.takePhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *cameraPermissions)) {
        takePhoto()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
        // The rationale receives a PermissionRequestCallback whose proceed repeats this request
        // and whose cancel shows the denied message.
        showCameraRationale(PermissionRequestCallback(this))
    } else {
        requestPermissions(cameraPermissions, 1)
    }
}
