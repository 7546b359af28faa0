package com.rennonex.android.downloads;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.rennonex.android.model.NewParserGlobal_Audio;
import com.rennonex.android.model.NewParserGlobal_Pdf;
import com.rennonex.android.model.NewParserGlobal_Photos;
import com.rennonex.android.utils.Logger;

import java.io.File;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the photos, PDFs or audio files of one item ("download_urls"; photos with the album's
 * "download_album_title" and "download_album_id") into the app's storage, records each file in the
 * media table, and reports each one by the ACTION broadcast.
 */
public class DownloadManager extends Service {

    public static final String ACTION = "com.rennonex.android.downloads.downloadmanager.download";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The kinds of file, each kept in its own folder; PDF and audio files are named after their title.
     */
    public enum DownloadType {
        PHOTO(""), PDF(".pdf"), AUDIO(".mp3");

        private final String extension;

        DownloadType(String extension) {
            this.extension = extension;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final Object[] files = (Object[]) intent.getSerializableExtra("download_urls");
        final String albumTitle = intent.getStringExtra("download_album_title");
        final int albumId = number(intent.getStringExtra("download_album_id"));
        new Thread(() -> {
            MediaDao mediaDao = AppDatabase.getInstance(this).mediaDao();
            for (int i = 0; i < files.length; i++) {
                DownloadType type;
                String url;
                String title;
                if (files[i] instanceof NewParserGlobal_Photos) {
                    type = DownloadType.PHOTO;
                    url = ((NewParserGlobal_Photos) files[i]).getFileName();
                    title = albumTitle;
                } else if (files[i] instanceof NewParserGlobal_Pdf) {
                    type = DownloadType.PDF;
                    url = ((NewParserGlobal_Pdf) files[i]).getFileName();
                    title = ((NewParserGlobal_Pdf) files[i]).getTitle();
                } else {
                    type = DownloadType.AUDIO;
                    url = ((NewParserGlobal_Audio) files[i]).getFileName();
                    title = ((NewParserGlobal_Audio) files[i]).getTitle();
                }
                File file = download(this, type, type == DownloadType.PHOTO ? albumId + "_" + i + "_" + Uri.parse(url).getLastPathSegment() : title, url);
                if (file.exists()) {
                    mediaDao.insert(media(type, title, file, albumId, albumTitle));
                }
                sendBroadcast(new Intent(ACTION).setPackage(getPackageName()).putExtra("info_downloadtype", type.toString())
                        .putExtra("info_current_download_pos", i).putExtra("info_total_download", files.length)
                        .putExtra("info_download_filepath", file.getPath()));
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Where a file of this type and name (its title, for PDF and audio files) is kept.
     */
    public static File fileFor(Context context, DownloadType type, String name) {
        return new File(context.getFilesDir(), "downloads/" + type + "/" + name + type.extension);
    }

    /**
     * Downloads url into the file of this type and name; the file is missing when that fails.
     */
    static File download(Context context, DownloadType type, String name, String url) {
        File file = fileFor(context, type, name);
        file.getParentFile().mkdirs();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code() + " for " + url);
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
        } catch (Exception e) {
            Logger.e("Download", "failed: " + e);
            file.delete();
        }
        return file;
    }

    static Media media(DownloadType type, String title, File file, int albumId, String albumTitle) {
        Media media = new Media();
        media.setMediatype(type.ordinal());
        media.setTitle(title);
        media.setFilename(file.getPath());
        media.setDatetime(new Date().toString());
        media.setAlbumId(albumId);
        media.setAlbumTitle(albumTitle);
        return media;
    }

    /**
     * The number an id stands for, or 0 when it is none.
     */
    static int number(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
