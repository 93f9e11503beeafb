/*
 * Stand-in for SmartRefreshLayout 1.x (outside code no registry serves in a support-library form):
 * the type a refresh layout has in its listeners' callbacks (the app calls nothing on it).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
