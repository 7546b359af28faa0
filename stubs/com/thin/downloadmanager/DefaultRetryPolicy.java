/*
 * Stand-in for thin-downloadmanager (not served by any registry): a failed download is tried once
 * more; each try waits at most five seconds for the server.
 */
package com.thin.downloadmanager;

public class DefaultRetryPolicy {

    final int retries = 1;
    final int timeoutMillis = 5000;
}
