// Stand-in for the WellSign signing SDK (a host SDK no registry serves): the sign screen the app's sign activities
// extend. It shows the opened PDF as plain views (its name, then a "第N页" line per page) in a scroll view placed in
// the layout's R.id.wellsign_pages (or over the content), keeps the signer, mode (shown after the name) and page in
// memory and fires the callbacks the host waits for. The licence check stays in force: every serial and key is
// refused. Strokes cannot be drawn here, so saving leaves the file as it was and reports success.
package com.nj.wellsign.young.wellsignsdk.write;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.foxit.gsdk.PDFException;
import com.foxit.gsdk.pdf.PDFDocument;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.Util.AppGlobals;
import com.nj.wellsign.young.wellsignsdk.bean.SignUser;
import com.nj.wellsign.young.wellsignsdk.entrance.BrushOptions;
import com.nj.wellsign.young.wellsignsdk.entrance.ReturnResult;
import com.nj.wellsign.young.wellsignsdk.entrance.SignCallBack;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;

import java.io.File;

public abstract class SignViewActivity extends FragmentActivity {
    private enum Mode {
        VIEW(""), SCRAWL("（签批中）"), ERASER("（擦除中）");

        final String label;

        Mode(String label) {
            this.label = label;
        }
    }

    protected BrushOptions brushOptions = new BrushOptions();
    protected boolean userSelfSet;
    protected int screenHeightRatio = 100;
    protected int screenWidthRatio = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SignCallBack callBack;
    private String filePath;
    private TextView header;
    private String title;
    private int currentPage;
    private ScrollView pagesView;
    private LinearLayout pages;

    /** Sets brushOptions, userSelfSet and the screen ratios; runs first in onCreate. */
    public abstract void initParam();

    /** Sets the host's content view; runs in onCreate after initParam. */
    protected abstract void initContentView(Bundle savedInstanceState);

    /** The SDK asks the host to close the screen. */
    public abstract void closeActivity();

    public abstract void releaseCameraFunction();

    public abstract void getCameraFunction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initContentView(savedInstanceState);
    }

    /** The serials and keys in the code are placeholders and the stand-in knows no valid one: always refused. */
    public ReturnResult initializeSNKey(Activity activity, String sn, String key) {
        return new ReturnResult(-1, "授权码错误");
    }

    public void wsHQMethodRegSigner(String userId, String userName, String desc) {
        AppGlobals.currentUser = new SignUser(userId, userName, desc);
    }

    /** The stand-in stamps no signs, so there is no time stamp to show or hide. */
    public void closeHQTimeStamp(boolean closed) {
    }

    public void setHQCallBack(SignCallBack callBack) {
        this.callBack = callBack;
    }

    /** Shows the file; the file-opened callback and setFlieName follow on the main looper. */
    public void openHQFile(String path) {
        closeHQFile();
        filePath = path;
        final String name = new File(path).getName();
        int count;
        try {
            count = new PDFDocument(path).countPages();
        } catch (PDFException e) {
            count = 0;
        }
        final int pageCount = count;
        pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        title = pageCount > 0 ? name : name + "（无法打开）";
        header = line(title);
        pages.addView(header);
        for (int i = 1; i <= pageCount; i++) {
            pages.addView(line("第" + i + "页"));
        }
        pagesView = new ScrollView(this);
        pagesView.addView(pages);
        View host = findViewById(R.id.wellsign_pages);
        if (host instanceof ViewGroup) {
            ((ViewGroup) host).addView(pagesView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            ((ViewGroup) findViewById(android.R.id.content)).addView(pagesView, new FrameLayout.LayoutParams(
                    dm.widthPixels * screenWidthRatio / 100, dm.heightPixels * screenHeightRatio / 100,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        handler.post(() -> {
            WellSign.FileOpenedCallBack opened = WellSign.getHQFileOpenedCallBack();
            if (opened != null) {
                opened.onFileOpened();
            }
            if (callBack != null) {
                callBack.setFlieName(name, pageCount);
            }
        });
    }

    private TextView line(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    private int getHQPageCount() {
        return pages == null ? 0 : pages.getChildCount() - 1;
    }

    public void closeHQFile() {
        if (pagesView != null && pagesView.getParent() != null) {
            ((ViewGroup) pagesView.getParent()).removeView(pagesView);
        }
        pagesView = null;
        pages = null;
        header = null;
        filePath = null;
        currentPage = 0;
    }

    private void setMode(Mode mode) {
        if (header != null) {
            header.setText(title + mode.label);
        }
    }

    /** The file is written back unchanged to its own path; signOut follows on the main looper. */
    public void saveHQFile() {
        final String path = filePath;
        setMode(Mode.VIEW);
        handler.post(() -> {
            if (callBack != null) {
                if (path != null && new File(path).isFile()) {
                    callBack.signOut(0, path);
                } else {
                    callBack.signOut(-1, "没有打开的文件");
                }
            }
        });
    }

    public void enterHQScrawlMode() {
        setMode(Mode.SCRAWL);
    }

    public void exitHQScrawlMode() {
        setMode(Mode.VIEW);
    }

    public void enterHQEraserMode() {
        setMode(Mode.ERASER);
    }

    /** No strokes are drawn in the stand-in, so the page has none to clear. */
    public void clearHQCurrentPageScrawl() {
    }

    /** 0-based. */
    public int getHQCurrentPage() {
        return currentPage;
    }

    public void jumpToHQPDFPage(int page) {
        if (page < 0 || page >= getHQPageCount()) {
            return;
        }
        currentPage = page;
        pagesView.scrollTo(0, pages.getChildAt(page + 1).getTop());
        if (callBack != null) {
            callBack.notifyChangePage(page, "jump");
        }
    }

    @Override
    public void onBackPressed() {
        closeHQFile();
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        releaseCameraFunction();
        super.onDestroy();
    }
}
