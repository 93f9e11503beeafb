// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): a path, kept as an android Path.
package com.foxit.gsdk.pdf;

import android.graphics.Path;

public class PDFPath {
    private final Path path = new Path();

    private PDFPath() {
    }

    public static PDFPath create() {
        return new PDFPath();
    }

    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    public void closeFigure() {
        path.close();
    }
}
