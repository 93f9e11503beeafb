/*
 * Stand-in for the LoopView library (outside code no registry serves in a support-library form):
 * told the index of the item the wheel stopped on.
 */
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
