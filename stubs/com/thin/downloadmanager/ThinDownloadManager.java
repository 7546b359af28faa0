/*
 * Stand-in for thin-downloadmanager (not served by any registry): downloads the requests one at a
 * time on a background thread, higher priority first, writing each to its destination file and
 * telling its listener on the main thread.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThinDownloadManager {

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
    private final Handler main = new Handler(Looper.getMainLooper());
    private int lastId;

    /**
     * Queues the download and returns its id.
     */
    public int add(DownloadRequest request) {
        int id = ++lastId;
        executor.execute(new Task(request, id));
        return id;
    }

    private class Task implements Runnable, Comparable<Task> {
        private final DownloadRequest request;
        private final int id;

        Task(DownloadRequest request, int id) {
            this.request = request;
            this.id = id;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.priority.compareTo(request.priority);
            return byPriority != 0 ? byPriority : Integer.compare(id, other.id);
        }

        @Override
        public void run() {
            IOException failure = null;
            for (int attempt = 0; attempt <= request.retryPolicy.retries; attempt++) {
                try {
                    download();
                    report(() -> request.listener.onDownloadComplete(request));
                    return;
                } catch (IOException e) {
                    failure = e;
                }
            }
            String message = failure.getMessage();
            report(() -> request.listener.onDownloadFailed(request, 0, message));
        }

        private void download() throws IOException {
            URLConnection connection = new URL(request.uri.toString()).openConnection();
            connection.setConnectTimeout(request.retryPolicy.timeoutMillis);
            connection.setReadTimeout(request.retryPolicy.timeoutMillis);
            if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() >= 400) {
                throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode());
            }
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(request.destination.getPath()))) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long doneNow = done;
                    report(() -> request.listener.onProgress(request, total, doneNow, total > 0 ? (int) (doneNow * 100 / total) : 0));
                }
            }
        }

        private void report(Runnable callback) {
            if (request.listener != null) {
                main.post(callback);
            }
        }
    }
}
