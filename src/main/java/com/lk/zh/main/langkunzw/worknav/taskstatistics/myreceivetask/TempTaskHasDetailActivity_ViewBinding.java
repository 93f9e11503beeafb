/*
 * Finds each view bound with @BindView in TempTaskHasDetailActivity under a source view and
 * assigns it to the matching activity field. unbind then clears those fields. One instance serves
 * one binding: the constructor fills the fields, and unbind may run only once.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TempTaskHasDetailActivity_ViewBinding implements Unbinder {
  private TempTaskHasDetailActivity target;

  @UiThread
  public TempTaskHasDetailActivity_ViewBinding(TempTaskHasDetailActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempTaskHasDetailActivity_ViewBinding(TempTaskHasDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_task_title = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_task_title'", TextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    target.tv_task_detail = Utils.findRequiredViewAsType(source, R.id.tv_task_detail, "field 'tv_task_detail'", TextView.class);
    target.tv_task_report = Utils.findRequiredViewAsType(source, R.id.tv_task_report, "field 'tv_task_report'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_xf = Utils.findRequiredViewAsType(source, R.id.tv_xf, "field 'tv_xf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempTaskHasDetailActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated unbind call trips the guard above.
    this.target = null;

    target.iv_back = null;
    target.tv_task_title = null;
    target.tv_from = null;
    target.tv_dept = null;
    target.tv_task_detail = null;
    target.tv_task_report = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tv_xf = null;
  }
}
