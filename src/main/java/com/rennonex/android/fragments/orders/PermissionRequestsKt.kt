package com.rennonex.android.fragments.orders

private val storagePermissions = arrayOf(
    android.Manifest.permission.READ_EXTERNAL_STORAGE,
    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
)

/**
 * The camera set also asks for read storage, not just CAMERA.
 */
private val cameraPermissions = arrayOf(
    android.Manifest.permission.CAMERA,
    android.Manifest.permission.READ_EXTERNAL_STORAGE,
)

fun getCameraPermissions(): Array<String> = cameraPermissions

/**
 * Request code 0 is storage (gallery) and 1 is camera. These must match the codes passed to
 * requestPermissions below and in PermissionRequestCallback.
 */
fun DeliveryContactFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        0 -> {
            if (
                t.a.b.e(*grantResults)
            ) {
                openGallery()
            }
        }
        1 -> {
            if (t.a.b.e(*grantResults)) {
                openCamera()
            } else {
                if (!t.a.b.d(this, *cameraPermissions)) {
                    showCameraNeverAskAgainMessage()
                } else {
                    showCameraDeniedMessage()
                }
            }
        }
    }
}


fun DeliveryContactFragment.requestStoragePermission() {
    if (t.a.b.b(requireActivity(), *storagePermissions)) {
        openGallery()
    } else {
        // Code 0 sends the result to the gallery branch of onRequestPermissionsResult.
        requestPermissions(storagePermissions, 0)
    }
}


fun DeliveryContactFragment.requestCameraPermission() {
    if (t.a.b.b(requireActivity(), *cameraPermissions)) {
        openCamera()
    } else if (t.a.b.d(this, *cameraPermissions)) {
        showCameraRationale(PermissionRequestCallback(this))
    } else {
        // Code 1 sends the result to the camera branch.
        requestPermissions(cameraPermissions, 1)
    }
}
