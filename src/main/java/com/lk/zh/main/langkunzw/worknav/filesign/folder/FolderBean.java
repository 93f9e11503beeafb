/*
 * Carries one of the user's folders: a server-filled id and name, and a select flag that transient
 * keeps out of serialization, so only screens set it.
 */
package com.lk.zh.main.langkunzw.worknav.filesign.folder;

/** A user folder (folder/getFolder.do); select is the local pick. */
public class FolderBean {

    private String folder_ID;
    private String folder_NAME;
    private transient boolean select;

    public String getFolder_ID() {
        return folder_ID;
    }

    public String getFolder_NAME() {
        return folder_NAME;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
