/*
 * Binds the detail activity's fields to its views: the constructor looks up each id in the given
 * root view and stores it in the matching field, and unbind sets those fields back to null.
 * Construct it once and call unbind at most once, because a second unbind throws. Only the view
 * fields are touched; the adapter, ids and view model are left alone.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class MyReceiveTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private MyReceiveTaskDetailActivity target;

  @UiThread
  public MyReceiveTaskDetailActivity_ViewBinding(MyReceiveTaskDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReceiveTaskDetailActivity_ViewBinding(MyReceiveTaskDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into the error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_child_name = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tv_child_name'", TextView.class);
    target.tv_responsibility = Utils.findRequiredViewAsType(source, R.id.tv_responsibility, "field 'tv_responsibility'", TextView.class);
    target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_req = Utils.findRequiredViewAsType(source, R.id.tv_req, "field 'tv_req'", TextView.class);
    target.tv_req_content = Utils.findRequiredViewAsType(source, R.id.tv_req_content, "field 'tv_req_content'", TextView.class);
    target.tv_check_content = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tv_check_content'", TextView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tv_report_type = Utils.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tv_report_type'", TextView.class);
    target.tv_date_content = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tv_date_content'", TextView.class);
    target.tv_claim = Utils.findRequiredViewAsType(source, R.id.tv_claim, "field 'tv_claim'", TextView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.tv_fj_xf = Utils.findRequiredViewAsType(source, R.id.tv_fj_xf, "field 'tv_fj_xf'", TextView.class);
    target.tv_zj_xf = Utils.findRequiredViewAsType(source, R.id.tv_zj_xf, "field 'tv_zj_xf'", TextView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.tv_zb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'tv_zb'", TextView.class);
    target.tv_zb_content = Utils.findRequiredViewAsType(source, R.id.tv_zb_content, "field 'tv_zb_content'", TextView.class);
    target.tv_qt = Utils.findRequiredViewAsType(source, R.id.tv_qt, "field 'tv_qt'", TextView.class);
    target.tv_qt_content = Utils.findRequiredViewAsType(source, R.id.tv_qt_content, "field 'tv_qt_content'", TextView.class);
    target.tv_Enclosure = Utils.findRequiredViewAsType(source, R.id.tv_Enclosure, "field 'tv_Enclosure'", TextView.class);
    target.rc_Enclosure = Utils.findRequiredViewAsType(source, R.id.rc_Enclosure, "field 'rc_Enclosure'", RecyclerView.class);
  }

  /**
   * Clears the target first, so a second call fails the null check instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyReceiveTaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the activity from keeping its views after unbinding.
    target.iv_back = null;
    target.tv_child_name = null;
    target.tv_responsibility = null;
    target.tv_dept = null;
    target.tv_person = null;
    target.tv_req = null;
    target.tv_req_content = null;
    target.tv_check_content = null;
    target.tv_check = null;
    target.tv_report_type = null;
    target.tv_date_content = null;
    target.tv_claim = null;
    target.ll_btn = null;
    target.tv_fj_xf = null;
    target.tv_zj_xf = null;
    target.tv_toolbar_title = null;
    target.tv_zb = null;
    target.tv_zb_content = null;
    target.tv_qt = null;
    target.tv_qt_content = null;
    target.tv_Enclosure = null;
    target.rc_Enclosure = null;
  }
}
