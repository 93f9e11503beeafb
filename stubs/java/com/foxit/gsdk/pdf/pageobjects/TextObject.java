// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): a text object of a page.
package com.foxit.gsdk.pdf.pageobjects;

import com.foxit.gsdk.PDFException;
import com.foxit.gsdk.pdf.PDFPage;

public class TextObject extends PageObject {
    private TextState state;
    private long fillColor;
    private String text;

    public static TextObject create(PDFPage page) throws PDFException {
        return new TextObject();
    }

    public void setTextState(TextState state, boolean fontOnly, int flags) throws PDFException {
        this.state = state;
    }

    public void setFillColor(long argb) throws PDFException {
        this.fillColor = argb;
    }

    public void setString(String text) throws PDFException {
        this.text = text;
    }
}
