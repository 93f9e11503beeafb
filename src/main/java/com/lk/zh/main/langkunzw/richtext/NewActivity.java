package com.lk.zh.main.langkunzw.richtext;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.utils.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建笔记: title, text and pictures, sent as noteStr ({TITLE, CONTENT}) with the pictures as
 * file0, file1...; upload progress shows while sending; RESULT_OK when saved.
 */
public class NewActivity extends AppCompatActivity {
    private static final String TAG = "NewActivity";
    private static final int PICK_PICTURES = 188;
    private EditText noteTitle, noteContent;
    private LinearLayout picLayout;
    private TextView progress;
    private final List<String> paths = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                Object[] state = (Object[]) msg.obj;
                long length = (Long) state[0];
                long remaining = (Long) state[1];
                progress.setText("正在上传图片 " + (length == 0 ? 100 : (length - remaining) * 100 / length) + "%");
                return;
            }
            if (msg.what != 200) {
                Toast.makeText(NewActivity.this, R.string.error_network, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONObject jb = new JSONObject(msg.obj.toString());
                Toast.makeText(NewActivity.this, jb.optString("message", "保存成功"), Toast.LENGTH_SHORT).show();
                if (jb.getBoolean("success")) {
                    setResult(RESULT_OK);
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
        setContentView(R.layout.activity_new_note);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.maintitle)).setText("新建笔记");
        noteTitle = findViewById(R.id.note_title);
        noteContent = findViewById(R.id.note_content);
        picLayout = findViewById(R.id.pic_layout);
        progress = findViewById(R.id.progress);
        findViewById(R.id.add_pic).setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .compress(true)
                .forResult(PICK_PICTURES));
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    private void save() {
        String title = noteTitle.getText().toString().trim();
        String content = noteContent.getText().toString().trim();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入笔记内容", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> note = new HashMap<>();
        note.put("TITLE", title);
        note.put("CONTENT", content);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            names.add("file" + i);
        }
        OkHttpUtils.getInstane().Note_post(Tools.NOTE_SAVE, Tools.gson.toJson(note), paths, names, TAG, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(500);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mHandler.obtainMessage(response.code(), response.body().string()).sendToTarget();
            }
        }, TokenCache.getHttpToken(), mHandler);
        Tools.closeInputMethod(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PICTURES && resultCode == RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
                paths.add(path);
                ImageView image = new ImageView(this);
                int size = (int) (80 * getResources().getDisplayMetrics().density);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = size / 10;
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                picLayout.addView(image, params);
                Glide.with(this).load(path).into(image);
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
}
