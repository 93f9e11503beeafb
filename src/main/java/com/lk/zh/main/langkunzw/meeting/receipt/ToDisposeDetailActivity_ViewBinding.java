/*
 * Connects each view field of ToDisposeDetailActivity to its view by id and clears those fields
 * again on unbind. ButterKnife.bind(this) in the activity creates this binder, and setUnbinder
 * stores it so unbind can be called later.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class ToDisposeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private ToDisposeDetailActivity target;

  @UiThread
  public ToDisposeDetailActivity_ViewBinding(ToDisposeDetailActivity target) {
    // Searches from the window's decor view, so every id must be in the layout set as the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToDisposeDetailActivity_ViewBinding(ToDisposeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type, so layout and fields must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_meet_theme = Utils.findRequiredViewAsType(source, R.id.tv_meet_theme, "field 'tv_meet_theme'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_originator = Utils.findRequiredViewAsType(source, R.id.tv_originator, "field 'tv_originator'", TextView.class);
    target.tv_meet_time = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'tv_meet_time'", TextView.class);
    target.tv_meet_place = Utils.findRequiredViewAsType(source, R.id.tv_meet_place, "field 'tv_meet_place'", TextView.class);
    target.tv_media = Utils.findRequiredViewAsType(source, R.id.tv_media, "field 'tv_media'", TextView.class);
    target.tv_meet_content = Utils.findRequiredViewAsType(source, R.id.tv_meet_content, "field 'tv_meet_content'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tv_attend = Utils.findRequiredViewAsType(source, R.id.tv_attend, "field 'tv_attend'", TextView.class);
    target.tv_not_attend = Utils.findRequiredViewAsType(source, R.id.tv_not_attend, "field 'tv_not_attend'", TextView.class);
    target.tv_meet_chuxi = Utils.findRequiredViewAsType(source, R.id.tv_meet_chuxi, "field 'tv_meet_chuxi'", TextView.class);
    target.tv_meet_liexi = Utils.findRequiredViewAsType(source, R.id.tv_meet_liexi, "field 'tv_meet_liexi'", TextView.class);
    target.tv_meet_position = Utils.findRequiredViewAsType(source, R.id.tv_meet_position, "field 'tv_meet_position'", TextView.class);
    target.tv_chuxi = Utils.findRequiredViewAsType(source, R.id.tv_chuxi, "field 'tv_chuxi'", TextView.class);
    target.tv_liexi = Utils.findRequiredViewAsType(source, R.id.tv_liexi, "field 'tv_liexi'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_reason_content = Utils.findRequiredViewAsType(source, R.id.tv_reason_content, "field 'tv_reason_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToDisposeDetailActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before nulling its fields, so later lookups through this binder
    // cannot reach the activity or its views.
    this.target = null;

    target.toolbar = null;
    target.tv_meet_theme = null;
    target.tv_data = null;
    target.tv_start_time = null;
    target.tv_originator = null;
    target.tv_meet_time = null;
    target.tv_meet_place = null;
    target.tv_media = null;
    target.tv_meet_content = null;
    target.linearLayout = null;
    target.tv_attend = null;
    target.tv_not_attend = null;
    target.tv_meet_chuxi = null;
    target.tv_meet_liexi = null;
    target.tv_meet_position = null;
    target.tv_chuxi = null;
    target.tv_liexi = null;
    target.tv_content = null;
    target.tv_reason = null;
    target.tv_reason_content = null;
  }
}
