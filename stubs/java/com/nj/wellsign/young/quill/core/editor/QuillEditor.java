// Stand-in for the WellSign signing SDK (a host SDK no registry serves): the sign overlay of one document, a
// QuillPage per PDF page. dirMap maps each signer to a data file holding a JSON array with one page object
// (ws_photoData, ws_signData, ws_textData, ws_writeData) per page; every signer's items join the page.
package com.nj.wellsign.young.quill.core.editor;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.nj.wellsign.young.quill.QuillPage;
import com.nj.wellsign.young.quill.page.document.DocumentSession;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuillEditor {
    public final List<QuillPage> pages = new ArrayList<>();
    private final PageRenderContext renderContext;
    private boolean ready = true;

    public QuillEditor(PageRenderContext renderContext, Map<String, String> dirMap, int position, int pageCount,
                       Activity activity, String path) {
        this.renderContext = renderContext;
        DocumentSession session = new DocumentSession(path, pageCount);
        for (int i = 0; i < pageCount; i++) {
            pages.add(new QuillPage(session));
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        for (Map.Entry<String, String> signer : dirMap.entrySet()) {
            try {
                File file = new File(signer.getValue());
                JSONArray data = new JSONArray(read(file));
                for (int i = 0; i < pageCount && i < data.length(); i++) {
                    QuillPage read = new QuillPage(data.getJSONObject(i), signer.getKey(), session, pageCount,
                            activity, dm.widthPixels, dm.heightPixels, i, file.getParent());
                    QuillPage page = pages.get(i);
                    page.images.addAll(read.images);
                    page.texts.addAll(read.texts);
                    page.penStrokes.addAll(read.penStrokes);
                }
            } catch (IOException | JSONException | RuntimeException e) {
                ready = false;
            }
        }
    }

    private static String read(File file) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            char[] buf = new char[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                sb.append(buf, 0, n);
            }
        }
        return sb.toString();
    }

    public QuillPage getPage(int index) {
        return pages.get(index);
    }

    public List<QuillPage> getPages() {
        return pages;
    }

    /** False when a signer's data could not be read, so nothing is flattened. */
    public boolean isReady() {
        return ready;
    }

    public PageRenderContext getRenderContext() {
        return renderContext;
    }
}
