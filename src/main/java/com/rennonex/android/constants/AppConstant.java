package com.rennonex.android.constants;

/**
 * Values the screens share.
 */
public class AppConstant {

    /**
     * The kind of a downloaded file, told by its extension.
     */
    public enum FileType {
        PDF, IMAGE, WORD, AUDIO, UNKNOWN
    }
}
