// Stand-in for PictureSelector (the device camera/gallery picker, not served in a support-library form): media kinds.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
