/*
 * Stand-in for the youth Banner library (outside code no registry serves in a support-library form):
 * told the position of the banner page tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
