// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): the kit's error, with its code.
package com.foxit.gsdk;

public class PDFException extends Exception {
    private final int lastError;

    public PDFException(int lastError, String message) {
        super(message);
        this.lastError = lastError;
    }

    public int getLastError() {
        return lastError;
    }
}
