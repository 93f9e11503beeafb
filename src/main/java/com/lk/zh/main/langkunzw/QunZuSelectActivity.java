/*
 * Loads the user's groups into a list with callBack. Tapping a row requests that group's contacts
 * with callBack1, which reports HTTP 200 as 201. mHandler runs on the main thread: on 200 it fills
 * the adapter, and on 201 with success true it returns the contacts as a JSON array string under
 * Lianxiren with result code 400, then closes the screen. Both requests send the TOKEN from the
 * stored user JSON.
 */
package com.lk.zh.main.langkunzw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lk.zh.main.langkunzw.adapter.QunZuAadpter;
import com.lk.zh.main.langkunzw.data.DataSharedPreferences;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.view.LoadingWindow;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择群组 将群组联系人返回上级界面
 * **/
public class QunZuSelectActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    String TAG="QunZuActivity";
    Toolbar toolbar;
    TextView maintitle;
    DataSharedPreferences sharedPreferences;
    LoadingWindow loading;
    JSONObject user;
    ListView listview;
    QunZuAadpter qunZuAadpter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_zu_select);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        maintitle=(TextView)findViewById(R.id.maintitle);
        maintitle.setText("选择群组");
        sharedPreferences=DataSharedPreferences.getInstance(this);
        loading=new LoadingWindow(this,R.style.loading);
        listview=(ListView)findViewById(R.id.listview);
        try {
            qunZuAadpter=new QunZuAadpter(this,new JSONArray());
            listview.setAdapter(qunZuAadpter);
            listview.setOnItemClickListener(this);
            // If the stored user is not valid JSON, initData is skipped and the list stays empty.
            user=new JSONObject(sharedPreferences.getUser());
            initData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 群组列表获取
     * **/
    private void initData() throws JSONException {
        // The loading window is closed for every message in mHandler.
        loading.shows(R.string.logining);
        OkHttpUtils.getInstane().httpGet("https://api.example/app/appgroup/getGroups.do", TAG, callBack,
                user.getString("TOKEN"));
    }
    /**
     * Only success true replaces the rows; there is no empty placeholder on this screen, so an
     * empty listData just leaves a blank list.
     */
    private void loginReturn(Object obj) {
        try {
            JSONObject jb = new JSONObject(obj.toString());
            if (jb.getBoolean("success")) {
                qunZuAadpter.setJsonArray(jb.getJSONArray("listData"));
                qunZuAadpter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 200) {
            try {
                initData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 群组点击   请求群组联系人并返回上级界面
     * **/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Each tap sends its own request, and the screen stays open until a 201 with success true
        // arrives; if several taps are in flight, the first successful reply decides the result.
        JSONObject jb= (JSONObject) qunZuAadpter.getItem(position);
        try {
            // No loading window is shown for this request.
            OkHttpUtils.getInstane().httpGet("https://api.example/app/appgroup/getCompactGroupContacts.do?APPGROUP_ID="+jb.getString("APPGROUP_ID"), TAG, callBack1,
                    user.getString("TOKEN"));
        } catch (JSONException e) {
            e.printStackTrace();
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
            msg.what = response.code();
            msg.obj = response.body().string();
            mHandler.sendMessage(msg);
            call.cancel();
        }
    };
    private okhttp3.Callback callBack1 = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            mHandler.sendEmptyMessage(500);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Message msg = mHandler.obtainMessage();
            int code=response.code();
            // Example: 200 becomes 201 and goes to the contacts branch, while 403 stays 403 and is
            // shown as a toast.
            msg.what = code==200 ? 201 : code;
            msg.obj = response.body().string();
            mHandler.sendMessage(msg);
            call.cancel();
        }
    };
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            loading.dissmiss();
            switch (msg.what) {
                case 200:  //客户端请求资源成功
                    loginReturn(msg.obj);
                    break;
                case 201:  //收件人数据跳转
                    try {
                        JSONObject jb=new JSONObject(msg.obj.toString());
                        // success false leaves the screen open without any message.
                        if (jb.getBoolean("success")){
                            Intent intent=new Intent();
                            // The array is sent as a string, so the receiver has to parse it back
                            // into a JSONArray; for example, two contacts arrive as
                            // "[{...},{...}]".
                            intent.putExtra("Lianxiren",jb.getJSONArray("listData").toString());
                            // The caller has to check result code 400; setResult comes before
                            // finish so the value reaches the caller's onActivityResult.
                            setResult(400,intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Shown when the body is not JSON or has no success or listData field.
                        Toast.makeText(QunZuSelectActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 500:
                    // Also reached by a real HTTP 500 response, which shows the same network error
                    // text.
                    Toast.makeText(QunZuSelectActivity.this, R.string.error_network, Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(QunZuSelectActivity.this, "" + msg.what, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
}
