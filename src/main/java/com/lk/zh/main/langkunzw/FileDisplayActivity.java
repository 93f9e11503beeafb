/*
 * Previews a remote file. A picture is loaded straight into an ImageView. Any other file is
 * fetched by download on an OkHttp thread and written into the cache folder. The result reaches
 * mHandler on the main thread, which either opens the file in a TbsReaderView added to the reader
 * frame or shows a failure toast. onDestroy stops the reader only if one was created.
 */
package com.lk.zh.main.langkunzw;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.utils.BitmapHelper;
import com.lk.zh.main.langkunzw.utils.OkHttpUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件预览: shows the file at extra url; extra type 1 is a picture (shown as such), 0/2/3/4 (other,
 * PDF, Word, Excel) are downloaded to the cache folder and opened in the TBS file reader.
 */
public class FileDisplayActivity extends AppCompatActivity {
    String TAG = FileDisplayActivity.class.getSimpleName();
    private FrameLayout reader;
    private TbsReaderView tbsReaderView;
    private String fileName;

    /**
     * Runs on the main thread. what 200 carries the downloaded File in obj; any other value is a
     * failure code.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                openFile((File) msg.obj);
            } else {
                Toast.makeText(FileDisplayActivity.this, "文件下载失败", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.maintitle)).setText("文件预览");
        reader = findViewById(R.id.reader);

        String url = getIntent().getStringExtra("url");
        if (url == null) {
            return;
        }
        // Backslashes are normalised so the name split works on either separator, e.g.
        // "a\\b\\c.pdf" becomes "a/b/c.pdf" and fileName "c.pdf".
        url = url.replace("\\", "/");
        fileName = url.substring(url.lastIndexOf('/') + 1);
        ((TextView) findViewById(R.id.file_name)).setText(fileName);
        // A missing type defaults to 0, which takes the download path.
        if (getIntent().getIntExtra("type", 0) == 1) {
            ImageView image = findViewById(R.id.image);
            image.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).into(image);
        } else {
            download(url);
        }
    }

    private void download(String url) {
        OkHttpUtils.getInstane().httpGet(url, TAG, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(500);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is closed before returning, and the HTTP code itself becomes the
                // message.
                if (!response.isSuccessful()) {
                    response.close();
                    mHandler.sendEmptyMessage(response.code());
                    return;
                }
                // The path is the cache-dir string followed directly by the name taken from the
                // url.
                File file = new File(BitmapHelper.getImageCacheDir() + fileName);
                // try-with-resources closes both streams before the message is sent, so the file
                // is complete when openFile reads it.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                mHandler.obtainMessage(200, file).sendToTarget();
            }
        }, TokenCache.getHttpToken());
    }

    private void openFile(File file) {
        String name = file.getName();
        try {
            // The reader's callback events are ignored.
            tbsReaderView = new TbsReaderView(this, (what, o, o1) -> {
            });
        } catch (IllegalAccessError | RuntimeException e) {
            // the TBS reader refuses hosts it does not support (e.g. newer Android versions)
            ((TextView) findViewById(R.id.file_name)).setText(name + "\n无法在本机预览该文件，已保存到 " + file.getParent());
            // Returning here leaves the reader frame empty; only the file-name text explains the
            // outcome.
            return;
        }
        reader.addView(tbsReaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getPath());
        // The reader uses the same cache folder for its working files.
        bundle.putString("tempPath", BitmapHelper.getImageCacheDir());
        // preOpen gets the text after the last dot, e.g. "plan.docx" gives "docx". If it returns
        // false, the view stays added but nothing is opened.
        if (tbsReaderView.preOpen(name.substring(name.lastIndexOf('.') + 1), false)) {
            tbsReaderView.openFile(bundle);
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
    protected void onDestroy() {
        super.onDestroy();
        // Null when the file was never opened or the reader constructor threw.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }
}
