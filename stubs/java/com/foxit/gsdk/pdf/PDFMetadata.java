// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): the document's metadata, in
// memory.
package com.foxit.gsdk.pdf;

import com.foxit.gsdk.PDFException;

import java.util.HashMap;
import java.util.Map;

public class PDFMetadata {
    private final Map<String, String> values = new HashMap<>();

    PDFMetadata() {
    }

    public void setString(String key, String value) throws PDFException {
        values.put(key, value);
    }
}
