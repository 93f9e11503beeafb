/*
 * Shows a three-column grid of seven supervision categories and opens SupervisionListActivity for
 * the tapped one, passing on the token, the org codes, a category id, a title and a mark. On start
 * it sends two requests: a GET for the org codes and a POST for a count. Both callbacks post the
 * response body to mHandler, which handles it on the thread that created it and tells the two
 * apart by msg.what: the raw status for the codes, and 201 in place of a 200 for the count. The
 * count is kept in DUBAN and shown by rebuilding the grid adapter. It is requested again in
 * onRestart and after a 1950/1950 activity result.
 */
package com.lk.zh.main.langkunzw;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import com.lk.zh.main.langkunzw.adapter.RecyclerGridAdapter;
import com.lk.zh.main.langkunzw.adapter.RecyclerItemClickListener;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.view.DialogTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SupervisionAssessmentActivity extends MeetBaseActivity {
    /**
     * Holds the re-login dialog built when a response arrives with status 301.
     */
    AlertDialog alertDialog;
    private String token;
    private Toolbar toolbar;
    private RecyclerView rv_list;

    /**
     * data and imgdata are parallel arrays: index i gives the label and icon of grid cell i, and
     * the click switch uses the same index, so all three must keep the same order and the same
     * count of seven.
     */
    private String[] data = {"专项督办", "领导专项批示件", "领导签批文件", "会议议定事项", "年度考核", "领导调研交办事项", "文件下发"};
    private int[] imgdata = {R.mipmap.icon_zxdb, R.mipmap.icon_ldjb, R.mipmap.icon_ldqp, R.mipmap.icon_hygz, R.mipmap.icon_ndgz, R.mipmap.icon_dyxc, R.mipmap.icon_wjxa};
    /**
     * Null until loadData parses the org-codes response; the 500 case fills it with a fallback
     * only while it is still null. A tap before either happens passes null to the list screen.
     */
    private String INSPECTION_ORG_CODES;

    @Override
    protected int intiLayout() {
        return R.layout.activity_supervision_assessment;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        rv_list = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        // Sent with both requests here and forwarded to every list screen.
        token = getIntent().getStringExtra("token");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, otherwise getSupportActionBar can return null and
        // requireNonNull throws.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The first adapter gets an empty badge string because no count has arrived yet; refrashQP
        // later swaps in an adapter that carries the count.
        settingRecyclerView();
        // The org-code and count requests run at the same time, so their responses can arrive in
        // either order; the handler separates them by msg.what, not by arrival order.
        requestNet();
        qingqiuQiPao();
    }


    private void settingRecyclerView() {
        GridLayoutManager manger = new GridLayoutManager(this, 3);
        rv_list.setLayoutManager(manger);
        RecyclerGridAdapter gridAdapter = new RecyclerGridAdapter(this, data, imgdata, "");
        rv_list.setAdapter(gridAdapter);
        // The listener reports the adapter position. Every case starts the same screen with the
        // same extras; only dictionaries_ID, title and mark differ between them.
        rv_list.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            Intent intent1 = new Intent();
            switch (position) {
                case 0:
                    intent1.setClass(this, SupervisionListActivity.class);
                    intent1.putExtra("INSPECTION_ORG_CODES", INSPECTION_ORG_CODES);
                    intent1.putExtra("token", token);
                    // With mark "2" the list screen uses its task-list request, which sends
                    // dictionaries_ID as classifyId.
                    intent1.putExtra("mark", "2");
                    intent1.putExtra("dictionaries_ID", "7085dbccfa82433b955c4df6b76e5900");
                    intent1.putExtra("title", "专项督办");
                    startActivity(intent1);
                    break;
                case 1:
                    intent1.setClass(this, SupervisionListActivity.class);
                    intent1.putExtra("INSPECTION_ORG_CODES", INSPECTION_ORG_CODES);
                    intent1.putExtra("token", token);
                    intent1.putExtra("mark", "2");
                    intent1.putExtra("dictionaries_ID", "2a7092e738214710aa4612a277919a3b");
                    intent1.putExtra("title", "领导专项批示件");
                    startActivity(intent1);
                    break;
                case 2:
                    intent1.setClass(this, SupervisionListActivity.class);
                    intent1.putExtra("INSPECTION_ORG_CODES", INSPECTION_ORG_CODES);
                    intent1.putExtra("token", token);
                    intent1.putExtra("mark", "2");
                    intent1.putExtra("dictionaries_ID", "457a45e38cd14c4e97d73f363aab0b6a");
                    intent1.putExtra("title", "领导签批文件");
                    startActivity(intent1);
                    break;
                case 3:
                    intent1.setClass(this, SupervisionListActivity.class);
                    intent1.putExtra("INSPECTION_ORG_CODES", INSPECTION_ORG_CODES);
                    intent1.putExtra("token", token);
                    intent1.putExtra("mark", "2");
                    intent1.putExtra("dictionaries_ID", "8bb723f6c77840c498fe1c96ac038ef9");
                    intent1.putExtra("title", "会议议定事项");
                    startActivity(intent1);
                    break;
                case 4:
                    intent1.setClass(this, SupervisionListActivity.class);
                    intent1.putExtra("INSPECTION_ORG_CODES", INSPECTION_ORG_CODES);
                    intent1.putExtra("token", token);
                    intent1.putExtra("mark", "2");
                    intent1.putExtra("dictionaries_ID", "9eb2964acdc74a41bc6ab946f48b2b24");
                    intent1.putExtra("title", "年度考核");
                    startActivity(intent1);
                    break;
                case 5:
                    intent1.setClass(this, SupervisionListActivity.class);
                    intent1.putExtra("INSPECTION_ORG_CODES", INSPECTION_ORG_CODES);
                    intent1.putExtra("token", token);
                    intent1.putExtra("mark", "2");
                    intent1.putExtra("dictionaries_ID", "d149cbae83e64d5a8a6e6911647cbd6a");
                    intent1.putExtra("title", "领导调研交办事项");
                    startActivity(intent1);
                    break;
                case 6:
                    intent1.setClass(this, SupervisionListActivity.class);
                    intent1.putExtra("INSPECTION_ORG_CODES", INSPECTION_ORG_CODES);
                    intent1.putExtra("token", token);
                    intent1.putExtra("dictionaries_ID", "7085dbccfa82433b955c4df6b76e5900");
                    // With mark "1" the list screen uses its file-list request, which does not
                    // send dictionaries_ID.
                    intent1.putExtra("mark", "1");
                    intent1.putExtra("title", "文件下发");
                    startActivity(intent1);
                    break;
            }
        }));

    }


    private void requestNet() {
        // The response is delivered to callBack, which reports the raw status code, so a 200 here
        // reaches the handler's 200 case.
        OkHttpUtils.getInstane().httpGet("https://app.example//app/appcontacts/getOrgCodes.do", TAG, callBack, token);

    }

    /**
     * All instance field initializers run at construction, so TAG is already set when requestNet
     * reads it from initData.
     */
    String TAG = "SupervisionAssessmentActivity";

    /**
     * Expects a body shaped like {"data":{"INSPECTION_ORG_CODES":...}}. On malformed JSON or a
     * missing key the exception is printed and the field keeps its old value. The local data
     * shadows the label array.
     */
    private void loadData(Object obj) {
        try {
            JSONObject rtn = new JSONObject(obj.toString());
            JSONObject data = rtn.getJSONObject("data");
            INSPECTION_ORG_CODES = data.getString("INSPECTION_ORG_CODES");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private okhttp3.Callback callBack = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // A transport failure becomes 500, the case that sets fallback org codes.
            mHandler.sendEmptyMessage(500);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Message msg = mHandler.obtainMessage();
            // Routes by status: 200 goes to loadData, 301 opens the re-login dialog, 307 shows a
            // toast, and any other code is shown as a number.
            msg.what = response.code();
            // body().string() reads the whole body into memory and can be read only once per
            // response.
            msg.obj = response.body().string();
            mHandler.sendMessage(msg);
            call.cancel();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The same 1950 value is what onActivityResult here checks for, so a caller that
            // started this screen with request code 1950 can react to the up button.
            setResult(1950);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void qingqiuQiPao() {
        // POSTs an empty form; only the token goes with it.
        OkHttpUtils.getInstane().httpPost("https://app.example/app/documents/everyBusinessCount.do", new HashMap<String, String>(), TAG, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(500);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = mHandler.obtainMessage();
                // A 200 is remapped to 201 so the handler does not mistake this body for the
                // org-code response. Other codes pass through unchanged and share the cases below,
                // so a 301 here also opens the re-login dialog.
                msg.what = response.code() == 200 ? 201 : response.code();
                msg.obj = response.body().string();
                mHandler.sendMessage(msg);
                call.cancel();
            }
        }, token);
    }

    /**
     * Last count received; 0 until the first successful response, and unchanged when success is
     * false.
     */
    int DUBAN = 0;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    loadData(msg.obj);
                    break;
                case 301:
                    // The key listener returns false, so the dialog keeps its default key
                    // handling.
                    alertDialog = DialogTools.LoginAgain(SupervisionAssessmentActivity.this, new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return false;
                        }
                    });
                    alertDialog.show();
                    break;
                case 500:
                    // Both requests send 500 on failure, but the fallback is applied only while no
                    // codes have been loaded.
                    if (INSPECTION_ORG_CODES == null) {
                        INSPECTION_ORG_CODES = "123";
                    }
                    break;
                case 307:
                    ToastUtils.show("网络异常");
                    break;
                case 201:
                    try {
                        JSONObject jb1 = new JSONObject(msg.obj.toString());
                        if (jb1.getBoolean("success")) {
                            jb1 = jb1.getJSONObject("data");
                            // Example: {"success":true,"data":{"DCKHCOUNT":5}} sets DUBAN to 5; a
                            // null or absent DCKHCOUNT sets it to 0.
                            DUBAN = jb1.isNull("DCKHCOUNT") ? 0 : jb1.getInt("DCKHCOUNT");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs even when parsing fails, redrawing with whatever DUBAN already holds.
                    refrashQP();
                    break;
                default:
                    // Any unlisted status, for example 404 from either request, is shown as a bare
                    // number in a long toast.
                    Toast.makeText(SupervisionAssessmentActivity.this, msg.what + "", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };


    private void refrashQP() {
        // The badge is a constructor argument, so a new adapter is built each time. The click
        // listener is attached to the RecyclerView, not to the adapter, so it survives the swap.
        RecyclerGridAdapter gridAdapter = new RecyclerGridAdapter(this, data, imgdata, String.valueOf(DUBAN));
        rv_list.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refrashQP runs before the new count arrives, so it redraws with the previous DUBAN; the
        // 201 case redraws again once the response is handled.
        if (requestCode == 1950 && resultCode == 1950) {
            qingqiuQiPao();
            refrashQP();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return after the screen was stopped fetches a fresh count.
        qingqiuQiPao();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);//告诉系统用户点了返回
            finish();
            // The back key finishes here without calling super, so the result is RESULT_OK rather
            // than the 1950 that the up button sets.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
