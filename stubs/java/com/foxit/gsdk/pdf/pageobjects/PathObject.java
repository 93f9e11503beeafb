// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): a path object of a page.
package com.foxit.gsdk.pdf.pageobjects;

import com.foxit.gsdk.PDFException;
import com.foxit.gsdk.pdf.PDFPage;
import com.foxit.gsdk.pdf.PDFPath;

public class PathObject extends PageObject {
    private int fillMode;
    private PDFPath path;
    private boolean stroke;

    public static PathObject create(PDFPage page) throws PDFException {
        return new PathObject();
    }

    public void setFillMode(int fillMode) throws PDFException {
        this.fillMode = fillMode;
    }

    public void setPathData(PDFPath path) throws PDFException {
        this.path = path;
    }

    public void setStrokeState(boolean stroke) throws PDFException {
        this.stroke = stroke;
    }
}
