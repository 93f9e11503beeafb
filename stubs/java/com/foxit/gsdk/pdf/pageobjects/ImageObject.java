// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): an image object of a page.
package com.foxit.gsdk.pdf.pageobjects;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.foxit.gsdk.PDFException;
import com.foxit.gsdk.pdf.PDFPage;

public class ImageObject extends PageObject {
    private Bitmap bitmap;
    private Matrix matrix;

    public static ImageObject create(PDFPage page) throws PDFException {
        return new ImageObject();
    }

    public void setBitmap(Bitmap bitmap, Bitmap mask) throws PDFException {
        this.bitmap = bitmap;
    }

    public void setMatrix(Matrix matrix) throws PDFException {
        this.matrix = new Matrix(matrix);
    }
}
