/*
 * Connects the report detail screen's views to the fields of a ReportDetailActivity, and later
 * disconnects them. Each field is filled with a lookup by resource id under one root view. The
 * one-argument constructor uses the window's decor view as that root, and the two-argument
 * constructor accepts any root. unbind clears every field and the stored target, so it is valid
 * only once for each binding.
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

/**
 * Keeps the bound activity in target so that unbind can reach its fields and can detect a second
 * call.
 */
public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    // Using the decor view as the root finds ids anywhere in the activity's window layout, so the
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    // target is stored before the lookups, so unbind can later clear the same activity's fields.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source, and
    // the message names the field from the description string. It also fails when the view cannot
    // be cast to the given class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_parent_name = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tv_parent_name'", TextView.class);
    target.tv_child_name = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tv_child_name'", TextView.class);
    target.tv_responsibility = Utils.findRequiredViewAsType(source, R.id.tv_responsibility, "field 'tv_responsibility'", TextView.class);
    target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_req_content = Utils.findRequiredViewAsType(source, R.id.tv_req_content, "field 'tv_req_content'", TextView.class);
    target.tv_req = Utils.findRequiredViewAsType(source, R.id.tv_req, "field 'tv_req'", TextView.class);
    target.tv_check_content = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tv_check_content'", TextView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    // line8 and line7 are looked up without a type, so any View subclass in the layout satisfies
    // them.
    target.line8 = Utils.findRequiredView(source, R.id.line8, "field 'line8'");
    target.tv_report_type = Utils.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tv_report_type'", TextView.class);
    target.tv_date_content = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tv_date_content'", TextView.class);
    target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    target.tv_not_report = Utils.findRequiredViewAsType(source, R.id.tv_not_report, "field 'tv_not_report'", TextView.class);
    target.tv_zb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'tv_zb'", TextView.class);
    target.tv_zb_content = Utils.findRequiredViewAsType(source, R.id.tv_zb_content, "field 'tv_zb_content'", TextView.class);
    target.tv_qt_content = Utils.findRequiredViewAsType(source, R.id.tv_qt_content, "field 'tv_qt_content'", TextView.class);
    target.tv_qt = Utils.findRequiredViewAsType(source, R.id.tv_qt, "field 'tv_qt'", TextView.class);
    // The layout must hold a support-library RecyclerView under this id, or the typed lookup
    // fails.
    target.rc_Enclosure = Utils.findRequiredViewAsType(source, R.id.rc_Enclosure, "field 'rc_Enclosure'", RecyclerView.class);
    target.tv_enclosure = Utils.findRequiredViewAsType(source, R.id.tv_enclosure, "field 'tv_enclosure'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailActivity target = this.target;
    // A second call to unbind throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity even if
    // a later step fails.
    this.target = null;

    // Nulling each field releases the views while the activity object may still be referenced. Any
    // use of these fields after unbind sees null.
    target.iv_back = null;
    target.tv_parent_name = null;
    target.tv_child_name = null;
    target.tv_responsibility = null;
    target.tv_dept = null;
    target.tv_person = null;
    target.tv_req_content = null;
    target.tv_req = null;
    target.tv_check_content = null;
    target.tv_check = null;
    target.line8 = null;
    target.tv_report_type = null;
    target.tv_date_content = null;
    target.tv_receive = null;
    target.tv_not_report = null;
    target.tv_zb = null;
    target.tv_zb_content = null;
    target.tv_qt_content = null;
    target.tv_qt = null;
    target.rc_Enclosure = null;
    target.tv_enclosure = null;
    target.tv_remind = null;
    target.line7 = null;
  }
}
