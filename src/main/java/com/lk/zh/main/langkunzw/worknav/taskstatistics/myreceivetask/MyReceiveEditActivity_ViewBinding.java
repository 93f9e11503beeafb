/*
 * Connects the views of MyReceiveEditActivity's layout to the activity's fields. The constructor
 * looks up each view by its id under a root view, checks its type and assigns it to the matching
 * field. unbind() later sets all of those fields back to null. Each instance is meant to be bound
 * once and cleared once: a second unbind() throws instead of doing nothing.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class MyReceiveEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null here means the bindings have already been cleared, and
   * unbind() checks for that.
   */
  private MyReceiveEditActivity target;

  @UiThread
  public MyReceiveEditActivity_ViewBinding(MyReceiveEditActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's window can be
    // found by id; the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReceiveEditActivity_ViewBinding(MyReceiveEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing under source or the view has
    // another type; the quoted text names the field in that error message.
    target.tv_parent_name = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tv_parent_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_leader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tv_leader'", TextView.class);
    target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    target.tv_child_dept = Utils.findRequiredViewAsType(source, R.id.tv_child_dept, "field 'tv_child_dept'", TextView.class);
    // ll_child_dept, ll_reportType, ll_parent_task, ll_zb, ll_qt and ll_enclosure are bound as
    // LinearLayout, so each of those ids must be a LinearLayout in the layout or binding fails.
    target.ll_child_dept = Utils.findRequiredViewAsType(source, R.id.ll_child_dept, "field 'll_child_dept'", LinearLayout.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The layout holds two lists, recyclerView and rc_Enclosure, and both must be RecyclerView
    // instances.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.et_requirement = Utils.findRequiredViewAsType(source, R.id.et_requirement, "field 'et_requirement'", EditText.class);
    target.et_standard = Utils.findRequiredViewAsType(source, R.id.et_standard, "field 'et_standard'", EditText.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.ll_reportType = Utils.findRequiredViewAsType(source, R.id.ll_reportType, "field 'll_reportType'", LinearLayout.class);
    target.ll_parent_task = Utils.findRequiredViewAsType(source, R.id.ll_parent_task, "field 'll_parent_task'", LinearLayout.class);
    // btn_one and btn_week are bound separately from radioGroup, so the activity can read or set
    // each button directly.
    target.btn_one = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btn_one'", RadioButton.class);
    target.btn_week = Utils.findRequiredViewAsType(source, R.id.btn_week, "field 'btn_week'", RadioButton.class);
    target.ll_zb = Utils.findRequiredViewAsType(source, R.id.ll_zb, "field 'll_zb'", LinearLayout.class);
    target.tv_zb_content = Utils.findRequiredViewAsType(source, R.id.tv_zb_content, "field 'tv_zb_content'", TextView.class);
    target.ll_qt = Utils.findRequiredViewAsType(source, R.id.ll_qt, "field 'll_qt'", LinearLayout.class);
    target.tv_qt_content = Utils.findRequiredViewAsType(source, R.id.tv_qt_content, "field 'tv_qt_content'", TextView.class);
    target.ll_enclosure = Utils.findRequiredViewAsType(source, R.id.ll_enclosure, "field 'll_enclosure'", LinearLayout.class);
    target.rc_Enclosure = Utils.findRequiredViewAsType(source, R.id.rc_Enclosure, "field 'rc_Enclosure'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReceiveEditActivity target = this.target;
    // A second unbind() on the same instance throws IllegalStateException, which makes a double
    // cleanup visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind() sees null and stops at the check
    // above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no references to
    // these views after unbind.
    target.tv_parent_name = null;
    target.tv_name = null;
    target.tv_leader = null;
    target.tv_dept = null;
    target.tv_child_dept = null;
    target.ll_child_dept = null;
    target.tv_report = null;
    target.tv_date = null;
    target.radioGroup = null;
    target.recyclerView = null;
    target.iv_back = null;
    target.tv_person = null;
    target.et_requirement = null;
    target.et_standard = null;
    target.tv_commit = null;
    target.ll_reportType = null;
    target.ll_parent_task = null;
    target.btn_one = null;
    target.btn_week = null;
    target.ll_zb = null;
    target.tv_zb_content = null;
    target.ll_qt = null;
    target.tv_qt_content = null;
    target.ll_enclosure = null;
    target.rc_Enclosure = null;
  }
}
