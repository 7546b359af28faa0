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

    /**
     * Whether a section of this type lists categories (of articles 0, photo albums 21, video
     * albums 31, or the sections 12 and 14) rather than the items themselves.
     */
    public static boolean isCategoryType(String sectionType) {
        return "0".equals(sectionType) || "21".equals(sectionType) || "31".equals(sectionType)
                || "12".equals(sectionType) || "14".equals(sectionType);
    }
}
