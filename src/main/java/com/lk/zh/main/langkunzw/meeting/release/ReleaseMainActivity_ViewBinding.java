/*
 * Binds ReleaseMainActivity's view fields by looking up each id in a source view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source, so the content view must already be set. Each lookup throws an exception naming the
 * field when its view is missing or of another type. unbind nulls the target first, so only the
 * first call succeeds and a second throws IllegalStateException.
 */
package com.lk.zh.main.langkunzw.meeting.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReleaseMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. Its null value marks the bindings as already cleared.
   */
  private ReleaseMainActivity target;

  @UiThread
  public ReleaseMainActivity_ViewBinding(ReleaseMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseMainActivity_ViewBinding(ReleaseMainActivity target, View source) {
    this.target = target;

    // The string only labels the field in the exception thrown for a missing or mistyped view.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_launch = Utils.findRequiredViewAsType(source, R.id.tv_launch, "field 'tv_launch'", TextView.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tv_list'", TextView.class);
    target.tv_to_dispose = Utils.findRequiredViewAsType(source, R.id.tv_to_dispose, "field 'tv_to_dispose'", TextView.class);
    target.tv_dispose = Utils.findRequiredViewAsType(source, R.id.tv_dispose, "field 'tv_dispose'", TextView.class);
    target.tv_to_attend = Utils.findRequiredViewAsType(source, R.id.tv_to_attend, "field 'tv_to_attend'", TextView.class);
    target.tv_attend = Utils.findRequiredViewAsType(source, R.id.tv_attend, "field 'tv_attend'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are nulled.
    ReleaseMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_launch = null;
    target.tv_room = null;
    target.tv_list = null;
    target.tv_to_dispose = null;
    target.tv_dispose = null;
    target.tv_to_attend = null;
    target.tv_attend = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
