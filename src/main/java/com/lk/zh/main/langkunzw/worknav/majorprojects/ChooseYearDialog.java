/*
 * Bottom-docked picker dialog with the same behaviour as ChooseTimeDialog. It shows the caller's
 * string list on a LoopView wheel and returns the chosen text and its position to
 * DialogCallBackListener. setmList must come before show(index), which seeds the reported value
 * from mList.get(index) and then calls super.show(). That call runs onCreate on first use, binding
 * the views before the list is loaded into the wheel. Confirm dismisses and reports the current
 * selection; cancel dismisses without reporting.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lk.zh.main.langkunzw.R;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;

public class ChooseYearDialog extends Dialog {
     Window window;
     LoopView lp_view;
     TextView tv_cancel;
     TextView tv_true;
     String mNowYear;
     int  mIndex=0;
     protected DialogCallBackListener mDialogCallBackListener;

     ArrayList<String> mList;

     int  width,height;

    /**
     * Uses the customDialog style but is private, so callers go through the sized constructor with
     * the default theme instead.
     */
    private ChooseYearDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
    }

    /**
     * The sizes are kept in fields and applied only in onCreate, after the content view exists.
     */
    public ChooseYearDialog(@NonNull Context context,int width,int height) {
      super(context);
        this.width=width;
        this.height=height;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cheoose_year);
        onWeight();
        // Outside taps are ignored, so the dialog closes only through the buttons.
        setCanceledOnTouchOutside(false);
        windowDeploy(width, height, 0);

    }


    public void onWeight(){

        tv_cancel= (TextView) findViewById(R.id.tv_cancel);
        tv_true= (TextView) findViewById(R.id.tv_true);
        lp_view= (LoopView) findViewById(R.id.lp_view);

        //选中默认位置
        lp_view.setInitPosition(0);
        //滑动选中事件
        lp_view.setListener(index -> {
            mNowYear = mList.get(index);
            mIndex=index;
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (mDialogCallBackListener!=null){
                   mDialogCallBackListener.onBackYear(mNowYear,mIndex);
                }
            }
        });
    }

    public void setmList(ArrayList<String> mList) {
        this.mList = mList;
    }

    /**
     * Seeds mNowYear and mIndex before display, so confirming without scrolling returns the
     * starting item; index must lie within mList.
     */
    public void show(int index) {
        mNowYear=mList.get(index);
        mIndex=index;
        // The first super.show() calls onCreate, which assigns lp_view, so the items below are set
        // after the wheel exists.
        super.show();
        if (mList.size()>0){
            lp_view.setItems(mList);
            lp_view.setInitPosition(index);
        }

    }

    public interface DialogCallBackListener{
        void onBackYear(String text,int index);

    }

    public void setDialogCallBackListener(DialogCallBackListener mDialogCallBackListener){
        this.mDialogCallBackListener=mDialogCallBackListener;
    }

    /**
     * x and y go straight into LayoutParams width and height. A resAnim of 0 skips the animation
     * call, and gravity BOTTOM places the window at the bottom of the screen.
     */
    public void windowDeploy(int x, int y, int resAnim) {
        window = getWindow(); // 得到对话框窗口
        if (resAnim != 0) {
            window.setWindowAnimations(resAnim); // 设置窗口弹出动画
        }
        window.setBackgroundDrawableResource(android.R.color.transparent); // 设置对话框背景为透明
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = x;
        wl.height = y;

        //设置显示位置
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }
}
