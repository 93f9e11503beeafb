/*
 * Binds each @BindView field of YearDirectActivity to its view by id, and clears them again on
 * unbind. ButterKnife.bind(this) in initView builds this binder from the window's decor view and
 * hands it to setUnbinder.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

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

/**
 * Holds the activity until unbind, so the view fields are only valid between bind and unbind.
 */
public class YearDirectActivity_ViewBinding implements Unbinder {
  private YearDirectActivity target;

  @UiThread
  public YearDirectActivity_ViewBinding(YearDirectActivity target) {
    // With no root view given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearDirectActivity_ViewBinding(YearDirectActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws at bind time and
    // names the field in the message.
    target.tv_parent_name = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tv_parent_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_leader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tv_leader'", TextView.class);
    target.tv_dept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.et_requirement = Utils.findRequiredViewAsType(source, R.id.et_requirement, "field 'et_requirement'", EditText.class);
    target.et_standard = Utils.findRequiredViewAsType(source, R.id.et_standard, "field 'et_standard'", EditText.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.ll_reportType = Utils.findRequiredViewAsType(source, R.id.ll_reportType, "field 'll_reportType'", LinearLayout.class);
    target.ll_parent_task = Utils.findRequiredViewAsType(source, R.id.ll_parent_task, "field 'll_parent_task'", LinearLayout.class);
    target.btn_one = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btn_one'", RadioButton.class);
    target.btn_week = Utils.findRequiredViewAsType(source, R.id.btn_week, "field 'btn_week'", RadioButton.class);
    target.ll_yq = Utils.findRequiredViewAsType(source, R.id.ll_yq, "field 'll_yq'", LinearLayout.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    target.ll_qt = Utils.findRequiredViewAsType(source, R.id.ll_qt, "field 'll_qt'", LinearLayout.class);
    target.tv_qt_content = Utils.findRequiredViewAsType(source, R.id.tv_qt_content, "field 'tv_qt_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearDirectActivity target = this.target;
    // A second unbind throws rather than passing silently, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first means the binder no longer holds it.
    this.target = null;

    // Nulling every field lets the views be freed, and any use after unbind fails with a
    // NullPointerException.
    target.tv_parent_name = null;
    target.tv_name = null;
    target.tv_leader = null;
    target.tv_dept = null;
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
    target.ll_yq = null;
    target.ll_bz = null;
    target.ll_qt = null;
    target.tv_qt_content = null;
  }
}
