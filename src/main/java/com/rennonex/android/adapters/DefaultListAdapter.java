/*
 * Shows the photos of an item as bare ImageView cells, each 300 pixels tall and the width of its
 * parent. Each cell is filled through ImageUtils from the photo map at its position: the "thumb"
 * value when connected, the "original" value when offline. The DemoItem list passed to
 * ArrayAdapter sets the count, so photos must hold at least as many entries.
 */
package com.rennonex.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.plovtech.csespublic.R;
import com.rennonex.android.utils.DemoUtils;
import com.rennonex.android.utils.ImageUtils;
import com.rennonex.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The photos of an item, one cell each: online its thumbnail ("thumb"), offline the downloaded
 * file ("original").
 */
public class DefaultListAdapter extends ArrayAdapter<DemoUtils.DemoItem> {

    private final ArrayList<HashMap<String, String>> photos;

    public DefaultListAdapter(Context context, List<DemoUtils.DemoItem> items, ArrayList<HashMap<String, String>> photos) {
        super(context, 0, items);
        this.photos = photos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView; anything else is replaced by a new
        // one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        String key = Logger.isConnected(getContext()) ? "thumb" : "original";
        ImageUtils.setImage(getContext(), photos.get(position).get(key), imageView, R.drawable.icn_placeholder_square, 300, 300);
        return imageView;
    }
}
