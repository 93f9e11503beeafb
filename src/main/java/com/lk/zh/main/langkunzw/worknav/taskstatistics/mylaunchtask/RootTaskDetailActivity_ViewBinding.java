/*
 * Connects RootTaskDetailActivity's sixteen view fields to views found by resource id under one
 * root view, and clears them again in unbind. The one-argument constructor searches the activity's
 * window decor view, and the two-argument constructor accepts any root. unbind drops the stored
 * activity first and then nulls each field, so it is valid only once for each binding.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity so that unbind can reach its fields and can detect a repeated call.
 */
public class RootTaskDetailActivity_ViewBinding implements Unbinder {
  private RootTaskDetailActivity target;

  @UiThread
  public RootTaskDetailActivity_ViewBinding(RootTaskDetailActivity target) {
    // The decor view as root covers the whole window layout, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RootTaskDetailActivity_ViewBinding(RootTaskDetailActivity target, View source) {
    // target is stored before the lookups, so unbind later clears this same activity.
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the description string, when
    // its id is absent under source or the view has the wrong class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_parent_name = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tv_parent_name'", TextView.class);
    target.tv_child_name = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tv_child_name'", TextView.class);
    target.progress_bar_h = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'progress_bar_h'", ProgressBar.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tv_pro'", TextView.class);
    target.tv_responsibility = Utils.findRequiredViewAsType(source, R.id.tv_responsibility, "field 'tv_responsibility'", TextView.class);
    target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    target.tv_task_detail = Utils.findRequiredViewAsType(source, R.id.tv_task_detail, "field 'tv_task_detail'", TextView.class);
    target.tv_task_report = Utils.findRequiredViewAsType(source, R.id.tv_task_report, "field 'tv_task_report'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The layout must hold a SmartRefreshLayout under this id, since the activity registers its
    // refresh and load-more listeners on it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_zhuiban = Utils.findRequiredViewAsType(source, R.id.tv_zhuiban, "field 'tv_zhuiban'", TextView.class);
    target.tv_shangbao = Utils.findRequiredViewAsType(source, R.id.tv_shangbao, "field 'tv_shangbao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RootTaskDetailActivity target = this.target;
    // A second unbind throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the activity is null, and any handler that touches one would
    // hit a NullPointerException.
    target.iv_back = null;
    target.tv_parent_name = null;
    target.tv_child_name = null;
    target.progress_bar_h = null;
    target.tv_pro = null;
    target.tv_responsibility = null;
    target.tv_dept = null;
    target.tv_post = null;
    target.tv_task_detail = null;
    target.tv_task_report = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tv_withdraw = null;
    target.ll_bottom = null;
    target.tv_zhuiban = null;
    target.tv_shangbao = null;
  }
}
