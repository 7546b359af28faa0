/*
 * Each start request runs on a new thread that reads the listing and ids from the intent, fills a
 * DownloadedContent per item, saves its files through DownloadManager.download and records them
 * via MediaDao, then stores the file arrays as JSON on that row. The broadcast for an item carries
 * its position, the total and the last saved path; the service stops for that start id when the
 * loop ends.
 */
package com.rennonex.android.downloads;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rennonex.android.model.DownloadedContent;
import com.rennonex.android.model.NewParserGlobal;
import com.rennonex.android.model.NewParserGlobal_Audio;
import com.rennonex.android.model.NewParserGlobal_Pdf;
import com.rennonex.android.model.NewParserGlobal_Photos;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the items of a listing ("download_content", of the menu "menu_id" with its
 * "sectionType" and "categoryId") with their photos, PDFs and audio files, so that the listing can
 * show them offline: each item becomes a row of downloadedContent (replacing an earlier download of
 * it), each file a row of media. Each item is reported by the ACTION broadcast; an empty list at
 * once as complete.
 */
public class DownloadContentManager extends Service {

    public static final String ACTION = "com.rennonex.android.downloads.downloadmanager.download_new";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final List<NewParserGlobal> items = (List<NewParserGlobal>) intent.getSerializableExtra("download_content");
        final String categoryId = intent.getStringExtra("categoryId");
        final String menuId = intent.getStringExtra("menu_id");
        final String sectionType = intent.getStringExtra("sectionType");
        // Downloads block on the network, so they run off the main thread, where onStartCommand is
        // called.
        new Thread(() -> {
            MediaDao mediaDao = AppDatabase.getInstance(this).mediaDao();
            // A null or empty list sends only the completion broadcast; the loop below then does
            // nothing and the service stops.
            if (items == null || items.isEmpty()) {
                sendBroadcast(new Intent(ACTION).setPackage(getPackageName()).putExtra("info_download_complete", true));
            }
            for (int i = 0; items != null && i < items.size(); i++) {
                NewParserGlobal item = items.get(i);
                DownloadedContent content = new DownloadedContent();
                content.setArticleId(item.getArticleId());
                content.setPAlbumId(item.getPAlbumId());
                content.setVAlbumId(item.getVAlbumId());
                // A non-empty categoryId from the intent overrides the item's own: intent "5" and
                // item "9" stores "5", while a null or empty one keeps "9".
                content.setCategoryId(TextUtils.isEmpty(categoryId) ? item.getCategoryId() : categoryId);
                content.setTitle(item.getTitle());
                content.setContent(item.getContent());
                content.setEntryDateTime(item.getEntryDateTime());
                content.setMenuId(menuId);
                content.setSectionType(sectionType);
                content.setIconFile(item.getIconFileName());
                // The album id is the article id when present, else the photo album id, read as a
                // number: articleId "" with pAlbumId "12" gives 12, and a non-numeric id gives 0.
                int albumId = DownloadManager.number(TextUtils.isEmpty(item.getArticleId()) ? item.getPAlbumId() : item.getArticleId());
                // Reset for each item; it holds the last file saved for the item and stays "" when
                // nothing was saved.
                String path = "";
                if (item.getPhotos() != null) {
                    for (int p = 0; p < item.getPhotos().length; p++) {
                        NewParserGlobal_Photos photo = item.getPhotos()[p];
                        File file = DownloadManager.download(this, DownloadManager.DownloadType.PHOTO,
                                albumId + "_" + p + "_" + Uri.parse(photo.getFileName()).getLastPathSegment(), photo.getFileName());
                        if (file.exists()) {
                            // The local path is written into the photo object before the array is
                            // turned into JSON below, so the stored JSON carries it for each saved
                            // photo.
                            photo.setFilePath(path = file.getPath());
                            mediaDao.insert(DownloadManager.media(DownloadManager.DownloadType.PHOTO, item.getTitle(), file, albumId, item.getTitle()));
                        }
                    }
                    content.setPhotos(new Gson().toJson(item.getPhotos()));
                }
                if (item.getPDFs() != null) {
                    for (NewParserGlobal_Pdf pdf : item.getPDFs()) {
                        path = save(mediaDao, DownloadManager.DownloadType.PDF, pdf.getTitle(), pdf.getFileName(), path);
                    }
                    content.setPDFs(new Gson().toJson(item.getPDFs()));
                }
                if (item.getAudio() != null) {
                    for (NewParserGlobal_Audio audio : item.getAudio()) {
                        path = save(mediaDao, DownloadManager.DownloadType.AUDIO, audio.getTitle(), audio.getFileName(), path);
                    }
                    content.setAudio(new Gson().toJson(item.getAudio()));
                }
                // Earlier downloads of the same item are matched by title and stored category
                // among the rows returned for this menu and section, and removed before the new
                // row is inserted.
                List<DownloadedContent> earlier = new ArrayList<>();
                for (DownloadedContent row : mediaDao.getAllDownloadedContentBy(menuId, sectionType)) {
                    if (TextUtils.equals(row.getTitle(), item.getTitle()) && TextUtils.equals(row.getCategoryId(), content.getCategoryId())) {
                        earlier.add(row);
                    }
                }
                mediaDao.deleteAllDownloadedContent(earlier);
                mediaDao.insertDownloadContent(content);
                sendBroadcast(new Intent(ACTION).setPackage(getPackageName()).putExtra("info_downloadtype_new", "content")
                        .putExtra("info_current_download_pos_new", i).putExtra("info_total_download_new", items.size())
                        .putExtra("info_download_filepath_new", path));
            }
            // stopSelf with this start id stops the service only if no later start request has
            // arrived, so a newer download keeps running.
            stopSelf(startId);
        }).start();
        // If the process is killed, the system does not restart the service to redo an unfinished
        // download.
        return START_NOT_STICKY;
    }

    /**
     * Downloads a PDF or audio file under its title and records it; the path of the file when it
     * came, else the last path.
     */
    private String save(MediaDao mediaDao, DownloadManager.DownloadType type, String title, String url, String lastPath) {
        File file = DownloadManager.download(this, type, title, url);
        if (!file.exists()) {
            return lastPath;
        }
        // PDF and audio rows get album id 0 and no album title, unlike photos.
        mediaDao.insert(DownloadManager.media(type, title, file, 0, null));
        return file.getPath();
    }
}
