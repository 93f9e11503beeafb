/*
 * Connects NewImageDetailActivity's annotated view fields to the views in its layout and later
 * releases them. The constructor searches a root view, by default the window's decor view, for
 * each ID. Utils.findRequiredViewAsType checks each view's type, and the view is stored in the
 * activity field of the same name. unbind sets those same fields and the stored target to null. A
 * second call to unbind throws, so an instance can be unbound only once.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

/**
 * Keeps the bound activity in target until unbind. ButterKnife.bind(activity) returns an instance
 * of this class as the Unbinder.
 */
public class NewImageDetailActivity_ViewBinding implements Unbinder {
  private NewImageDetailActivity target;

  @UiThread
  public NewImageDetailActivity_ViewBinding(NewImageDetailActivity target) {
    // Uses the decor view as the search root, so a view anywhere in the activity's window can be
    // found by its ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewImageDetailActivity_ViewBinding(NewImageDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has a different type, and the quoted
    // description names the field in the message. So a layout change that drops or retypes one of
    // these views fails at bind time rather than later.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_project_state = Utils.findRequiredViewAsType(source, R.id.tv_project_state, "field 'tv_project_state'", TextView.class);
    target.pg_project_progress = Utils.findRequiredViewAsType(source, R.id.pg_project_progress, "field 'pg_project_progress'", ProgressBar.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_report_data = Utils.findRequiredViewAsType(source, R.id.tv_report_data, "field 'tv_report_data'", TextView.class);
    target.tv_progress_state = Utils.findRequiredViewAsType(source, R.id.tv_progress_state, "field 'tv_progress_state'", TextView.class);
    target.tv_open_time = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);
    target.tv_not_open_info = Utils.findRequiredViewAsType(source, R.id.tv_not_open_info, "field 'tv_not_open_info'", TextView.class);
    target.tv_report_data2 = Utils.findRequiredViewAsType(source, R.id.tv_report_data2, "field 'tv_report_data2'", TextView.class);
    target.tv_invest_month = Utils.findRequiredViewAsType(source, R.id.tv_invest_month, "field 'tv_invest_month'", TextView.class);
    target.tv_invest_year_total = Utils.findRequiredViewAsType(source, R.id.tv_invest_year_total, "field 'tv_invest_year_total'", TextView.class);
    target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
    target.tv_progress_text = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tv_progress_text'", TextView.class);
    target.tv_plan_report = Utils.findRequiredViewAsType(source, R.id.tv_plan_report, "field 'tv_plan_report'", TextView.class);
    target.tv_year_investment = Utils.findRequiredViewAsType(source, R.id.tv_year_investment, "field 'tv_year_investment'", TextView.class);
    target.ll_body_other = Utils.findRequiredViewAsType(source, R.id.ll_body_other, "field 'll_body_other'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewImageDetailActivity target = this.target;
    // A null target means unbind has already run; this check makes a second unbind fail loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    // Setting each field to null drops the activity's references to its views. Code that touches
    // these fields after unbinding gets null.
    target.iv_back = null;
    target.tv_project_name = null;
    target.tv_project_state = null;
    target.pg_project_progress = null;
    target.tv_detail = null;
    target.tv_report_data = null;
    target.tv_progress_state = null;
    target.tv_open_time = null;
    target.tv_not_open_info = null;
    target.tv_report_data2 = null;
    target.tv_invest_month = null;
    target.tv_invest_year_total = null;
    target.ll_body = null;
    target.tv_progress_text = null;
    target.tv_plan_report = null;
    target.tv_year_investment = null;
    target.ll_body_other = null;
  }
}
