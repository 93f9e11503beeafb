// Stand-in for the WellSign signing SDK (a host SDK no registry serves): the open document's session and its
// description.
package com.nj.wellsign.young.quill.page.document;

import java.io.DataInputStream;
import java.io.IOException;

public class DocumentSession {
    private final DocInfo docInfo;

    public DocumentSession(String path, int pageCount) {
        docInfo = new DocInfo(path, pageCount);
    }

    public DocInfo getDocInfo() {
        return docInfo;
    }

    /** Reads a stored description: path, page count. */
    public DocInfo readDocInfo(DataInputStream dis) throws IOException {
        return new DocInfo(dis.readUTF(), dis.readInt());
    }

    public static class DocInfo {
        public final String path;
        public final int pageCount;

        public DocInfo(String path, int pageCount) {
            this.path = path;
            this.pageCount = pageCount;
        }

        public DocInfo copy() {
            return new DocInfo(path, pageCount);
        }
    }
}
