// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): a page's object list, in memory.
package com.foxit.gsdk.pdf.pageobjects;

import com.foxit.gsdk.PDFException;

import java.util.ArrayList;
import java.util.List;

public class PageObjects {
    private final List<PageObject> objects = new ArrayList<>();

    /** typeFilter 0 counts every object. */
    public int countObjects(int typeFilter) throws PDFException {
        return objects.size();
    }

    public void insertObject(int typeFilter, int index, PageObject object) throws PDFException {
        objects.add(Math.max(0, Math.min(index, objects.size())), object);
    }

    /** In memory the inserted objects already are the page's contents. */
    public void generateContents() throws PDFException {
    }
}
