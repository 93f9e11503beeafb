/*
 * LiveData observer for a CollectResult that pairs each result with the list position given at
 * construction and forwards both to its listener.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.helper;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lk.zh.main.langkunzw.worknav.majorprojects.repository.CollectResult;

/**<p>
 * 关注结果的观察者
 * content：按列表位置把关注结果传递给监听
 * </p>
 */
public class MyObserve implements Observer<CollectResult> {

    //结果回调监听
    private OnObserverListener mOnObserverListener;
    //列表位置
    private  int position;

    /**
     * 关注结果回调
     */
    public interface OnObserverListener {
        void onCallBack(int position, CollectResult collectResult);
    }


    public MyObserve(int position, OnObserverListener mOnObserverListener) {
        this.mOnObserverListener = mOnObserverListener;
        this.position = position;
    }

    @Override
    public void onChanged(@Nullable CollectResult collectResult) {
        // With no listener the result is dropped; setOnObserverListener can attach or replace one
        // later. The result may be null, as @Nullable allows, and is forwarded unchanged.
        if (mOnObserverListener != null) {
            mOnObserverListener.onCallBack(position, collectResult);
        }
    }

    public void setOnObserverListener(OnObserverListener mOnObserverListener) {
        this.mOnObserverListener = mOnObserverListener;
    }
}
