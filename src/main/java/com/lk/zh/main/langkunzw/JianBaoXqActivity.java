/*
 * Shows one report, chosen by the REPORTID intent extra, by posting that id with the token of the
 * stored user and letting mHandler fill the title, department, date, counts, content, picture
 * banner and comment list from the JSON reply. Three OkHttp callbacks feed the same Handler: the
 * comment and praise callbacks turn HTTP 200 into 201 and 202 so the Handler can tell which
 * request answered, and an I/O failure from any of them arrives as 500. A successful comment
 * reloads the report. A successful praise opens DianZanActivity when FBR equals the user's
 * CONTACTS_ID, and reloads otherwise. Leaving by the up arrow or the back key sets result code
 * 1750, and comment input passes through a character filter.
 */
package com.lk.zh.main.langkunzw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lk.zh.main.langkunzw.adapter.ReplyAdapter;
import com.lk.zh.main.langkunzw.data.DataSharedPreferences;
import com.lk.zh.main.langkunzw.select_group.BigPictureActivity;
import com.lk.zh.main.langkunzw.utils.GlideImageLoader;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.utils.Tools;
import com.lk.zh.main.langkunzw.view.WrapContentListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JianBaoXqActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    WrapContentListView replyListView;
    HashMap<String, String> map;
    JSONObject user;
    DataSharedPreferences sharedPreferences;
    /**
     * TOKEN comes from the stored user JSON and REPORTID from the launching intent; every request
     * sends both.
     */
    String TOKEN, REPORTID;
    TextView maintitle, messsage, yuedu, dianzan, content, time, bumen;
    ReplyAdapter replyAdapter;
    EditText comment;
    TextView commit;
    LinearLayout text_comment, dianzanl, yuedul, linear_comment;
    /**
     * Compared with FBR after a praise to pick between opening the praise list and reloading.
     */
    String CONTACTS_ID;
    /**
     * Report object from the most recent successful load; replaced on each reload.
     */
    JSONObject jl;
    private String shareTitle;
    RelativeLayout jb_xq;
    String TAG = JianBaoXqActivity.class.getSimpleName();
    private Banner banner;
    /**
     * Runs on an OkHttp worker thread, so it reads the body there and hands the raw status code
     * and text to mHandler, which touches the views on the main thread.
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
    /**
     * Stays null until the first successful load, so a praise before then always takes the reload
     * path.
     */
    String FBR;
    private EditText sh_edit;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // Dispatches on msg.what: 200 is the report load, 201 a comment, 202 a praise, 500 a
        // network failure, and any other value is an unexpected HTTP status.
        public void handleMessage(Message msg) {
            try {
                JSONObject jb;
                switch (msg.what) {
                    case 200:
                        jb = new JSONObject(msg.obj.toString());
                        if (jb.getBoolean("success")) {
                            jl = jb.getJSONObject("data").getJSONObject("report");
                            JSONArray ja = jl.getJSONArray("reportPictures");
                            // The comment views are only ever made visible here; a later load with
                            // another REVIEW value does not hide them again.
                            if (Objects.equals("2", jl.getString("REVIEW"))) {
                                text_comment.setVisibility(View.VISIBLE);
                                linear_comment.setVisibility(View.VISIBLE);
                            }
                            loadSlid(ja);
                            shareTitle = jl.getString("TITLE");
                            messsage.setText(shareTitle);
                            bumen.setText(jl.getString("DEPARTMENTNAME"));
                            time.setText(jl.getString("SCRQ"));
                            // org.json's getString returns the text "null" for a JSON null, so a
                            // missing read count is shown as 0.
                            if ("null".equals(jl.getString("READCOUNT"))) {
                                yuedu.setText("0");
                            } else {
                                yuedu.setText(jl.getString("READCOUNT"));
                            }
                            dianzan.setText(jl.getString("PRAISECOUNT"));
                            if (!jl.getString("CONTENT").equals("null")) {
                                content.setText(jl.getString("CONTENT"));
                            }
                            FBR = jl.getString("FBR");
                            // A fresh adapter on every load replaces the comment list instead of
                            // appending to it, so a reload after commenting shows each comment
                            // once.
                            replyAdapter = new ReplyAdapter(JianBaoXqActivity.this);
                            replyAdapter.setMap(jl.getJSONArray("reportComments"));
                            replyListView.setAdapter(replyAdapter);
                        } else {
                            // A reply with success false hides the whole detail layout and shows
                            // the jb_xq_det view in its place.
                            TextView jb_xq_det = findViewById(R.id.jb_xq_det);
                            jb_xq.setVisibility(View.GONE);
                            jb_xq_det.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 201:
                        jb = new JSONObject(msg.obj.toString());
                        if (jb.getBoolean("success")) {
                            Toast.makeText(JianBaoXqActivity.this, jb.getString("message"), Toast.LENGTH_LONG).show();
                            // Reloads so the new comment shows up in the list returned by the
                            // server.
                            loadUpdata();
                        }
                        break;
                    case 202://点赞
                        jb = new JSONObject(msg.obj.toString());
                        Toast.makeText(JianBaoXqActivity.this, jb.getString("message"), Toast.LENGTH_LONG).show();

                        if (jb.getBoolean("success")) {
                            // The null check covers a praise made before the report has loaded.
                            if (FBR != null && FBR.equals(CONTACTS_ID)) {
                                Intent intent = new Intent(JianBaoXqActivity.this, DianZanActivity.class);
                                intent.putExtra("doPraiseList", jb.getJSONObject("data").getJSONArray("doPraiseList").toString());
                                startActivity(intent);
                            } else {
                                loadUpdata();
                            }
                        }
                        break;
                    case 500:
                        Toast.makeText(JianBaoXqActivity.this, R.string.error_network, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        // Shows the bare status code, for example "404", and is also reached by
                        // non-200 replies to comment and praise, since those codes are passed
                        // through unchanged.
                        Toast.makeText(JianBaoXqActivity.this, msg.what + "", Toast.LENGTH_LONG).show();
                        break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_bao_xq);
        jb_xq = findViewById(R.id.jb_xq);
        toolbar = findViewById(R.id.toolbar);
        sh_edit = (EditText) findViewById(R.id.sh_edit);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        maintitle = findViewById(R.id.maintitle);
        maintitle.setText("汇报详情");

        banner = findViewById(R.id.banner);

        comment = findViewById(R.id.comment);
        // Installs the character filter so rejected characters never reach the comment text.
        setProhibitEmoji(comment);

        commit = findViewById(R.id.commit);
        text_comment = findViewById(R.id.text_comment);

        commit.setOnClickListener(this);

        sharedPreferences = DataSharedPreferences.getInstance(this);

        messsage = findViewById(R.id.messsage);
        yuedu = findViewById(R.id.yuedu);
        yuedu.setOnClickListener(this);
        dianzan = findViewById(R.id.dianzan);
        linear_comment = findViewById(R.id.linear_comment);
        dianzan.setOnClickListener(this);
        content = findViewById(R.id.content);
        bumen = findViewById(R.id.bumen);
        dianzanl = findViewById(R.id.dianzanl);
        dianzanl.setOnClickListener(this);
        yuedul = findViewById(R.id.yuedul);
        yuedul.setOnClickListener(this);
        time = findViewById(R.id.time);
        replyListView = findViewById(R.id.reply_list);

        // If the stored user lacks CONTACTS_ID or TOKEN, the exception skips loadUpdata and the
        // screen stays unfilled.
        try {
            user = new JSONObject(sharedPreferences.getUser());
            CONTACTS_ID = user.getString("CONTACTS_ID");
            TOKEN = user.getString("TOKEN");
            REPORTID = getIntent().getStringExtra("REPORTID");

            loadUpdata();

        } catch (JSONException e) {
            e.printStackTrace();

        }


    }

    /**
     * Sends reportId as a form map; the reply comes back through callBack as code 200 and is
     * handled in case 200.
     */
    private void loadUpdata() {
        map = new HashMap<>();
        map.put("reportId", REPORTID);
        OkHttpUtils.getInstane().httpPost("https://hszwt.app.example/app/report/info.do", map, TAG, callBack, TOKEN);
    }

    /**
     * With an empty array it returns at once and leaves the banner's visibility as it was.
     * Otherwise it collects each PICTUREPATH in order, so a click at banner position 2 opens the
     * third path in BigPictureActivity with flag "jb".
     */
    private void loadSlid(JSONArray ja) throws JSONException {
        if (ja.length() == 0) return;
        banner.setVisibility(View.VISIBLE);

        final ArrayList<String> selectedPhotos = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            selectedPhotos.add(ja.getJSONObject(i).getString("PICTUREPATH"));
        }
        banner.setImages(selectedPhotos).setImageLoader(new GlideImageLoader()).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent_pic = new Intent(JianBaoXqActivity.this, BigPictureActivity.class);
                intent_pic.putExtra("url", selectedPhotos.get(position));
                intent_pic.putExtra("flag", "jb");
                startActivity(intent_pic);
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // 1750 is the code that MyJianBaoActivity.onActivityResult checks before reloading its
            // list from page 0.
            setResult(1750);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The activity finishes first, and the key is then still passed on to the default
            // handling.
            setResult(1750);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A trimmed empty comment is rejected. The rest is posted as JSON text built by
            // Tools.gson, not as the form map used elsewhere, and the field is cleared before the
            // server answers.
            case R.id.commit:

                String editTxt = comment.getText().toString().trim();
                if (TextUtils.isEmpty(editTxt)) {
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                map = new HashMap<>();
                map.put("CONTENT", editTxt);
                map.put("REPORTID", REPORTID);
                OkHttpUtils.getInstane().httpPost("https://hszwt.app.example/app/report/doComment.do",
                        Tools.gson.toJson(map), TAG, callBack1, TOKEN);
                comment.setText("");
                Tools.closeInputMethod(this);
                break;
            // Praise is posted as a form map and answered through callBack2 as code 202.
            case R.id.dianzanl:
                map = new HashMap<>();
                map.put("reportId", REPORTID);
                OkHttpUtils.getInstane().httpPost("https://hszwt.app.example/app/report/doPraise.do",
                        map, TAG, callBack2, TOKEN);
                break;
            // Opens YueDuActivity for the same report id.
            case R.id.yuedul:
                Intent intent = new Intent(JianBaoXqActivity.this, YueDuActivity.class);
                intent.putExtra("REPORTID", REPORTID);
                startActivity(intent);
                break;

        }


    }

    /**
     * Turns HTTP 200 into 201 so mHandler treats the reply as the answer to a comment; other codes
     * pass through unchanged.
     */
    private okhttp3.Callback callBack1 = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            mHandler.sendEmptyMessage(500);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Message msg = mHandler.obtainMessage();
            msg.what = response.code() == 200 ? 201 : response.code();
            msg.obj = response.body().string();
            mHandler.sendMessage(msg);
            call.cancel();
        }
    };

    /**
     * Turns HTTP 200 into 202 so mHandler treats the reply as the answer to a praise.
     */
    private okhttp3.Callback callBack2 = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            mHandler.sendEmptyMessage(500);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Message msg = mHandler.obtainMessage();
            msg.what = response.code() == 200 ? 202 : response.code();
            msg.obj = response.body().string();
            mHandler.sendMessage(msg);
            call.cancel();
        }
    };

    /**
     * 設置禁止輸入表情
     */
    public static void setProhibitEmoji(EditText et) {
        // setFilters replaces the whole filter array, so any filters the EditText already had,
        // such as a length limit, are dropped.
        InputFilter[] filters = {getInputFilterProhibitEmoji()};
        et.setFilters(filters);
    }

    /**
     * 禁止輸入表情
     */
    public static InputFilter getInputFilterProhibitEmoji() {
        // Keeps each character for which getIsEmoji is false. A flagged character is dropped
        // together with the one after it (the extra i++), so for the input 'a', 0xD83D, 0xDE00,
        // 'b' the high half 0xD83D is flagged, 0xDE00 is skipped with it, and "ab" is returned.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        i++;
                        continue;
                    }
                }
                // Styled input comes back as a SpannableString carrying spans copied from the
                // source range, so formatting on the kept text survives; plain input comes back as
                // the buffer.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, start + buffer.length(), null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return filter;
    }

    /*
     * 检测是否有emoji表情
     * */
    public static boolean getIsEmoji(char codePoint) {
        // True for any char outside the listed ranges. For example 'A' (0x41) falls in 0x20 to
        // 0xD7FF and gives false, 0x1F gives true, and a surrogate half such as 0xD83D sits
        // between 0xD7FF and 0xE000 and gives true.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

}
