/*
 * Reuses the new-group screen for editing. After the parent has built the layout and adapter, it
 * switches the save url and result code. It then pre-fills the group name, the APPGROUP_ID sent
 * with the save, and the current members from the intent extras.
 */
package com.lk.zh.main.langkunzw;

import android.os.Bundle;

import com.lk.zh.main.langkunzw.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑群组: the group (extra qunzu) with its members (extra listData) filled in; saving returns
 * result 300 to the group detail.
 */
public class EditActivity extends SaveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate must run first: maintitle, groupName, adapter and params only
        // exist after it.
        super.onCreate(savedInstanceState);
        maintitle.setText("编辑群组");
        url = Tools.EDIT_QUNZU;
        okCode = 300;
        // Without qunzu the screen stays empty but still posts to the edit url with result 300.
        if (!getIntent().hasExtra("qunzu")) {
            return;
        }
        try {
            JSONObject qunzu = new JSONObject(getIntent().getStringExtra("qunzu"));
            // Kept in params, this id goes out with GROUP_NAME and CONTACTS_IDS when the parent
            // saves.
            params.put("APPGROUP_ID", qunzu.getString("APPGROUP_ID"));
            groupName.setText(qunzu.getString("GROUP_NAME"));
            JSONArray members = new JSONArray(getIntent().getStringExtra("listData"));
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);
                adapter.add(member.getString("CONTACTS_ID"), member.getString("NAME"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
