/*
 * Shows the user's groups from the server and lets the user add, open or delete one. Each GET
 * carries the TOKEN from the user JSON stored in DataSharedPreferences. Both callbacks turn the
 * response into a Message for mHandler, which is created on the main thread and updates views
 * there. callBack keeps the HTTP status, so 200 means the list arrived, while callBack1 turns 200
 * into 201 so a delete result can be told apart and followed by a reload. Returning with result
 * 200 from SaveActivity or QunZuXiangXIActivity also reloads the list.
 */
package com.lk.zh.main.langkunzw;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.lk.zh.main.langkunzw.adapter.QunZuAadpter;
import com.lk.zh.main.langkunzw.data.DataSharedPreferences;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.view.DialogTools;
import com.lk.zh.main.langkunzw.view.LoadingWindow;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QunZuActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    String TAG = "QunZuActivity";
    Toolbar toolbar;
    TextView maintitle;
    TextView zanwu;
    ImageView imageView;
    LoadingWindow loading;
    JSONObject user;
    ListView listview;
    QunZuAadpter qunZuAadpter;
    AlertDialog alertDialog;
    DataSharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_zu);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        maintitle=(TextView)findViewById(R.id.maintitle);
        maintitle.setText("群组");
        zanwu=(TextView)findViewById(R.id.zanwu);
        imageView=(ImageView)toolbar.findViewById(R.id.add_album);
        imageView.setOnClickListener(this);
        sharedPreferences=DataSharedPreferences.getInstance(this);
        loading=new LoadingWindow(this,R.style.loading);
        listview=(ListView)findViewById(R.id.listview);
        try {
            // The adapter starts with an empty array, so its count is 0 and the zanwu placeholder
            // stays visible until the first successful response.
            qunZuAadpter=new QunZuAadpter(this,new JSONArray());
            listview.setAdapter(qunZuAadpter);
            if (qunZuAadpter.getCount()==0){
                zanwu.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }
            listview.setOnItemClickListener(this);
            listview.setOnItemLongClickListener(this);
            // getUser() has to hold valid JSON; if it does not, the JSONException skips initData
            // and the list stays empty.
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
        // The loading window opened here is closed in mHandler, whatever message code comes back.
        loading.shows(R.string.logining);
        // getString throws if the user JSON has no TOKEN, and the exception goes back to the
        // caller before any request is sent.
        OkHttpUtils.getInstane().httpGet("https://api.example/app/appgroup/getGroups.do", TAG, callBack,
                user.getString("TOKEN"));
    }

    /**
     * Only a body with success true replaces the adapter data; success false keeps the old rows
     * and shows no message. Exactly one of zanwu and listview is left visible: for example,
     * listData [] gives count 0, which shows zanwu and hides the list.
     */
    private void loginReturn(Object obj) {
        try {
            JSONObject jb = new JSONObject(obj.toString());
            if (jb.getBoolean("success")) {
                qunZuAadpter.setJsonArray(jb.getJSONArray("listData"));
                qunZuAadpter.notifyDataSetChanged();
                if (qunZuAadpter.getCount()>0){
                    zanwu.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                } else {
                    zanwu.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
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
    public void onClick(View v) {
        int view = v.getId();
        if (view == R.id.add_album) { //添加群组
            // Request code 200 is the same one used for the detail screen, so onActivityResult
            // treats both the same way.
            startActivityForResult(new Intent(this, SaveActivity.class), 200);
        }
    }

    /**
     * 添加群组返回值处理
     * **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 from either child screen reloads the list. Any other result, such
        // as RESULT_CANCELED (0) after Back, keeps the list as it is.
        if (requestCode == 200 && resultCode == 200) {
            try {
                initData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 群组点击
     * **/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject jb= (JSONObject) qunZuAadpter.getItem(position);
        Intent intent=new Intent(this,QunZuXiangXIActivity.class);
        // The whole group object is sent as a JSON string under the APPGROUP_ID key, not just the
        // id; the detail screen reads both APPGROUP_ID and GROUP_NAME from it.
        intent.putExtra("APPGROUP_ID",jb.toString());
        startActivityForResult(intent,200);
    }

    /**
     * 群组长按事件
     * **/
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Returning true below marks the long press as consumed, so onItemClick does not also fire
        // for the same touch.
        DialogTools.showGroupPopupMenu(view, this, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();        //删除
                if (i == R.id.publics) {
                    delete(position);
                }
                return false;
            }
        });
        return true;
    }

    private void delete(int position) {
        // The row's JSON is captured when the dialog opens, so the id sent to the server is the
        // one that was long-pressed even if the list reloads while the dialog is up.
        final JSONObject jb= (JSONObject) qunZuAadpter.getItem(position);
        alertDialog=DialogTools.viewTitleDelete(this, R.layout.dialog_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int view = v.getId();
                // Both buttons reach the dismiss below; only qurtn sends the delete request.
                if (view == R.id.delbtn) {  //取消
                } else if (view == R.id.qurtn) {  //确定
                    try {
                        loading.shows(R.string.logining);
                        // Uses callBack1, so a successful response reaches mHandler as 201 and
                        // triggers a reload instead of being read as list data.
                        OkHttpUtils.getInstane().httpGet("https://api.example/app/appgroup/deleteGroup.do?APPGROUP_ID="+jb.getString("APPGROUP_ID"), TAG, callBack1,
                                user.getString("TOKEN"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                alertDialog.dismiss();
            }
        }, new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves key events, Back included, to the dialog's default
                // handling.
                return false;
            }
        });
        alertDialog.show();
    }

    private okhttp3.Callback callBack = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            mHandler.sendEmptyMessage(500);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Message msg = mHandler.obtainMessage();
            // Any HTTP status becomes msg.what, so a status other than 200 or 500 ends in the
            // default branch, which shows the number in a toast.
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
            // Example: a 200 response becomes 201, while 404 stays 404 and is shown as "404".
            msg.what = code==200 ? 201 : code;
            msg.obj = response.body().string();
            mHandler.sendMessage(msg);
            call.cancel();
        }
    };
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The loading window is closed before the switch, so it closes for every outcome,
            // network failure included.
            loading.dissmiss();
            switch (msg.what) {
                case 200:  //客户端请求资源成功
                    loginReturn(msg.obj);
                    break;
                case 201:  //删除群组
                    try {
                        // On success, initData shows the loading window again and fetches the
                        // list, which removes the deleted row.
                        if (new JSONObject(msg.obj.toString()).getBoolean("success")) {
                            initData();
                        }
                    } catch (JSONException e) {
                    }
                    break;
                // Sent by onFailure, but a real HTTP 500 response also gets this code and shows
                // the same network error text.
                case 500:
                    Toast.makeText(QunZuActivity.this, R.string.error_network, Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(QunZuActivity.this, "" + msg.what, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
}
