/*
 * Binds the fields of OrdinaryToDetailActivity to views looked up by id under a root view, and
 * later clears them. A constructor must run after the activity's layout is in place, because each
 * lookup is required and fails when an id is missing or the view has a different type. The binding
 * keeps the activity in `target` until `unbind` runs once. `unbind` then sets every bound field
 * back to null.
 */
package com.lk.zh.main.langkunzw.meeting.ordinary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class OrdinaryToDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null until `unbind`, and a null value marks the
   * bindings as cleared.
   */
  private OrdinaryToDetailActivity target;

  @UiThread
  public OrdinaryToDetailActivity_ViewBinding(OrdinaryToDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found under
    // it. The layout must already be set when this runs, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdinaryToDetailActivity_ViewBinding(OrdinaryToDetailActivity target, View source) {
    this.target = target;

    // Each required lookup searches `source` for the id and casts the view to the given class. The
    // quoted field name only appears in the error message when the view is absent or of the wrong
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_meet_theme = Utils.findRequiredViewAsType(source, R.id.tv_meet_theme, "field 'tv_meet_theme'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_originator = Utils.findRequiredViewAsType(source, R.id.tv_originator, "field 'tv_originator'", TextView.class);
    target.tv_meet_time = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'tv_meet_time'", TextView.class);
    target.tv_meet_place = Utils.findRequiredViewAsType(source, R.id.tv_meet_place, "field 'tv_meet_place'", TextView.class);
    target.tv_media = Utils.findRequiredViewAsType(source, R.id.tv_media, "field 'tv_media'", TextView.class);
    target.tv_meet_content = Utils.findRequiredViewAsType(source, R.id.tv_meet_content, "field 'tv_meet_content'", TextView.class);
    // `ll_operation` is the only field bound as a LinearLayout. The toolbar is a Toolbar and every
    // other field is a TextView.
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.tv_attend = Utils.findRequiredViewAsType(source, R.id.tv_attend, "field 'tv_attend'", TextView.class);
    target.tv_alternate = Utils.findRequiredViewAsType(source, R.id.tv_alternate, "field 'tv_alternate'", TextView.class);
    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    target.tv_meet_chuxi = Utils.findRequiredViewAsType(source, R.id.tv_meet_chuxi, "field 'tv_meet_chuxi'", TextView.class);
    target.tv_meet_liexi = Utils.findRequiredViewAsType(source, R.id.tv_meet_liexi, "field 'tv_meet_liexi'", TextView.class);
    target.tv_meet_position = Utils.findRequiredViewAsType(source, R.id.tv_meet_position, "field 'tv_meet_position'", TextView.class);
    target.tv_attend_v = Utils.findRequiredViewAsType(source, R.id.tv_attend_v, "field 'tv_attend_v'", TextView.class);
    target.tv_chuxi = Utils.findRequiredViewAsType(source, R.id.tv_chuxi, "field 'tv_chuxi'", TextView.class);
    target.tv_liexi = Utils.findRequiredViewAsType(source, R.id.tv_liexi, "field 'tv_liexi'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_reason_content = Utils.findRequiredViewAsType(source, R.id.tv_reason_content, "field 'tv_reason_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdinaryToDetailActivity target = this.target;
    // A second call finds `target` already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity even though the local copy is still used below.
    this.target = null;

    // Every field bound in the constructor is reset here. Code in the activity that runs after
    // `unbind` must not touch these views.
    target.toolbar = null;
    target.tv_meet_theme = null;
    target.tv_data = null;
    target.tv_start_time = null;
    target.tv_originator = null;
    target.tv_meet_time = null;
    target.tv_meet_place = null;
    target.tv_media = null;
    target.tv_meet_content = null;
    target.ll_operation = null;
    target.tv_attend = null;
    target.tv_alternate = null;
    target.tv_leave = null;
    target.tv_meet_chuxi = null;
    target.tv_meet_liexi = null;
    target.tv_meet_position = null;
    target.tv_attend_v = null;
    target.tv_chuxi = null;
    target.tv_liexi = null;
    target.tv_content = null;
    target.tv_reason = null;
    target.tv_reason_content = null;
  }
}
