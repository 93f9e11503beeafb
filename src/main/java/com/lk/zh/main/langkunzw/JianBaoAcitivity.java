/*
 * Lists work reports page by page in a pull-to-refresh list. refrash posts the current pageNum to
 * the server through the shared callBack. That callback hands the HTTP code and body to mHandler
 * on the main thread. A successful page 0 replaces the adapter's data and later pages are
 * appended. hasNext switches scroll loading on or off, and a failed page load steps pageNum back
 * so the same page is asked for again.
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
import com.lk.zh.main.langkunzw.httputils.TokenCache;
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

/**
 * 工作汇报: every report the user may read, newest first, paged; a row opens its detail.
 */
public class JianBaoAcitivity extends AppCompatActivity {
    String TAG = JianBaoAcitivity.class.getSimpleName();
    private PullToRefreshListView mPullListView;
    private JianBaoAdapter jianBaoAdapter;
    private String token;
    /**
     * Zero-based page index: 0 means replace the list, anything higher means append.
     */
    private int pageNum = 0;

    /**
     * One callback shared by every request. It runs on an OkHttp thread, so it only forwards the
     * result.
     */
    private okhttp3.Callback callBack = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            mHandler.sendEmptyMessage(500);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read here, off the main thread, and handed over as a string.
            mHandler.obtainMessage(response.code(), response.body().string()).sendToTarget();
        }
    };

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                boolean hasNext = false;
                try {
                    JSONObject jb = new JSONObject(msg.obj.toString());
                    if (jb.getBoolean("success")) {
                        JSONArray ja = jb.getJSONArray("listData");
                        // Example: a pull-down sets pageNum 0 and the rows are replaced; two
                        // scroll loads then fetch pages 1 and 2, and each one's rows are added to
                        // the end.
                        if (pageNum == 0) {
                            jianBaoAdapter.setMap(ja);
                        } else {
                            for (int i = 0; i < ja.length(); i++) {
                                jianBaoAdapter.getMap().put(ja.getJSONObject(i));
                            }
                        }
                        jianBaoAdapter.notifyDataSetChanged();
                        // If success is false or parsing throws, hasNext stays false and scroll
                        // loading is switched off.
                        hasNext = jb.getBoolean("hasNext");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both completions are called because the handler cannot tell which gesture
                // started the request.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                mPullListView.setHasMoreData(hasNext);
            } else {
                // Undoes the increment from onPullUpToRefresh. For example, if page 2 fails,
                // pageNum returns to 1 and the next scroll load asks for 2 again.
                if (pageNum > 0) {
                    pageNum--;
                }
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                // 500 comes only from onFailure and is shown as a network error; any other code is
                // shown as the bare number.
                Toast.makeText(JianBaoAcitivity.this, msg.what == 500 ? getString(R.string.error_network) : msg.what + "",
                        Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jian_bao);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.maintitle)).setText("工作汇报");
        token = TokenCache.getHttpToken();

        mPullListView = findViewById(R.id.listview);
        // Loading more happens on reaching the bottom, not by pulling up.
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);
        ListView listview = mPullListView.getRefreshableView();
        jianBaoAdapter = new JianBaoAdapter(this, DataSharedPreferences.getInstance(this), "jianbao", token);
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
        mPullListView.setLastUpdatedLabel(Tools.getSimpleTime(new Date(), "HH:mm:ss"));
        // No more data is assumed until the first response reports hasNext.
        mPullListView.setHasMoreData(false);
        refrash("true");
    }

    /**
     * isrun is sent as the refresh parameter: "true" for a fresh page 0 load, "false" for a
     * further page.
     */
    private void refrash(String isrun) {
        HashMap<String, String> param = new HashMap<>();
        param.put("refresh", isrun);
        param.put("pageNum", pageNum + "");
        OkHttpUtils.getInstane().httpPost(Tools.FIND_JIANBAO, param, TAG, callBack, token);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and result codes must be 1750; this reloads from page 0.
        if (requestCode == 1750 && resultCode == 1750) {
            pageNum = 0;
            refrash("true");
        }
    }
}
