/*
 * Shows a paged, pull-to-refresh list for the category chosen by the launching screen. The mark
 * extra picks one of two POST requests: "1" asks for a file list with the page and codes, and any
 * other value asks for a task list that also sends dictionaries_ID as classifyId. Both callbacks
 * forward the response body to mHandler, which dismisses the wait dialog and passes successes to
 * loadData. loadData replaces the adapter's array on page 0, appends to it on later pages, and
 * then ends the refresh state. Tapping a row opens PublicWebActivity with that row's ID.
 */
package com.lk.zh.main.langkunzw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.WaitDialog;
import com.lk.zh.main.langkunzw.adapter.SupervisionListAdapter;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.model.SupervisionListBean;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.lk.zh.main.langkunzw.viewRefrash.PullToRefreshBase;
import com.lk.zh.main.langkunzw.viewRefrash.PullToRefreshListView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupervisionListActivity extends MeetBaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "SupervisionListActivity";
    private String FILE_id;
    private Toolbar toolbar;
    private PullToRefreshListView ptr_list;
    private SupervisionListAdapter adapter;
    /**
     * Zero-based page sent as currentPage. Pull-down resets it to 0, and scroll-load adds 1 before
     * requesting.
     */
    private int pageNum = 0;
    private String INSPECTION_ORG_CODES;
    private String token;
    /**
     * Rebuilt on every request with the current page.
     */
    HashMap<String, String> param;
    private String dictionaries_ID;
    private ArrayList<SupervisionListBean> datas = new ArrayList();
    private TextView mTitle;
    private String mark;

    @Override
    protected int intiLayout() {
        return R.layout.activity_supervision_list;
    }

    @Override
    protected void initView() {
        // A global setting of the dialog library, applied before any WaitDialog is shown.
        DialogSettings.style = 2;

        toolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.title);
        ptr_list = findViewById(R.id.ptr_list);
    }

    @Override
    protected void initData() {
        INSPECTION_ORG_CODES = getIntent().getStringExtra("INSPECTION_ORG_CODES");
        dictionaries_ID = getIntent().getStringExtra("dictionaries_ID");
        token = getIntent().getStringExtra("token");
        mark = getIntent().getStringExtra("mark");
        String title = getIntent().getStringExtra("title");
        toolbar.setTitle("");
        if ("1".equals(mark)) {
            // The request starts before settingListView creates the adapter. Its response is
            // handled through mHandler only after initData returns, so the adapter exists by the
            // time loadData runs.
            requestFileNet();
        } else {
            requestNet();
        }
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        settingListView();
    }

    private void settingListView() {
        ListView listView = ptr_list.getRefreshableView();
        // Pull-up loading is off and scroll loading is on, so reaching the end of the list calls
        // onPullUpToRefresh.
        ptr_list.setPullLoadEnabled(false);
        ptr_list.setScrollLoadEnabled(true);
        listView.setDivider(new ColorDrawable(0));
        listView.setDividerHeight(20);
        adapter = new SupervisionListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        ptr_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 0;
                if ("1".equals(mark)) {
                    requestFileNet();
                } else {
                    requestNet();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = pageNum + 1;
                if ("1".equals(mark)) {
                    requestFileNet();
                } else {
                    requestNet();
                }
            }
        });
        setLastUpdateTime();
        // Starts as true so scroll loading works until the first response supplies hasNext.
        ptr_list.setHasMoreData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, PublicWebActivity.class);
        try {
            // Position i indexes the adapter's JSONArray. If the read throws JSONException,
            // FILE_id keeps the value from an earlier tap.
            FILE_id = (String) ((JSONObject) adapter.getMap().get(i)).get("ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("codes", INSPECTION_ORG_CODES);
        intent.putExtra("fileId", FILE_id);
        intent.putExtra("mark", mark);
        intent.putExtra("name", Const.SupervisionListActivity);
        startActivity(intent);
    }

    private void requestFileNet() {
        // Dismissed in mHandler for every message, whether success or failure.
        WaitDialog.show(this, "加载中");
        param = new HashMap<>();
        param.put("currentPage", pageNum + "");
        param.put("codes", INSPECTION_ORG_CODES);
        OkHttpUtils.getInstane().httpPost("https://203.0.113.10:43232/inspection/app/zwt/app_file_list.do", param, TAG, callBack1, token);
    }

    private okhttp3.Callback callBack1 = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            mHandler.sendEmptyMessage(500);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Message msg = mHandler.obtainMessage();
            // Any non-200 status becomes 500, so this request shows the network-error toast where
            // callBack would pass the raw code.
            msg.what = response.code() == 200 ? 201 : 500;
            msg.obj = response.body().string();
            mHandler.sendMessage(msg);
            call.cancel();
        }
    };

    private void requestNet() {
        WaitDialog.show(this, "加载中");
        param = new HashMap<>();
        param.put("currentPage", pageNum + "");
        param.put("codes", INSPECTION_ORG_CODES);
        param.put("classifyId", dictionaries_ID);
        OkHttpUtils.getInstane().httpPost("https://203.0.113.10:43232/inspection/app/zwt/app_task_list.do", param, TAG, callBack, token);
    }

    private void loadData(Object obj) {
        boolean hasNext = false;
        Log.e(TAG, obj + "");
        try {
            JSONObject rtn = new JSONObject(obj.toString());
            if ("1".equals(mark)) {
                // For the file list (mark "1") the adapter is switched to its setGone(true) mode
                // before the rows are set.
                adapter.setGone(true);
            }
            if (rtn.getBoolean("success")) {
                // Example: page 0 with 10 rows replaces the array; page 1 with 10 more appends
                // them, so the adapter then holds 20.
                if (pageNum == 0) {
                    adapter.setMap(rtn.getJSONArray("listData"));
                    adapter.notifyDataSetChanged();
                } else {
                    JSONArray ja = rtn.getJSONArray("listData");
                    for (int i = 0; i < rtn.getJSONArray("listData").length(); i++) {
                        adapter.getMap().put(ja.getJSONObject(i));
                    }
                    adapter.notifyDataSetChanged();
                }
                // Read only on success; otherwise hasNext stays false, which stops scroll loading.
                hasNext = rtn.getBoolean("hasNext");

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } finally {
            // finally runs after both success and exceptions, so both refresh indicators always
            // stop.
            setLastUpdateTime();
            ptr_list.onPullDownRefreshComplete();
            ptr_list.onPullUpRefreshComplete();
            ptr_list.setHasMoreData(
                    hasNext);
        }
    }


    private okhttp3.Callback callBack = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            mHandler.sendEmptyMessage(500);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Message msg = mHandler.obtainMessage();
            // Passes the raw status; 200 goes to loadData, and other codes except 500 only reach
            // the default branch.
            msg.what = response.code();
            msg.obj = response.body().string();
            mHandler.sendMessage(msg);
            call.cancel();
        }
    };
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs first, so the dialog closes whatever the message is.
            WaitDialog.dismiss();
            switch (msg.what) {
                case 200:
                case 201:
                    loadData(msg.obj);

                    break;
                case 500:
                    Toast.makeText(SupervisionListActivity.this, R.string.error_network, Toast.LENGTH_LONG).show();
                    setLastUpdateTime();
                    ptr_list.onPullDownRefreshComplete();
                    ptr_list.onPullUpRefreshComplete();
                    // After a failure, scroll loading is turned off until a pull-down succeeds.
                    ptr_list.setHasMoreData(false);
                    break;
                default:
                    Log.e(TAG, msg.obj + "");
                    // Only logs the body; the refresh state is left unchanged.
                    break;
            }
        }
    };

    private void setLastUpdateTime() {
        // Stamps the refresh header with the current time as HH:mm:ss.
        ptr_list.setLastUpdatedLabel(Tools.getSimpleTime(new Date(), "HH:mm:ss"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
