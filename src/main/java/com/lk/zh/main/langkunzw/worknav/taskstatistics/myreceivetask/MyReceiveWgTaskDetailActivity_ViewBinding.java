/*
 * Binds each view field of MyReceiveWgTaskDetailActivity to its view by id, and clears those
 * fields again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Every lookup is required and typed, so an id missing
 * from the layout, or a view of another class, fails at bind time rather than later. unbind can
 * succeed only once: it drops the target reference first and then nulls every field, so a second
 * call throws IllegalStateException.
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

public class MyReceiveWgTaskDetailActivity_ViewBinding implements Unbinder {
  private MyReceiveWgTaskDetailActivity target;

  @UiThread
  public MyReceiveWgTaskDetailActivity_ViewBinding(MyReceiveWgTaskDetailActivity target) {
    // Searching the decor view covers the whole window content, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReceiveWgTaskDetailActivity_ViewBinding(MyReceiveWgTaskDetailActivity target,
      View source) {
    this.target = target;

    // The string names the field in the error that is raised when the id is missing or the view
    // has a different type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_requirement = Utils.findRequiredViewAsType(source, R.id.tv_requirement, "field 'tv_requirement'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_date_content = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tv_date_content'", TextView.class);
    target.tv_wg_content = Utils.findRequiredViewAsType(source, R.id.tv_wg_content, "field 'tv_wg_content'", TextView.class);
    target.tv_rw_content = Utils.findRequiredViewAsType(source, R.id.tv_rw_content, "field 'tv_rw_content'", TextView.class);
    target.tv_dz_content = Utils.findRequiredViewAsType(source, R.id.tv_dz_content, "field 'tv_dz_content'", TextView.class);
    target.tv_dj_content = Utils.findRequiredViewAsType(source, R.id.tv_dj_content, "field 'tv_dj_content'", TextView.class);
    target.tv_jj_content = Utils.findRequiredViewAsType(source, R.id.tv_jj_content, "field 'tv_jj_content'", TextView.class);
    target.tv_mc_content = Utils.findRequiredViewAsType(source, R.id.tv_mc_content, "field 'tv_mc_content'", TextView.class);
    target.tv_sb_content = Utils.findRequiredViewAsType(source, R.id.tv_sb_content, "field 'tv_sb_content'", TextView.class);
    target.tv_lx_content = Utils.findRequiredViewAsType(source, R.id.tv_lx_content, "field 'tv_lx_content'", TextView.class);
    target.tv_claim = Utils.findRequiredViewAsType(source, R.id.tv_claim, "field 'tv_claim'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReceiveWgTaskDetailActivity target = this.target;
    // The check comes before anything else, so a second unbind fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, any later access to the views from the activity gets null.
    target.iv_back = null;
    target.tv_requirement = null;
    target.tv_person = null;
    target.tv_date_content = null;
    target.tv_wg_content = null;
    target.tv_rw_content = null;
    target.tv_dz_content = null;
    target.tv_dj_content = null;
    target.tv_jj_content = null;
    target.tv_mc_content = null;
    target.tv_sb_content = null;
    target.tv_lx_content = null;
    target.tv_claim = null;
    target.tv_back = null;
    target.ll_operation = null;
    target.rv_pic = null;
  }
}
