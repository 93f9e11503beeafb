package com.lk.zh.main.langkunzw.richtext;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.select_group.BigPictureActivity;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.lk.zh.main.langkunzw.utils.Tools;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 笔记详情: one note (extra id): title, date, text and its pictures (notePictures[].PICTUREPATH);
 * a picture opens full size.
 */
public class NoteDetailActivity extends AppCompatActivity {
    private static final String TAG = "NoteDetailActivity";
    private TextView noteTitle, noteTime, noteContent;
    private LinearLayout picLayout;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what != 200) {
                Toast.makeText(NoteDetailActivity.this, R.string.error_network, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONObject jb = new JSONObject(msg.obj.toString());
                if (jb.getBoolean("success")) {
                    show(jb.getJSONObject("data"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.maintitle)).setText("笔记详情");
        noteTitle = findViewById(R.id.note_title);
        noteTime = findViewById(R.id.note_time);
        noteContent = findViewById(R.id.note_content);
        picLayout = findViewById(R.id.pic_layout);
        OkHttpUtils.getInstane().getDetail(Tools.NOTE_DETAIL, TAG, getIntent().getStringExtra("id"), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(500);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mHandler.obtainMessage(response.code(), response.body().string()).sendToTarget();
            }
        }, TokenCache.getHttpToken());
    }

    private void show(JSONObject note) {
        noteTitle.setText(note.optString("TITLE"));
        noteTime.setText(note.optString("SCRQ"));
        noteContent.setText(note.optString("CONTENT"));
        JSONArray pictures = note.optJSONArray("notePictures");
        for (int i = 0; pictures != null && i < pictures.length(); i++) {
            final String url = pictures.optJSONObject(i).optString("PICTUREPATH");
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (8 * getResources().getDisplayMetrics().density);
            picLayout.addView(image, params);
            Glide.with(this).load(url).into(image);
            image.setOnClickListener(v -> startActivity(new Intent(this, BigPictureActivity.class)
                    .putExtra("url", url).putExtra("flag", "note")));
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
