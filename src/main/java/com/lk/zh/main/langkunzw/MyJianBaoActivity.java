/*
 * Lists the reports the user has published, one page at a time, in a pull-to-refresh list. pageNum
 * is shared state: a pull-down resets it to 0, loading more at the bottom raises it before the
 * request, and the handler replaces the adapter data for page 0 and appends for later pages. A
 * network failure or a non-200 status moves pageNum back one, so the next load asks for the same
 * page again. The token comes from the intent and goes both into requests and into the adapter,
 * and a result of 1750 from a child screen reloads from page 0.
 */
package com.lk.zh.main.langkunzw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lk.zh.main.langkunzw.adapter.JianBaoAdapter;
import com.lk.zh.main.langkunzw.data.DataSharedPreferences;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.lk.zh.main.langkunzw.viewRefrash.PullToRefreshBase;
import com.lk.zh.main.langkunzw.viewRefrash.PullToRefreshListView;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJianBaoActivity extends AppCompatActivity {
    String TAG = MyJianBaoActivity.class.getSimpleName();
    ListView listview;
    HashMap<String, String> param;
    DataSharedPreferences sharedPreferences;
    Toolbar toolbar;
    TextView maintitle;
    private PullToRefreshListView mPullListView;
    JianBaoAdapter jianBaoAdapter;
    String myJianbao = "myJianbao";
    String token;
    /**
     * Zero-based page index sent with every list request; it must match how many pages the adapter
     * currently holds.
     */
    int pageNum = 0;
    /**
     * Hands the raw status code and body text from the OkHttp worker thread to mHandler, which
     * updates the list on the main thread.
     */
    private okhttp3.Callback callBack = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            mHandler.sendEmptyMessage(500);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Message msg = mHandler.obtainMessage();
            msg.what = response.code();
            msg.obj = response.body().string();
            mHandler.sendMessage(msg);
            call.cancel();
        }
    };

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            JSONObject jb;
            // Starts as false, so a reply with success false or unreadable JSON tells the list
            // there is nothing more to load.
            boolean hasNext = false;
            switch (msg.what) {
                case 200:
                    try {
                        jb = new JSONObject(msg.obj.toString());
                        if (jb.getBoolean("success")) {
                            // Page 0 replaces the data, so a pull-down after three pages leaves
                            // only the first page. Later pages append each item to the adapter's
                            // existing array.
                            if (pageNum == 0) {
                                jianBaoAdapter.setMap(jb.getJSONArray("listData"));
                                jianBaoAdapter.notifyDataSetInvalidated();
                            } else {
                                JSONArray ja = jb.getJSONArray("listData");
                                for (int i = 0; i < jb.getJSONArray("listData").length(); i++) {
                                    jianBaoAdapter.getMap().put(ja.getJSONObject(i));
                                }
                                jianBaoAdapter.notifyDataSetChanged();
                            }
                            hasNext = jb.getBoolean("hasNext");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        mPullListView.onPullDownRefreshComplete();
                        mPullListView.onPullUpRefreshComplete();
                        mPullListView.setHasMoreData(hasNext);
                    }
                    break;
                case 201:
                    break;
                case 500:
                    Toast.makeText(MyJianBaoActivity.this, R.string.error_network, Toast.LENGTH_LONG).show();
                    // Undoes the increment made before the failed request: a load that moved
                    // pageNum from 1 to 2 puts it back to 1, so the next load asks for page 2
                    // again. It never goes below 0.
                    if (pageNum > 0) pageNum--;
                    mPullListView.onPullDownRefreshComplete();
                    mPullListView.onPullUpRefreshComplete();
                    break;
                default:
                    Toast.makeText(MyJianBaoActivity.this, msg.what + "", Toast.LENGTH_LONG).show();
                    if (pageNum > 0) pageNum--;
                    mPullListView.onPullDownRefreshComplete();
                    mPullListView.onPullUpRefreshComplete();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jian_bao);

        sharedPreferences = DataSharedPreferences.getInstance(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        maintitle = findViewById(R.id.maintitle);
        maintitle.setText("我发布的汇报");

        token = getIntent().getStringExtra("token");

        initView();
        initData();


    }

    private void initView() {
        mPullListView = (PullToRefreshListView) findViewById(R.id.listview);

    }

    private void initData() {
        // More data is loaded by scrolling to the end of the list instead of by the pull-up
        // gesture.
        mPullListView.setPullLoadEnabled(false);//不允许
        mPullListView.setScrollLoadEnabled(true);//允许

        listview = mPullListView.getRefreshableView();

        jianBaoAdapter = new JianBaoAdapter(this, sharedPreferences, myJianbao, token);
        listview.setAdapter(jianBaoAdapter);

        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 0;
                refrash("true");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum++;
                refrash("false");
            }
        });
        setLastUpdateTime();
        // No more-data state is shown until the first reply reports hasNext.
        mPullListView.setHasMoreData(false);
        refrash("true");
    }

    /**
     * Posts the refresh flag ("true" for a pull-down or the first load, "false" for loading more)
     * together with the current pageNum as a string.
     */
    private void refrash(String isrun) {
        param = new HashMap<>();
        param.put("refresh", isrun);
        param.put("pageNum", pageNum + "");
        OkHttpUtils.getInstane().httpPost("https://hszwt.app.example/app/report/mylist.do", param, TAG, callBack, token);
    }

    /**
     * Called only once during setup, so the label shows the time the screen opened, not the time
     * of the latest refresh.
     */
    private void setLastUpdateTime() {
        String str_time = Tools.getSimpleTime(new Date(), "HH:mm:ss");
        mPullListView.setLastUpdatedLabel(str_time);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1750; JianBaoXqActivity sets result 1750 whenever it is left by the
        // up arrow or the back key.
        if (resultCode == 1750 && requestCode == 1750) {
            pageNum = 0;
            refrash("true");
        }
    }
}
