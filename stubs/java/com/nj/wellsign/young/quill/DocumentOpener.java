// Stand-in for the WellSign signing SDK (a host SDK no registry serves): opens PDF files with the Foxit kit.
// The kit is unlocked by OEM licence data that only a decoded WellSign licence carries; the stand-in holds no
// licence and decodes none, so open() refuses every serial and key.
package com.nj.wellsign.young.quill;

import android.content.Context;

import com.foxit.gsdk.PDFException;
import com.foxit.gsdk.pdf.PDFDocument;

public class DocumentOpener {
    private PDFDocument document;

    private DocumentOpener() {
    }

    public static DocumentOpener open(Context context, String oemSn, String oemKey) throws PDFException {
        throw new PDFException(-6, "OEM licence refused");
    }

    public void load(String path, String password) throws PDFException {
        document = new PDFDocument(path);
    }

    public PDFDocument getDocument() {
        return document;
    }
}
