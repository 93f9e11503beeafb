/*
 * Process-wide singleton that stores small string values. Each value lives in its own
 * SharedPreferences file named after its key, and four display values share a file named display.
 * Every getter and setter first calls initShared, which repoints the shared settings and editor
 * fields at the target file, so those fields always refer to the file of the most recent call.
 * Setters write with commit, which is synchronous.
 */
package com.lk.zh.main.langkunzw.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

//数据存储类
public class DataSharedPreferences {

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private Context context;
    /**
     * Created lazily on the first getInstance call and kept for the process. The Context passed at
     * that first call is used from then on, and later Contexts are ignored.
     */
    private static DataSharedPreferences instance = null;

    private DataSharedPreferences(Context context) {
        this.context = context;
    }

    public static DataSharedPreferences getInstance(Context context) {
        if (DataSharedPreferences.instance == null) {
            DataSharedPreferences.instance = new DataSharedPreferences(context);
        }
        return DataSharedPreferences.instance;
    }

    /**
     * Expects at least four elements (data[0] to data[3]). A shorter array throws
     * ArrayIndexOutOfBoundsException before anything is committed.
     */
    public void addDisplay(String[] data) {
        initShared("display");
        editor.putString("xPixels", data[0]);
        editor.putString("yPixels", data[1]);
        editor.putString("dPixels", data[2]);
        editor.putString("tPixels", data[3]);
        editor.commit();
    }

    public String[] getDisplay() {
        initShared("display");
        // Unset entries come back as the string "0", so callers always get a four-element array,
        // even before addDisplay has run.
        String[] data = {settings.getString("xPixels", "0"),
                settings.getString("yPixels", "0"),
                settings.getString("dPixels", "0"),
                settings.getString("tPixels", "0")};
        return data;
    }

    public void addUser(String str) {
        initShared("user");
        editor.putString("user", str);
        editor.commit();
    }

    public String getUser() {
        initShared("user");
        // Returns an empty string when no user was saved. MyFragment.initData parses this value as
        // JSON, so in that case it ends in its JSONException branch.
        return settings.getString("user", "");
    }

    public void addData(String str) {
        initShared("data");
        editor.putString("data", str);
        editor.commit();
    }

    public String getData() {
        initShared("data");
        return settings.getString("data", "");
    }

    public void addData1(String str) {
        initShared("data1");
        editor.putString("data1", str);
        editor.commit();
    }

    public String getData1() {
        initShared("data1");
        return settings.getString("data1", "");
    }

    public void addData2(String str) {
        initShared("data2");
        editor.putString("data2", str);
        editor.commit();
    }

    public String getData2() {
        initShared("data2");
        return settings.getString("data2", "");
    }


    public void add21(String data21) {
        initShared("guibi");
        editor.putString("guibi", data21);
        editor.commit();
    }

    public String get21() {
        initShared("guibi");
        return settings.getString("guibi", "");
    }

    @SuppressLint("CommitPrefEdits")
    private void initShared(String dbname) {
        // Mode 0 is Context.MODE_PRIVATE. A fresh Editor is taken on every call, so each setter
        // commits only the value it just put.
        settings = context.getSharedPreferences(dbname, 0);
        editor = settings.edit();
    }

    //保存联系人id
    public void addUserID(String str) {
        initShared("CONTACTS_ID");
        editor.putString("CONTACTS_ID", str);
        editor.commit();
    }

    public String getUserID() {
        initShared("CONTACTS_ID");
        return settings.getString("CONTACTS_ID", "");
    }

}
