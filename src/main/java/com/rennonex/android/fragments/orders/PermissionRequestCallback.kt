/*
 * Passes the permissions dispatcher's camera rationale choice back to DeliveryContactFragment,
 * holding it weakly so a pending rationale does not keep it alive; if it is gone, proceed and
 * cancel do nothing.
 */
package com.rennonex.android.fragments.orders

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class PermissionRequestCallback(
    target: DeliveryContactFragment
) : PermissionRequest {

    private val targetRef: WeakReference<DeliveryContactFragment> = WeakReference(target)

    override fun proceed() {
        val target = targetRef.get() ?: return
        // Request code 1 is the camera branch of onRequestPermissionsResult.
        target.requestPermissions(getCameraPermissions(), 1)
    }

    override fun cancel() {
        val target = targetRef.get() ?: return
        target.showCameraDeniedMessage()
    }
}
