// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): an image file decoded with
// BitmapFactory.
package com.foxit.gsdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.foxit.gsdk.PDFException;
import com.foxit.gsdk.utils.FileHandler;

public class Image {
    private final String path;

    private Image(String path) {
        this.path = path;
    }

    public static Image load(FileHandler handler) throws PDFException {
        return new Image(handler.getPath());
    }

    /** Decodes the (single) frame; a file that is no image fails as the kit would. */
    public void loadFrame(int index) throws PDFException {
        Bitmap frame = BitmapFactory.decodeFile(path);
        if (index != 0 || frame == null) {
            throw new PDFException(-1, "no frame " + index + " in " + path);
        }
    }
}
