/*
 * Connects OrdinaryHasDetailActivity's view fields to views found by id under a root view, and
 * clears them again. ButterKnife.bind in the activity's initView creates this object and returns
 * it as the Unbinder handed to setUnbinder. After unbind every field is null, and a second unbind
 * throws.
 */
package com.lk.zh.main.langkunzw.meeting.ordinary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class OrdinaryHasDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fields. Setting it to null marks the binding as cleared.
   */
  private OrdinaryHasDetailActivity target;

  @UiThread
  public OrdinaryHasDetailActivity_ViewBinding(OrdinaryHasDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // content layout must already be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Touches views, so it must be called on the main thread.
   */
  @UiThread
  public OrdinaryHasDetailActivity_ViewBinding(OrdinaryHasDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // naming the field from the description string. Every id here must therefore exist in the
    // layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_user_state = Utils.findRequiredViewAsType(source, R.id.tv_user_state, "field 'tv_user_state'", TextView.class);
    target.tv_leave_title = Utils.findRequiredViewAsType(source, R.id.tv_leave_title, "field 'tv_leave_title'", TextView.class);
    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    target.tv_alternate_name = Utils.findRequiredViewAsType(source, R.id.tv_alternate_name, "field 'tv_alternate_name'", TextView.class);
    target.tv_meet_theme = Utils.findRequiredViewAsType(source, R.id.tv_meet_theme, "field 'tv_meet_theme'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_originator = Utils.findRequiredViewAsType(source, R.id.tv_originator, "field 'tv_originator'", TextView.class);
    target.tv_meet_time = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'tv_meet_time'", TextView.class);
    target.tv_meet_place = Utils.findRequiredViewAsType(source, R.id.tv_meet_place, "field 'tv_meet_place'", TextView.class);
    target.tv_media = Utils.findRequiredViewAsType(source, R.id.tv_media, "field 'tv_media'", TextView.class);
    target.tv_meet_content = Utils.findRequiredViewAsType(source, R.id.tv_meet_content, "field 'tv_meet_content'", TextView.class);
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
    OrdinaryHasDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches every later call.
    this.target = null;

    // Sets each field bound in the constructor to null, so the activity no longer holds those
    // views.
    target.toolbar = null;
    target.img_user = null;
    target.tv_user = null;
    target.tv_time = null;
    target.tv_user_state = null;
    target.tv_leave_title = null;
    target.tv_leave = null;
    target.tv_alternate_name = null;
    target.tv_meet_theme = null;
    target.tv_data = null;
    target.tv_start_time = null;
    target.tv_originator = null;
    target.tv_meet_time = null;
    target.tv_meet_place = null;
    target.tv_media = null;
    target.tv_meet_content = null;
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
