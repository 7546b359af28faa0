package com.rennonex.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.plovtech.csespublic.R;
import com.rennonex.android.TranslationManager;
import com.rennonex.android.model.NewParserGlobal;
import com.rennonex.android.model.NewParserGlobal_Photos;
import com.rennonex.android.model.NewParserGlobal_VideoFileURLs;
import com.rennonex.android.model.NewParserGlobal_VideoURLs;
import com.rennonex.android.utils.ImageUtils;
import com.rennonex.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The grid of a submenu listing. In "video" mode it shows the videos of one album; otherwise the
 * items of the list it is given, each with its picture: in "category" mode the category icon,
 * otherwise the thumbnail of its first video or its cover photo. The search filters that same list
 * in place, so a position in the grid is the position in the caller's list.
 */
public class CompanySubmenuAdapter extends BaseAdapter {

    private final Context context;
    private final String mode;
    private ArrayList<NewParserGlobal> items = new ArrayList<>();
    private final ArrayList<NewParserGlobal> allItems = new ArrayList<>();
    private NewParserGlobal_VideoURLs[] videoUrls;
    private NewParserGlobal_VideoFileURLs[] videoFiles;
    private boolean doShowCategoryIcons = true;
    private String key = "";

    public CompanySubmenuAdapter(Context context, String menuId, NewParserGlobal_VideoURLs[] videoUrls, String mode, String forWhatSubMenu) {
        this.context = context;
        this.mode = mode;
        this.videoUrls = videoUrls;
    }

    public CompanySubmenuAdapter(Context context, String menuId, NewParserGlobal_VideoFileURLs[] videoFiles, String mode, String forWhatSubMenu) {
        this.context = context;
        this.mode = mode;
        this.videoFiles = videoFiles;
    }

    public CompanySubmenuAdapter(Context context, String menuId, ArrayList<NewParserGlobal> items, String mode,
                                 String forWhatSubMenu, boolean isSearchListOption) {
        this.context = context;
        this.mode = mode;
        this.items = items;
        allItems.addAll(items);
    }

    public void setDoShowCategoryIcons(boolean doShowCategoryIcons) {
        this.doShowCategoryIcons = doShowCategoryIcons;
    }

    /**
     * The items the grid shows now.
     */
    public ArrayList<NewParserGlobal> getListForItems() {
        return items;
    }

    /**
     * Shows only the items whose title holds the key, in any case; an empty key shows all.
     */
    public void filter(String key) {
        this.key = key;
        String lower = key.toLowerCase(Locale.ROOT);
        items.clear();
        for (NewParserGlobal item : allItems) {
            if (lower.isEmpty() || (item.getTitle() != null && item.getTitle().toLowerCase(Locale.ROOT).contains(lower))) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a further page of items at the end, filtered by the search key in use.
     */
    public void updateAdapter(List<NewParserGlobal> page) {
        allItems.addAll(page);
        filter(key);
    }

    @Override
    public int getCount() {
        if (videoUrls != null) {
            return videoUrls.length;
        }
        return videoFiles != null ? videoFiles.length : items.size();
    }

    @Override
    public Object getItem(int position) {
        if (videoUrls != null) {
            return videoUrls[position];
        }
        return videoFiles != null ? videoFiles[position] : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.cell_company_submenu, parent, false);
        TextView title = view.findViewById(R.id.txt_submenu_title);
        ImageView image = view.findViewById(R.id.img_submenu);
        String picture = null;
        boolean downloaded = false;
        if (videoUrls != null) {
            title.setText("");
            picture = youtubeThumbnail(videoUrls[position]);
        } else if (videoFiles != null) {
            title.setText(videoFiles[position].getTitle());
        } else {
            NewParserGlobal item = items.get(position);
            title.setText(TranslationManager.selectLocalized(item.getTitle(), item.getTitle2()));
            downloaded = item.isDownloaded();
            if ("category".equals(mode)) {
                picture = doShowCategoryIcons ? item.getIconFileName() : null;
            } else if (item.getURLs() != null && item.getURLs().length > 0) {
                picture = youtubeThumbnail(item.getURLs()[0]);
            } else {
                picture = coverPhoto(item.getPhotos());
            }
        }
        view.findViewById(R.id.img_submenu_downloaded).setVisibility(downloaded ? View.VISIBLE : View.GONE);
        ImageUtils.setImage(context, picture, image, R.drawable.icn_placeholder_square, 300, 300);
        return view;
    }

    /**
     * The downloaded file of the default photo (or else the first), or else its thumbnail.
     */
    private static String coverPhoto(NewParserGlobal_Photos[] photos) {
        if (photos == null || photos.length == 0) {
            return null;
        }
        NewParserGlobal_Photos cover = photos[0];
        for (NewParserGlobal_Photos photo : photos) {
            if ("1".equals(photo.getIsDefault())) {
                cover = photo;
            }
        }
        if (!TextUtils.isEmpty(cover.getFilePath())) {
            return cover.getFilePath();
        }
        return TextUtils.isEmpty(cover.getThumbFileName()) ? cover.getFileName() : cover.getThumbFileName();
    }

    private static String youtubeThumbnail(NewParserGlobal_VideoURLs video) {
        try {
            return "http://img.youtube.com/vi/" + Logger.extractYoutubeId(video.getYouTubeUrl()) + "/0.jpg";
        } catch (Exception e) {
            return null;
        }
    }
}
