/*
 * Assigns TaskMainActivity's view fields from views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root. Each
 * lookup through Utils.findRequiredViewAsType both finds and casts a view, and it fails with an
 * error naming the field when the view is absent or of another type. The field list here must
 * match the @BindView fields of TaskMainActivity one for one.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.newtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class TaskMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which marks the bindings as cleared.
   */
  private TaskMainActivity target;

  @UiThread
  public TaskMainActivity_ViewBinding(TaskMainActivity target) {
    // The decor view is the window's root, so an id anywhere in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskMainActivity_ViewBinding(TaskMainActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when this id is missing or has the wrong
    // type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.tv_new_task = Utils.findRequiredViewAsType(source, R.id.tv_new_task, "field 'tv_new_task'", TextView.class);
    target.tv_my_task = Utils.findRequiredViewAsType(source, R.id.tv_my_task, "field 'tv_my_task'", TextView.class);
    target.tv_my_receive = Utils.findRequiredViewAsType(source, R.id.tv_my_receive, "field 'tv_my_receive'", TextView.class);
    target.tv_task_hb = Utils.findRequiredViewAsType(source, R.id.tv_task_hb, "field 'tv_task_hb'", TextView.class);
    target.constraint1 = Utils.findRequiredViewAsType(source, R.id.constraint1, "field 'constraint1'", ConstraintLayout.class);
    target.constraint2 = Utils.findRequiredViewAsType(source, R.id.constraint2, "field 'constraint2'", ConstraintLayout.class);
    target.tv_task_down = Utils.findRequiredViewAsType(source, R.id.tv_task_down, "field 'tv_task_down'", TextView.class);
    target.tv_badge_receive = Utils.findRequiredViewAsType(source, R.id.tv_badge_receive, "field 'tv_badge_receive'", TextView.class);
    target.tv_badge_send = Utils.findRequiredViewAsType(source, R.id.tv_badge_send, "field 'tv_badge_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskMainActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.tv_new_task = null;
    target.tv_my_task = null;
    target.tv_my_receive = null;
    target.tv_task_hb = null;
    target.constraint1 = null;
    target.constraint2 = null;
    target.tv_task_down = null;
    target.tv_badge_receive = null;
    target.tv_badge_send = null;
  }
}
