// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): a PDF file held in memory.
// Page count and sizes come from android.graphics.pdf.PdfRenderer where it works, else from the file's
// "/Type /Page" entries at A4 size. Saving writes the source bytes unchanged: the stand-in cannot draw
// the inserted page objects into the file, so a save never damages it.
package com.foxit.gsdk.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.SizeF;

import com.foxit.gsdk.PDFException;
import com.foxit.gsdk.utils.FileHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFDocument {
    private final byte[] bytes;
    private final List<PDFPage> pages = new ArrayList<>();
    private final PDFMetadata metadata = new PDFMetadata();

    public PDFDocument(String path) throws PDFException {
        try {
            bytes = readAll(new File(path));
        } catch (IOException e) {
            throw new PDFException(-1, "cannot read " + path);
        }
        if (!new String(bytes, 0, Math.min(5, bytes.length), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            throw new PDFException(-2, "not a PDF: " + path);
        }
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path),
                ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    pages.add(new PDFPage(new SizeF(page.getWidth(), page.getHeight())));
                }
            }
        } catch (Throwable e) {
            pages.clear();
            Matcher m = Pattern.compile("/Type\\s*/Page[^s]").matcher(new String(bytes, StandardCharsets.ISO_8859_1));
            while (m.find()) {
                pages.add(new PDFPage(new SizeF(595, 842)));
            }
        }
    }

    public int countPages() throws PDFException {
        return pages.size();
    }

    public PDFPage getPage(int index) throws PDFException {
        if (index < 0 || index >= pages.size()) {
            throw new PDFException(-3, "no page " + index);
        }
        return pages.get(index);
    }

    public PDFMetadata getMetadata() throws PDFException {
        return metadata;
    }

    public Progress startSaveToFile(final FileHandler handler, int flags) throws PDFException {
        return new Progress(() -> {
            try (FileOutputStream out = new FileOutputStream(handler.getPath())) {
                out.write(bytes);
            } catch (IOException e) {
                throw new PDFException(-1, "cannot write " + handler.getPath());
            }
        });
    }

    private static byte[] readAll(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
