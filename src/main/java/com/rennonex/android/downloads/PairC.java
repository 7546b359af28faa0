package com.rennonex.android.downloads;

/**
 * Whether a downloaded file is there (first), and its path (second).
 */
public class PairC {

    public final boolean first;
    public final String second;

    public PairC(boolean first, String second) {
        this.first = first;
        this.second = second;
    }
}
