/*
 * Stand-in for thin-downloadmanager (not served by any registry): downloads the requests one at a
 * time on a background thread, higher priority first, through OkHttp, writing each to its
 * destination file and telling its listener on the main thread.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ThinDownloadManager {

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient http = new OkHttpClient();
    private int lastId;

    /**
     * Queues the download and returns its id.
     */
    public int add(DownloadRequest request) {
        int id = ++lastId;
        executor.execute(new Task(request, id));
        return id;
    }

    /**
     * Drops the downloads not yet started and ends the worker thread.
     */
    public void release() {
        executor.shutdownNow();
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
            // The error code is always 0 in this stub, whereas thin-downloadmanager reports one of
            // its DownloadManager error codes naming the kind of failure.
            report(() -> request.listener.onDownloadFailed(request, 0, message));
        }

        private void download() throws IOException {
            OkHttpClient client = http.newBuilder()
                    .connectTimeout(request.retryPolicy.timeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(request.retryPolicy.timeoutMillis, TimeUnit.MILLISECONDS)
                    .build();
            HttpUrl url = HttpUrl.parse(request.uri.toString());
            if (url == null) {
                throw new IOException("Not an HTTP address: " + request.uri);
            }
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream();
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
        }

        private void report(Runnable callback) {
            if (request.listener != null) {
                main.post(callback);
            }
        }
    }
}
