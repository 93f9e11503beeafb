// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): one page, its size and its
// objects.
package com.foxit.gsdk.pdf;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SizeF;

import com.foxit.gsdk.pdf.pageobjects.PageObjects;

public class PDFPage {
    private final SizeF size;
    private final PageObjects pageObjects = new PageObjects();

    PDFPage(SizeF size) {
        this.size = size;
    }

    /** Nothing to parse in memory: the progress finishes at once. */
    public Progress startParse(int flags) {
        return new Progress(null);
    }

    public SizeF getSize() {
        return size;
    }

    public int getRotation() {
        return 0;
    }

    /**
     * Maps the device rectangle onto the page rectangle (which may be given top-down to flip y),
     * then turns by rotate quarter turns around the page rectangle's centre.
     */
    public Matrix transformDeviceToPage(Rect device, RectF page, int rotate) {
        Matrix m = new Matrix();
        m.setTranslate(-device.left, -device.top);
        m.postScale(page.width() / device.width(), (page.bottom - page.top) / device.height());
        m.postTranslate(page.left, page.top);
        m.postRotate(90 * rotate, page.centerX(), page.centerY());
        return m;
    }

    public PageObjects getPageObjects() {
        return pageObjects;
    }
}
