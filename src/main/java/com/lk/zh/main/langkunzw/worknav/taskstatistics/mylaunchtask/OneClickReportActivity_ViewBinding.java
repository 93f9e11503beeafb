/*
 * Wires the activity's @BindView fields to views in its layout and clears them again. Each field
 * is looked up by id in the source view with its expected type, and unbind nulls every field and
 * can run only once.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.mylaunchtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class OneClickReportActivity_ViewBinding implements Unbinder {
  private OneClickReportActivity target;

  @UiThread
  public OneClickReportActivity_ViewBinding(OneClickReportActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneClickReportActivity_ViewBinding(OneClickReportActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_progress = Utils.findRequiredViewAsType(source, R.id.et_progress, "field 'et_progress'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_problem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'et_problem'", EditText.class);
    target.tv_add_file = Utils.findRequiredViewAsType(source, R.id.tv_add_file, "field 'tv_add_file'", TextView.class);
    target.rv_add_img = Utils.findRequiredViewAsType(source, R.id.rv_add_img, "field 'rv_add_img'", RecyclerView.class);
    target.rv_fj = Utils.findRequiredViewAsType(source, R.id.rv_fj, "field 'rv_fj'", RecyclerView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.tv_file_list = Utils.findRequiredViewAsType(source, R.id.tv_file_list, "field 'tv_file_list'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneClickReportActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks these bindings as released before the fields are nulled.
    this.target = null;

    target.iv_back = null;
    target.et_progress = null;
    target.et_content = null;
    target.et_problem = null;
    target.tv_add_file = null;
    target.rv_add_img = null;
    target.rv_fj = null;
    target.tv_report = null;
    target.tv_file_list = null;
  }
}
