/*
 * Links DispatchDetailActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view; the two-argument one takes
 * any root view. Each lookup fails immediately if a required id is missing or has the wrong view
 * type. unbind nulls every bound field and works only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class DispatchDetailActivity_ViewBinding implements Unbinder {
  private DispatchDetailActivity target;

  @UiThread
  public DispatchDetailActivity_ViewBinding(DispatchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchDetailActivity_ViewBinding(DispatchDetailActivity target, View source) {
    this.target = target;

    // All eight fields must resolve here; the activity's initView and initEvent use them right
    // after binding.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mtTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mtTvContent'", EditText.class);
    target.mtvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'mtvPersonCount'", TextView.class);
    target.mRcSelectPerson = Utils.findRequiredViewAsType(source, R.id.rc_select_person, "field 'mRcSelectPerson'", RecyclerView.class);
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'mTvLeader'", TextView.class);
    target.mTvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'mTvIssue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mIvBack = null;
    target.mtTvContent = null;
    target.mtvPersonCount = null;
    target.mRcSelectPerson = null;
    target.mLlSelect = null;
    target.mTvTime = null;
    target.mTvLeader = null;
    target.mTvIssue = null;
  }
}
