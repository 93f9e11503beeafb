/*
 * A dialog anchored to the bottom of the screen, with a LoopView wheel for picking one string from
 * a list the caller supplies. The choice is reported through DialogCallBackListener. The caller
 * must call setmList before show(index), because show reads mList.get(index) at once. Then
 * super.show() triggers onCreate the first time, which finds lp_view before items are set on it.
 * Scrolling the wheel updates mNowYear and mIndex; confirm dismisses the dialog and passes them to
 * the listener, while cancel only dismisses.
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

import com.lk.zh.main.langkunzw.R;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;

public class ChooseTimeDialog extends Dialog {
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
     * Applies the customDialog style; since it is private, outside code uses the sized
     * constructor, which takes the default dialog theme.
     */
    private ChooseTimeDialog(Context context) {
        super(context, R.style.customDialog);
    }

    /**
     * width and height are only stored here and are applied in onCreate through windowDeploy as
     * raw LayoutParams values.
     */
    public ChooseTimeDialog(Context context,int width,int height) {
       super(context);
        this.width=width;
        this.height=height;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cheoose_year);
        onWeight();
        // Taps outside the window do not close the dialog; only the two buttons do so through
        // dismiss().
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
                // The listener is called after dismiss() with the values last set by show or by
                // scrolling.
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
     * index must be a valid position in mList. For example, show(2) on ["2019","2020","2021"]
     * preselects "2021", and confirming without scrolling reports ("2021", 2).
     */
    public void show(int index) {
        mNowYear=mList.get(index);
        mIndex=index;
        // super.show() runs onCreate on first display, so lp_view is assigned only from this line
        // on.
        super.show();
        if (mList.size()>0){
            lp_view.setItems(mList);
            lp_view.setInitPosition(index);
        }

    }

    public interface DialogCallBackListener{
        void onBackYear(String year,int index);

    }

    public void setDialogCallBackListener(DialogCallBackListener mDialogCallBackListener){
        this.mDialogCallBackListener=mDialogCallBackListener;
    }

    /**
     * resAnim 0 keeps the default animation, and onCreate always passes 0. The transparent
     * background lets the layout's own drawing show, and BOTTOM gravity docks the window to the
     * screen's lower edge.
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
