/*
 * Binds the project detail screen's views onto the fields of a ProjectDetailActivity and later
 * clears them again. The constructor looks up each view by id under a source view, and unbind
 * nulls the same fields so the activity stops holding them.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings have already been cleared.
   */
  private ProjectDetailActivity target;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source, using the quoted field name in the
    // error; the typed variant also fails if the view is not of the given class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.v_tag_0 = Utils.findRequiredView(source, R.id.v_tag_0, "field 'v_tag_0'");
    target.v_tag_1 = Utils.findRequiredView(source, R.id.v_tag_1, "field 'v_tag_1'");
    target.v_tag_2 = Utils.findRequiredView(source, R.id.v_tag_2, "field 'v_tag_2'");
    target.v_tag_3 = Utils.findRequiredView(source, R.id.v_tag_3, "field 'v_tag_3'");
    target.tv_tag_0 = Utils.findRequiredViewAsType(source, R.id.tv_tag_0, "field 'tv_tag_0'", TextView.class);
    target.tv_tag_1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'tv_tag_1'", TextView.class);
    target.tv_tag_2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'tv_tag_2'", TextView.class);
    target.tv_tag_3 = Utils.findRequiredViewAsType(source, R.id.tv_tag_3, "field 'tv_tag_3'", TextView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.cb_collect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cb_collect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // A second call throws instead of passing quietly, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference to the activity as well.
    this.target = null;

    target.iv_back = null;
    target.v_tag_0 = null;
    target.v_tag_1 = null;
    target.v_tag_2 = null;
    target.v_tag_3 = null;
    target.tv_tag_0 = null;
    target.tv_tag_1 = null;
    target.tv_tag_2 = null;
    target.tv_tag_3 = null;
    target.tv_toolbar_title = null;
    target.cb_collect = null;
  }
}
