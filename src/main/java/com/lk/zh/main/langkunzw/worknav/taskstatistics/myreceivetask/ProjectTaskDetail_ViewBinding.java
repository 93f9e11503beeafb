/*
 * Binds the nine view fields of ProjectTaskDetail by id and clears them on unbind. Each lookup is
 * required and typed, so a missing id or a wrong view class fails at bind time, with the field
 * named in the message. The one-argument constructor searches the activity's decor view. unbind
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class ProjectTaskDetail_ViewBinding implements Unbinder {
  private ProjectTaskDetail target;

  @UiThread
  public ProjectTaskDetail_ViewBinding(ProjectTaskDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectTaskDetail_ViewBinding(ProjectTaskDetail target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'mTvLeader'", TextView.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mTvDateContent = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'mTvDateContent'", TextView.class);
    target.mRcProjectList = Utils.findRequiredViewAsType(source, R.id.rc_project_list, "field 'mRcProjectList'", RecyclerView.class);
    target.mTvClaim = Utils.findRequiredViewAsType(source, R.id.tv_claim, "field 'mTvClaim'", TextView.class);
    target.tv_other_title = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'tv_other_title'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTaskDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind a one-time call.
    this.target = null;

    // After this point the activity's view fields are null, so any handler still running must not
    // use them.
    target.mIvBack = null;
    target.mTvName = null;
    target.mTvLeader = null;
    target.mTvPerson = null;
    target.mTvDateContent = null;
    target.mRcProjectList = null;
    target.mTvClaim = null;
    target.tv_other_title = null;
    target.tv_other = null;
  }
}
