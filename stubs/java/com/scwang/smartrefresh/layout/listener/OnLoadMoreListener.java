/*
 * Stand-in for SmartRefreshLayout 1.x (outside code no registry serves in a support-library form):
 * called when loading the next page starts.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
