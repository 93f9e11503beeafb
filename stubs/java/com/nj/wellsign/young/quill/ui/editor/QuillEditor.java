// Stand-in for the WellSign signing SDK (a host SDK no registry serves): the on-screen editor view's handle, which
// the SDK keeps in AppGlobals while a document is open. The stand-in shows pages with SignViewActivity instead.
package com.nj.wellsign.young.quill.ui.editor;

public class QuillEditor {
}
