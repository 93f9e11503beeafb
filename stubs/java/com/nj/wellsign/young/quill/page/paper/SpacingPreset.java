// Stand-in for the WellSign signing SDK (a host SDK no registry serves): line spacings, in model units (page
// width = 1).
package com.nj.wellsign.young.quill.page.paper;

public final class SpacingPreset {
    public static final SpacingPreset[] presets = {new SpacingPreset(0.04f), new SpacingPreset(0.025f)};

    public final float spacing;

    private SpacingPreset(float spacing) {
        this.spacing = spacing;
    }
}
