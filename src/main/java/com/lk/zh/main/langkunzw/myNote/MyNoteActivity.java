/*
 * Shows the user's notes in a pull-to-refresh list loaded one page at a time. Tapping a note opens
 * its details, a long press asks for confirmation and then deletes it, and a new note screen
 * reloads the first page when it returns RESULT_OK. Every network callback posts a Message to
 * mHandler, which does the UI work on the main thread. The message's what value picks the action:
 * 200 shows a page, 201 reloads after a delete, 301 calls Tools.layout and closes the screen, and
 * 307 stops the refresh indicators and shows a network error toast.
 */
package com.lk.zh.main.langkunzw.myNote;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.httputils.dialog.DialogUtil;
import com.lk.zh.main.langkunzw.richtext.NewActivity;
import com.lk.zh.main.langkunzw.richtext.NoteDetailActivity;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.utils.ToastUtils;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.lk.zh.main.langkunzw.view.DialogTools;
import com.lk.zh.main.langkunzw.viewRefrash.PullToRefreshBase;
import com.lk.zh.main.langkunzw.viewRefrash.PullToRefreshListView;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的笔记
 */
public class MyNoteActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MyNoteActivity";
    private PullToRefreshListView mPullListView;
    private NoteAdapter adapter;
    public static final int REQUEST_CODE = 1;
    // token
    private String token;
    private AlertDialog alertDialog;
    private int noteFlag = 2;
    /**
     * Pages are counted from 1. The count goes back to 1 on pull-down, after a delete and after a
     * new note is saved, and goes up by one on pull-up; resultMessage uses it to choose between
     * replacing the list and adding to it.
     */
    int pageNum = 1;


    /**
     * The no-argument Handler is created while the field is set up on the main thread, so
     * handleMessage runs on that thread's looper. The lint check is suppressed because an
     * anonymous Handler keeps a reference to the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading dialog is closed for every message, including codes the switch ignores,
            // such as 500.
            DialogUtil.cancelAll();
            switch (msg.what) {
                case 200:
                    // 返回笔记列表
                    resultMessage(msg.obj);
                    break;
                case 201:
                    // 删除成功
                    pageNum = 1;
                    // pageNum is reset just above, so after a delete the list is rebuilt from the
                    // first page, not added to.
                    refresh();
                    break;
                case 301:
                    Tools.layout();
                    finish();
                    break;
                case 307:
                    mPullListView.onPullDownRefreshComplete();
                    mPullListView.onPullUpRefreshComplete();
                    ToastUtils.show("网络异常");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynote);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mPullListView = this.findViewById(R.id.note_listview);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView new_note = toolbar.findViewById(R.id.new_note);
        new_note.setOnClickListener(this);
        // The token has to be read before refresh, because refresh sends it with the request. The
        // first request goes out before initData creates the adapter; this works because the reply
        // is handled through mHandler, which can't run until onCreate has returned.
        token = TokenCache.getHttpToken();
        refresh();
    }

    private void initData() {
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);
        ListView listview = mPullListView.getRefreshableView();
        adapter = new NoteAdapter(this);
        listview.setAdapter(adapter);
        listview.setDividerHeight(0);

        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新操作
                pageNum = 1;
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉刷新操作
                pageNum++;
                refresh();
            }
        });

        // Writes the current time as the last-update label, for example 14:05:09 in HH:mm:ss form.
        // It is set only here, once.
        setLastUpdateTime();
        //设置是否有更多数据可以加载
        mPullListView.setHasMoreData(false);

        //点击笔记查看详情
        listview.setOnItemClickListener((parent, view, position, id) -> {
            try {
                // The tapped position is used as an index into the adapter's JSONArray. If the row
                // has no ID, JSONException is thrown and only logged, and nothing opens.
                String noteID = adapter.getData().getJSONObject(position).getString("ID");
                Intent intent = new Intent(this, NoteDetailActivity.class);
                intent.putExtra("id", noteID);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //长按删除笔记
        listview.setOnItemLongClickListener((parent, view, position, id) -> {
            // delbtn only closes the dialog, while qurtn closes it and then deletes the note at
            // the pressed position. The key listener returns false, so key events are not
            // consumed.
            alertDialog = DialogTools.dialogNote(this, R.layout.dialog_delete,noteFlag, v -> {
                switch (v.getId()) {
                    case R.id.delbtn:
                        //关闭弹出框
                        alertDialog.dismiss();
                        break;
                    case R.id.qurtn:
                        //关闭弹出框
                        alertDialog.dismiss();
                        try {
                            String noteID = adapter.getData().getJSONObject(position).getString("ID");
                            deleteNote(noteID);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }, (dialog, keyCode, event) -> false);
            alertDialog.show();
            // Returning true consumes the long press, so the item click listener does not also
            // open the note.
            return true;
        });

    }

    private void initEvent() {

    }

    private void setLastUpdateTime() {
        mPullListView.setLastUpdatedLabel(Tools.getSimpleTime(new Date(), "HH:mm:ss"));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 接入网络
    ///////////////////////////////////////////////////////////////////////////
    private void refresh() {
        // The dialog stays open until the next Message reaches mHandler, which closes it.
        DialogUtil.dialogShow(this,"");
        OkHttpUtils.getInstane().getNote("https://notes.example/app/noteApp/list.do", TAG,pageNum, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Any IOException, such as having no network, becomes the code 307, which stops
                // both refresh indicators.
                mHandler.sendEmptyMessage(307);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                //  得到服务器返回的具体内容
                Message msg = mHandler.obtainMessage();
                // The raw HTTP status is used as the message code, so only 200 and 301 have an
                // effect. Other statuses only close the dialog.
                msg.what = response.code();
                // string() reads the whole body and closes it. Doing this in the callback keeps
                // the network read off the main thread.
                msg.obj = response.body().string();
                mHandler.sendMessage(msg);
                call.cancel();
            }

        }, token);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.new_note) {
            Intent intent = new Intent(this, NewActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    //绑定头部title
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For page 1, the adapter's data is replaced and the view is invalidated. For later pages,
     * each new object is added into the JSONArray that getData returns, and the adapter is
     * notified. hasNext is read only when success is true, so a failed or badly formed reply
     * leaves it false and stops further loading. The finally block always ends both refresh
     * animations, even when parsing fails. For example, page 2 with success true and hasNext true
     * adds its rows and keeps loading more turned on.
     */
    private void resultMessage(Object  object) {
        boolean hasNext = false;
        try {
            JSONObject rtn = new JSONObject(object.toString());
            if (rtn.getBoolean("success")) {
                if (pageNum == 1) {
                    adapter.setData(rtn.getJSONArray("listData"));
                    adapter.notifyDataSetInvalidated();
                } else {
                    JSONArray ja = rtn.getJSONArray("listData");
                    for (int i = 0; i < rtn.getJSONArray("listData").length(); i++) {
                        adapter.getData().put(ja.getJSONObject(i));
                    }
                    adapter.notifyDataSetChanged();
                }
                hasNext = rtn.getBoolean("hasNext");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            mPullListView.onPullDownRefreshComplete();
            mPullListView.onPullUpRefreshComplete();
            mPullListView.setHasMoreData(hasNext);
        }
    }

    private void deleteNote(final String noteId) {
        OkHttpUtils.getInstane().deleteNote("https://notes.example/app/noteApp/delete.do", TAG, noteId,
                new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        mHandler.sendEmptyMessage(307);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        Message msg = mHandler.obtainMessage();
                        // A delete that returns 200 is turned into 201 so the handler reloads the
                        // list. Any other status becomes 500, which only closes the dialog.
                        msg.what = response.code() == 200 ? 201 : 500;
                        msg.obj = response.body().string();
                        mHandler.sendMessage(msg);
                        call.cancel();
                    }

                }, token);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the new note screen, matched by REQUEST_CODE, reloads the list
        // from page 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    //刷新
                    pageNum = 1;
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }

}
