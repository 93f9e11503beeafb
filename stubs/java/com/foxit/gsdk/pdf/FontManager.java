// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): makes fonts by name or from a
// file.
package com.foxit.gsdk.pdf;

import com.foxit.gsdk.PDFException;
import com.foxit.gsdk.utils.FileHandler;

public class FontManager {
    private FontManager() {
    }

    public static Font create(String name, int fontStyles, int weight, int charset) throws PDFException {
        return new Font(name);
    }

    public static Font createFromFile(FileHandler file, int faceIndex, int charset) throws PDFException {
        return new Font(file.getPath());
    }
}
