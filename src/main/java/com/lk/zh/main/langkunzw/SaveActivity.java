/*
 * Creates a group from a name and a set of picked members. Members come back from
 * JianBaoSelectActivity and are added to a GroupSelectAdapter. The adapter tracks the checked ones
 * in the static GroupSelectAdapter.selected map and reports changes through refrash. save posts
 * the name and the checked ids with params to url. mHandler turns the reply into a toast and, on
 * success, finishes with okCode. Subclasses change url, params and okCode.
 */
package com.lk.zh.main.langkunzw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.select_adapter.GroupSelectAdapter;
import com.lk.zh.main.langkunzw.select_group.JianBaoSelectActivity;
import com.lk.zh.main.langkunzw.utils.GroupSelectListener;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建群组: a name and members (picked from the address book, unchecked ones left out); saving
 * returns result 200 to the group list.
 */
public class SaveActivity extends AppCompatActivity implements GroupSelectListener {
    String TAG = SaveActivity.class.getSimpleName();
    protected TextView maintitle;
    protected EditText groupName;
    protected GroupSelectAdapter adapter;
    private TextView count;
    /** Where the group is saved, the extra form fields and the result code on success. */
    protected String url = Tools.SAVE_QUNZU;
    /**
     * Kept across save attempts. A subclass may add fields here, such as APPGROUP_ID, before save
     * fills in the name and members.
     */
    protected final HashMap<String, String> params = new HashMap<>();
    protected int okCode = 200;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // 500 from onFailure and any HTTP error code both end here with the same toast.
            if (msg.what != 200) {
                Toast.makeText(SaveActivity.this, R.string.error_network, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONObject jb = new JSONObject(msg.obj.toString());
                // The server's message is shown whether or not the save succeeded.
                Toast.makeText(SaveActivity.this, jb.optString("message"), Toast.LENGTH_SHORT).show();
                if (jb.getBoolean("success")) {
                    // The result must be set before finish, or the caller receives no code: 200
                    // here, 300 in the edit subclass.
                    setResult(okCode);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qunzu_save);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        maintitle = findViewById(R.id.maintitle);
        maintitle.setText("新建群组");
        groupName = findViewById(R.id.group_name);
        count = findViewById(R.id.count);
        // selected is static and shared, so it is cleared on create and on destroy to stop another
        // screen's picks leaking in.
        GroupSelectAdapter.selected.clear();
        adapter = new GroupSelectAdapter(this, this);
        ListView memberList = findViewById(R.id.member_list);
        memberList.setAdapter(adapter);
        // Tapping a row toggles it through the adapter; the count follows through refrash.
        memberList.setOnItemClickListener((parent, view, position, id) -> adapter.toggle(position));
        findViewById(R.id.add_member).setOnClickListener(v -> {
            Intent intent = new Intent(this, JianBaoSelectActivity.class);
            intent.putExtra("title", "选择群组成员");
            startActivityForResult(intent, 300);
        });
        findViewById(R.id.save).setOnClickListener(this::save);
        // Shows the count of the cleared map at start, i.e. "已选0人".
        refrash(GroupSelectAdapter.selected);
    }

    private void save(View v) {
        String name = groupName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入群组名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // This checks the checked map, not the rows, so listed but unchecked people count as none.
        if (GroupSelectAdapter.selected.isEmpty()) {
            Toast.makeText(this, "请选择群组成员", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("GROUP_NAME", name);
        // Example: checked ids "a1" and "b2" become "a1,b2". HashMap keys have no fixed order, so
        // the order may vary.
        params.put("CONTACTS_IDS", TextUtils.join(",", GroupSelectAdapter.selected.keySet()));
        OkHttpUtils.getInstane().httpPost(url, params, TAG, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(500);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread; the handler parses it on the main thread.
                mHandler.obtainMessage(response.code(), response.body().string()).sendToTarget();
            }
        }, TokenCache.getHttpToken());
    }

    @Override
    public void refrash(HashMap<String, String> res) {
        count.setText("已选" + res.size() + "人");
    }

    /** People picked in the address book: GRIDNAME is [[id, name], ...]. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 300 from request 300 that carries data adds people.
        if (requestCode == 300 && resultCode == 300 && data != null) {
            ArrayList<String[]> people = Tools.gson.fromJson(data.getStringExtra("GRIDNAME"),
                    new TypeToken<ArrayList<String[]>>() {
                    }.getType());
            // Each entry is read as [id, name]; person[0] becomes the adapter key.
            for (String[] person : people) {
                adapter.add(person[0], person[1]);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GroupSelectAdapter.selected.clear();
    }
}
