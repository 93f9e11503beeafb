// Stand-in for the WellSign signing SDK (a host SDK no registry serves): what page drawing needs from the screen.
package com.nj.wellsign.young.quill.core.editor;

import android.app.Activity;

public class PageRenderContext {
    private final float density;

    public PageRenderContext(Activity activity) {
        density = activity.getResources().getDisplayMetrics().density;
    }

    public float getDensity() {
        return density;
    }
}
