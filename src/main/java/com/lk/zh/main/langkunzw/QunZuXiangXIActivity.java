/*
 * Shows the contacts of one group and lets the user pass them to EditActivity. The group arrives
 * as a JSON object string under the APPGROUP_ID extra: its APPGROUP_ID field selects the contacts
 * to request, and GROUP_NAME becomes the title. callBack passes the HTTP status and body to
 * mHandler, which fills QunZuXxAadpter on a 200 with success true. When EditActivity returns
 * result 300, this screen returns result 200 and closes, which makes QunZuActivity reload its
 * group list.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lk.zh.main.langkunzw.adapter.QunZuXxAadpter;
import com.lk.zh.main.langkunzw.data.DataSharedPreferences;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.view.LoadingWindow;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QunZuXiangXIActivity extends AppCompatActivity implements View.OnClickListener {
    String TAG="QunZuXiangXIActivity";
    Toolbar toolbar;
    TextView maintitle;
    TextView bianji;
    DataSharedPreferences sharedPreferences;
    LoadingWindow loading;
    JSONObject user;
    ListView listview;
    QunZuXxAadpter qunZuXxAadpter;
    JSONObject qunzu;
    String APPGROUP_ID;
    String GROUP_NAME;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_zu_xiang_xi);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        maintitle=(TextView)findViewById(R.id.maintitle);
        Intent intent=getIntent();
        try {
            // If either key is missing, getString throws and the rest of this block is skipped, so
            // the toolbar title and maintitle are not set.
            qunzu=new JSONObject(intent.getStringExtra("APPGROUP_ID"));
            APPGROUP_ID=qunzu.getString("APPGROUP_ID");  //群组id
            GROUP_NAME=qunzu.getString("GROUP_NAME");   //群组名字
            // Blanks the toolbar's own title so the group name shows only in maintitle.
            toolbar.setTitle("");
            maintitle.setText(GROUP_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sharedPreferences=DataSharedPreferences.getInstance(this);
        loading=new LoadingWindow(this,R.style.loading);
        bianji=(TextView)toolbar.findViewById(R.id.bianji);
        bianji.setOnClickListener(this);
        listview=(ListView)findViewById(R.id.listview);
        // The adapter is created without data and stays empty until a response with success true
        // arrives.
        qunZuXxAadpter=new QunZuXxAadpter(this);
        listview.setAdapter(qunZuXxAadpter);
        try {
            // If the stored user is not valid JSON, initData is skipped and no contacts load.
            user=new JSONObject(sharedPreferences.getUser());
            initData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 群组详细
     * **/
    private void initData() throws JSONException {
        // The loading window opened here is closed in mHandler for every response code.
        loading.shows(R.string.logining);
        OkHttpUtils.getInstane().httpGet("https://api.example/app/appgroup/getCompactGroupContacts.do?APPGROUP_ID="+APPGROUP_ID, TAG, callBack,
                user.getString("TOKEN"));
    }
    /**
     * success false leaves the member list as it was, with no message.
     */
    private void loginReturn(Object obj) {
        try {
            JSONObject jb=new JSONObject(obj.toString());
            if (jb.getBoolean("success")){
                qunZuXxAadpter.setJsonArray(jb.getJSONArray("listData"));
                qunZuXxAadpter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int view=v.getId();
        if (view==R.id.bianji){
            Intent intent=new Intent(this,EditActivity.class);
            // Sends whatever rows the adapter holds when the tap happens, so a tap before the
            // response arrives sends the adapter's initial contents.
            intent.putExtra("listData",qunZuXxAadpter.getJsonArray().toString());
            // The full group object goes along so EditActivity has both the id and the name.
            intent.putExtra("qunzu",qunzu.toString());
            startActivityForResult(intent,300);
        }
    }

    /**
     * 编辑完成后返回上级页面
     * **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 300 for request 300 counts; leaving EditActivity with Back keeps this screen
        // open and does not reload it.
        if (requestCode==300&&resultCode==300){
            setResult(200);  //返回上级页面通知主界面更新
            // The screen closes instead of reloading, so the changed members are seen by reopening
            // the group from the list.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private okhttp3.Callback callBack = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            mHandler.sendEmptyMessage(500);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Message msg = mHandler.obtainMessage();
            // The HTTP status is used directly as msg.what, so 200 fills the list and 500 shows
            // the network error.
            msg.what = response.code();
            msg.obj = response.body().string();
            mHandler.sendMessage(msg);
            call.cancel();
        }
    };
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The loading window is closed first, so it closes whether the request succeeded or
            // failed.
            loading.dissmiss();
            switch (msg.what) {
                case 200:  //客户端请求资源成功
                    loginReturn(msg.obj);
                    break;
                case 500:
                    Toast.makeText(QunZuXiangXIActivity.this, R.string.error_network, Toast.LENGTH_LONG).show();
                    break;
                default:
                    // Any other status is shown as its number; for example, 404 shows "404".
                    Toast.makeText(QunZuXiangXIActivity.this, "" + msg.what, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
}
