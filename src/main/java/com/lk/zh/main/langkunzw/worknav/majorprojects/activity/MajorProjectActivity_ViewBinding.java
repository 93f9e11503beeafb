/*
 * Assigns MajorProjectActivity's four view fields from its layout by id and nulls them on unbind.
 * The one-argument constructor searches the activity window's decor view, and a missing or wrongly
 * typed view fails at once. unbind is single-use and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class MajorProjectActivity_ViewBinding implements Unbinder {
  private MajorProjectActivity target;

  @UiThread
  public MajorProjectActivity_ViewBinding(MajorProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MajorProjectActivity_ViewBinding(MajorProjectActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.vp_body = Utils.findRequiredViewAsType(source, R.id.vp_body, "field 'vp_body'", ViewPager.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.ll_choose_year_body = Utils.findRequiredViewAsType(source, R.id.ll_choose_year_body, "field 'll_choose_year_body'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call is caught by the check above.
    this.target = null;

    target.iv_back = null;
    target.vp_body = null;
    target.tv_year = null;
    target.ll_choose_year_body = null;
  }
}
