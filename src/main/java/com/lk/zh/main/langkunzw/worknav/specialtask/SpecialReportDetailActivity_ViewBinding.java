/*
 * Connects the views declared on SpecialReportDetailActivity to their layout ids and clears them
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root. Each lookup fails at once if the id is missing or the view has the
 * wrong type. unbind nulls the same thirteen fields and the stored target, so a second call
 * throws.
 */
package com.lk.zh.main.langkunzw.worknav.specialtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SpecialReportDetailActivity target;

  @UiThread
  public SpecialReportDetailActivity_ViewBinding(SpecialReportDetailActivity target) {
    // Uses the whole window's view tree as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialReportDetailActivity_ViewBinding(SpecialReportDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or not of the
    // requested type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_parent_name = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tv_parent_name'", TextView.class);
    target.tv_child_name = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tv_child_name'", TextView.class);
    target.progress_bar_h = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'progress_bar_h'", ProgressBar.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tv_pro'", TextView.class);
    target.tv_responsibility = Utils.findRequiredViewAsType(source, R.id.tv_responsibility, "field 'tv_responsibility'", TextView.class);
    target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    target.tv_task_detail = Utils.findRequiredViewAsType(source, R.id.tv_task_detail, "field 'tv_task_detail'", TextView.class);
    target.tv_task_report = Utils.findRequiredViewAsType(source, R.id.tv_task_report, "field 'tv_task_report'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialReportDetailActivity target = this.target;
    // Rejects a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer refers to the activity.
    this.target = null;

    // Drops each view reference that the activity was holding.
    target.iv_back = null;
    target.tv_parent_name = null;
    target.tv_child_name = null;
    target.progress_bar_h = null;
    target.tv_pro = null;
    target.tv_responsibility = null;
    target.tv_dept = null;
    target.tv_task_detail = null;
    target.tv_task_report = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tv_withdraw = null;
    target.tv_toolbar_title = null;
  }
}
