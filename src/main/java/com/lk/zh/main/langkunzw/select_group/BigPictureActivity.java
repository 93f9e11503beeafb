package com.lk.zh.main.langkunzw.select_group;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lk.zh.main.langkunzw.R;

/**
 * One picture full size (extra url); extra flag tells where it comes from: "jb" a work report,
 * "deal" a project's progress. A tap on the picture closes it.
 */
public class BigPictureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_picture);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.maintitle)).setText("jb".equals(getIntent().getStringExtra("flag")) ? "汇报图片" : "查看图片");
        ImageView image = findViewById(R.id.image);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(image);
        image.setOnClickListener(v -> finish());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
