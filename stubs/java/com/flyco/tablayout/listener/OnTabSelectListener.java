// Stand-in for FlycoTabLayout's OnTabSelectListener (outside code no registry serves in a support-library form).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
