package com.rennonex.android.utils;

import android.os.Parcel;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a photo grid: the first photo of three or more takes two columns and two rows.
 */
public class DemoUtils {

    public List<DemoItem> moarItems(int count) {
        List<DemoItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new DemoItem(i == 0 && count >= 3 ? 2 : 1));
        }
        return items;
    }

    /**
     * One cell, span columns wide and span rows high.
     */
    public static class DemoItem implements AsymmetricItem {

        private final int span;

        DemoItem(int span) {
            this.span = span;
        }

        @Override
        public int getColumnSpan() {
            return span;
        }

        @Override
        public int getRowSpan() {
            return span;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(span);
        }
    }
}
