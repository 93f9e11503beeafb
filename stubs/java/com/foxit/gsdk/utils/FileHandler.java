// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): a file handle (mode 1 read, 2
// write).
package com.foxit.gsdk.utils;

import com.foxit.gsdk.PDFException;

import java.io.File;

public class FileHandler {
    private final String path;
    private FileHandler(String path) {
        this.path = path;
    }

    public static FileHandler create(String path, int mode) throws PDFException {
        if (path == null || (mode == 1 && !new File(path).isFile())) {
            throw new PDFException(-1, "cannot open " + path);
        }
        return new FileHandler(path);
    }

    public String getPath() {
        return path;
    }

    /** The stand-in holds no open stream, so there is nothing to free. */
    public void release() {
    }
}
