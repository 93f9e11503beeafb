/*
 * Binds the eleven view fields of AddTaskReportActivity to views found by id, and clears them
 * again in unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument form searches any root it is given. findRequiredViewAsType fails if an id is absent
 * or its view has the wrong type, and the error names the quoted field. unbind clears target
 * first, so a second call throws IllegalStateException instead of nulling the fields twice.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.taskreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class AddTaskReportActivity_ViewBinding implements Unbinder {
  private AddTaskReportActivity target;

  @UiThread
  public AddTaskReportActivity_ViewBinding(AddTaskReportActivity target) {
    // Uses the whole window as the search root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaskReportActivity_ViewBinding(AddTaskReportActivity target, View source) {
    this.target = target;

    // Each lookup both finds and casts the view; the description string only labels the field in
    // the failure message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_child_name = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tv_child_name'", TextView.class);
    target.progress_bar_h = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'progress_bar_h'", ProgressBar.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tv_pro'", TextView.class);
    target.et_pro = Utils.findRequiredViewAsType(source, R.id.et_pro, "field 'et_pro'", EditText.class);
    target.tv_jd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tv_jd'", TextView.class);
    target.et_report_problem = Utils.findRequiredViewAsType(source, R.id.et_report_problem, "field 'et_report_problem'", EditText.class);
    target.et_problem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'et_problem'", EditText.class);
    target.iv_add_pic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'iv_add_pic'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTaskReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields marks this binding as used up for the check above.
    this.target = null;

    target.iv_back = null;
    target.tv_child_name = null;
    target.progress_bar_h = null;
    target.tv_pro = null;
    target.et_pro = null;
    target.tv_jd = null;
    target.et_report_problem = null;
    target.et_problem = null;
    target.iv_add_pic = null;
    target.recyclerView = null;
    target.tv_commit = null;
  }
}
