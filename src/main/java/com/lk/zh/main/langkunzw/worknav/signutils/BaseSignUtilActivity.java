/*
 * Sets up the signing SDK's viewer screen that the sign activities share. initParam gives both the
 * comment brush and the sign brush black ink at gear 1, and shortens the signing area's height so
 * 120dp of screen stays free. customDialog shows a download dialog, and subclasses drive its
 * CircleProgressBar while a file downloads. progressBar is only assigned inside the dialog's view
 * callback, so customDialog has to be shown before any progress is reported.
 */
package com.lk.zh.main.langkunzw.worknav.signutils;

import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.v2.CustomDialog;
import com.lk.zh.main.langkunzw.R;
import com.nj.wellsign.young.wellsignsdk.entrance.BrushOptions;
import com.nj.wellsign.young.wellsignsdk.write.SignViewActivity;

import java.io.File;

public abstract class BaseSignUtilActivity extends SignViewActivity {
    public CustomDialog customDialog;
    /**
     * Stays null until customDialog inflates the dialog layout. Subclasses update it from their
     * download progress callbacks.
     */
    public CircleProgressBar progressBar;

    @Override
    public void initParam() {
        //获取设备可用屏幕高度
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        double availableHeight = outSize.y;

        brushOptions = new BrushOptions();
        //设置笔迹默认颜色
        brushOptions.setCommentBrushDefaultColor(BrushOptions.BrushColor.BlACK);
        //设置默认笔迹档位
        brushOptions.setCommentBrushGear(1);
        //设置默认笔迹颜色
        brushOptions.setSignBrushDefaultColor(BrushOptions.BrushColor.BlACK);
        //设置默认笔迹档位
        brushOptions.setSignBrushGear(1);
        userSelfSet = true;
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            // This is the percentage of screen height left after reserving 120dp, truncated to an
            // int. For example, a 1920px height with 120dp = 360px gives (1560/1920)*100 = 81. Any
            // orientation other than landscape or portrait leaves both ratios unchanged.
            screenHeightRatio = (int) (((availableHeight - SizeUtils.dp2px(120)) / availableHeight) * 100);
            screenWidthRatio = 100;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            screenHeightRatio = (int) (((availableHeight - SizeUtils.dp2px(120)) / availableHeight) * 100);
            screenWidthRatio = 100;
        }
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void releaseCameraFunction() {
        //暂未使用
    }

    @Override
    public void getCameraFunction() {
        //暂未使用
    }
    public void customDialog() {
        customDialog = CustomDialog.show(this, R.layout.down_load_item, (dialog, v) -> {
            progressBar = (CircleProgressBar) v.findViewById(R.id.circleProgressBar);
        });
    }

    //一键删除签章文件
    @Override
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Only an existing regular file is removed. A directory or a missing path returns false
        // and nothing is touched.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

}
