/*
 * Stand-in for thin-downloadmanager (not served by any registry): one file to fetch from its URL
 * into the destination, with its retry policy, priority and listener.
 */
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {

    public enum Priority { LOW, NORMAL, HIGH }

    final Uri uri;
    Uri destination;
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
    Priority priority = Priority.NORMAL;
    Object downloadContext;
    DownloadStatusListenerV1 listener;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destination) {
        this.destination = destination;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setDownloadContext(Object downloadContext) {
        this.downloadContext = downloadContext;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 listener) {
        this.listener = listener;
        return this;
    }
}
