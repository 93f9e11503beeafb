// Stand-in for the NetEase NIM UIKit (customized chat UI module of the IM cloud, not to be had here): keeper of the drag-to-clear unread bubble.
package com.netease.nim.uikit.common.ui.drop;

public final class DropManager {
    private static final DropManager INSTANCE = new DropManager();

    private DropManager() {
    }

    public static DropManager getInstance() {
        return INSTANCE;
    }

    /** Frees the bubble overlay; this stand-in never sets one up, so nothing is held. */
    public void destroy() {
    }
}
