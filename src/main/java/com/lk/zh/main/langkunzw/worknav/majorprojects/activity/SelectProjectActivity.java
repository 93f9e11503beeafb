/*
 * Search-entry screen that returns the typed text to its caller. When the keyboard's search action
 * fires, the keyboard is hidden and the text is sent back under the "message" extra with result
 * code 170 before the screen finishes; the cancel button finishes without setting a result.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.lk.zh.main.langkunzw.R;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;

/**
 * 选择项目
 */
public class SelectProjectActivity extends MeetBaseActivity {

    @BindView(R.id.et_select)
    EditText et_select;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;


    /**
     * Fetched lazily on the first search action and reused afterwards.
     */
    InputMethodManager imm;


    @Override
    protected int intiLayout() {
        return R.layout.activity_select_project;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)//状态栏颜色
                .statusBarDarkFont(true)//状态栏字体暗色
                .init();  //必须调用方可沉浸式
        // Comes after the ImmersionBar setup but before any use of et_select or tv_cancel.
        setUnbinder(ButterKnife.bind(this));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        et_select.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    if (imm == null) {
                        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    }
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent intent = new Intent();
                    // The text goes back as typed, with no trimming, so an empty field returns an
                    // empty string.
                    intent.putExtra("message", v.getText().toString());
                    setResult(170, intent);
                    finish();
                    return true;
                }


                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }
}
