/*
 * Splash screen that waits timer milliseconds and then opens MainActivity2 if the cached HTTP
 * token, meet role and role type are all non-empty, or AppLoginActivity otherwise, finishing
 * itself either way. The delayed task is posted in onResume and removed in onPause, so leaving the
 * screen cancels it and coming back restarts the full delay.
 */
package com.lk.zh.main.langkunzw;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.blankj.utilcode.util.StringUtils;
import com.igexin.sdk.PushManager;
import com.lk.zh.main.langkunzw.httputils.TokenCache;
import com.lk.zh.main.langkunzw.login.AppLoginActivity;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.mian.MainActivity2;

/**
 * 启动页面
 */
public class WelcomeActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds passed to postDelayed.
     */
    long timer = 1000;
    private final Handler handler = new Handler();
    private Runnable startTask;

    public static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every launch, before the push SDK is initialised and before any navigation.
        Const.isLoginYunXin = false;
        //初始化个推
        PushManager.getInstance().initialize(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        // Requires all three cached values to be present; if any one is empty, the login screen
        // opens.
        startTask = () -> {
            if (!TextUtils.isEmpty(TokenCache.getHttpToken()) && !StringUtils.isEmpty(TokenCache.getMeetRole()) && !StringUtils.isEmpty(TokenCache.getROLE_TYPE())) {
                startActivity(new Intent(this, MainActivity2.class));
            } else {
                startActivity(new Intent(this, AppLoginActivity.class));
            }
            finish();
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing the task first keeps repeated onResume calls from queueing it twice.
        handler.removeCallbacks(startTask);
        handler.postDelayed(startTask, timer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(startTask);
    }
}
