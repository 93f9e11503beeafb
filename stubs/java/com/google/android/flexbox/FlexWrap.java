/*
 * Stand-in for Flexbox (outside code no registry serves in a support-library form): whether
 * FlexboxLayoutManager keeps its items on one line or wraps them onto new lines.
 */
package com.google.android.flexbox;

public final class FlexWrap {

    public static final int NOWRAP = 0;
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
