/*
 * Stand-in for Flutterwave's rave-android payment library, which no registry serves here (see
 * RavePayManager): the request code its payment screen answers under.
 */
package com.flutterwave.raveandroid;

public class RaveConstants {

    public static final int RAVE_REQUEST_CODE = 4100;
}
