/*
 * Click listener bound to one image URL; on click it passes the clicked view and that URL to the
 * ImageOnClickListener given at construction, and does nothing when that listener is null.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.helper;

import android.view.View;

/**<p>
 * 重点项目的项目情况图片点击事件
 * </p>
 */
public class ImageItemOnClick implements View.OnClickListener {
    private String url;
    private ImageOnClickListener mImageOnClickListener;

    public ImageItemOnClick(String url, ImageOnClickListener mImageOnClickListener) {
        this.url = url;
        this.mImageOnClickListener = mImageOnClickListener;
    }

    public interface  ImageOnClickListener {
        void onClick(View view, String url);
    }

    @Override
    public void onClick(View v) {
        if (mImageOnClickListener!=null){
            mImageOnClickListener.onClick(v,url);
        }
    }
}
