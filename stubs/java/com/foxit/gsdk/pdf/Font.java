// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): a font, known by its name or
// file.
package com.foxit.gsdk.pdf;

public class Font {
    private final String name;

    Font(String name) {
        this.name = name;
    }
}
