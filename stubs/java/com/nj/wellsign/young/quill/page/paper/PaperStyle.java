// Stand-in for the WellSign signing SDK (a host SDK no registry serves): the paper kinds drawn under a page.
package com.nj.wellsign.young.quill.page.paper;

public final class PaperStyle {
    private PaperStyle() {
    }

    public enum PaperType {
        RULED, NARROWRULED
    }
}
