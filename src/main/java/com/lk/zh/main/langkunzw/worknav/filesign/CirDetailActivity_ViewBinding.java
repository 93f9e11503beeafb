/*
 * Connects CirDetailActivity's view fields to the views in its layout and later disconnects them.
 * The constructor looks up each id under a root view and assigns the typed result to the matching
 * field. unbind nulls the same fields so the activity no longer holds its views. Each instance
 * binds one target and can be unbound once.
 */
package com.lk.zh.main.langkunzw.worknav.filesign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class CirDetailActivity_ViewBinding implements Unbinder {
  private CirDetailActivity target;

  @UiThread
  public CirDetailActivity_ViewBinding(CirDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CirDetailActivity_ViewBinding(CirDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name appears in that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_wh_content = Utils.findRequiredViewAsType(source, R.id.tv_wh_content, "field 'tv_wh_content'", TextView.class);
    target.tv_data_content = Utils.findRequiredViewAsType(source, R.id.tv_data_content, "field 'tv_data_content'", TextView.class);
    target.tv_deal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tv_deal'", TextView.class);
    target.tv_deal_time = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tv_deal_time'", TextView.class);
    target.tv_wh_content_f = Utils.findRequiredViewAsType(source, R.id.tv_wh_content_f, "field 'tv_wh_content_f'", TextView.class);
    target.tv_data_content_f = Utils.findRequiredViewAsType(source, R.id.tv_data_content_f, "field 'tv_data_content_f'", TextView.class);
    target.rc_lz = Utils.findRequiredViewAsType(source, R.id.rc_lz, "field 'rc_lz'", RecyclerView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CirDetailActivity target = this.target;
    // A second call to unbind ends here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_wh_content = null;
    target.tv_data_content = null;
    target.tv_deal = null;
    target.tv_deal_time = null;
    target.tv_wh_content_f = null;
    target.tv_data_content_f = null;
    target.rc_lz = null;
    target.tv_sign = null;
  }
}
