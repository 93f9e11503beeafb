/*
 * Binds and releases the view fields of TempSendTaskActivity. Each constructor looks up every
 * annotated view by id inside the source view, which defaults to the window's decor view, and
 * assigns it to the matching field. unbind clears the target reference and nulls each field, and
 * calling unbind a second time throws.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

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

public class TempSendTaskActivity_ViewBinding implements Unbinder {
  private TempSendTaskActivity target;

  @UiThread
  public TempSendTaskActivity_ViewBinding(TempSendTaskActivity target) {
    // Uses the whole window hierarchy as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempSendTaskActivity_ViewBinding(TempSendTaskActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view has another type. The quoted field name
    // is used in that error message.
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
    TempSendTaskActivity target = this.target;
    // The target is nulled first, so this check makes a repeated unbind fail instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
