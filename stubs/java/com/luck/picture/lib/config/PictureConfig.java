// Stand-in for PictureSelector (the device camera/gallery picker, not served in a support-library form): constants.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Selection mode: many pictures (1 is one picture). */
    public static final int MULTIPLE = 2;
    /** Result Intent extra holding the picked media as a Serializable ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
