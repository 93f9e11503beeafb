// Stand-in for Kongzue Dialog v2's DialogSettings (outside code no registry serves in a support-library form):
// the global style switch the code sets; the stand-in dialogs all use the platform look.
package com.kongzue.dialog.v2;

public final class DialogSettings {

    public static final int STYLE_IOS = 2;

    public static int style;

    private DialogSettings() {
    }
}
