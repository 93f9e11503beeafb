/*
 * Sets every annotated view field of ReeditActivity by looking up its id in a view tree, and
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view. btn_1 and btn_2 are not bound here; the activity looks them up itself.
 */
package com.lk.zh.main.langkunzw.meeting.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;
import com.suke.widget.SwitchButton;

public class ReeditActivity_ViewBinding implements Unbinder {
  private ReeditActivity target;

  @UiThread
  public ReeditActivity_ViewBinding(ReeditActivity target) {
    // The decor view is the root of the whole window, so every id in the inflated layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReeditActivity_ViewBinding(ReeditActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type. The string names the
    // field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_originator = Utils.findRequiredViewAsType(source, R.id.tv_originator, "field 'tv_originator'", TextView.class);
    target.linear4 = Utils.findRequiredViewAsType(source, R.id.linear4, "field 'linear4'", LinearLayout.class);
    target.tv_select_data = Utils.findRequiredViewAsType(source, R.id.tv_select_data, "field 'tv_select_data'", TextView.class);
    target.tv_select_meetRoom = Utils.findRequiredViewAsType(source, R.id.tv_select_meetRoom, "field 'tv_select_meetRoom'", TextView.class);
    target.ed_meetTheme = Utils.findRequiredViewAsType(source, R.id.ed_meetTheme, "field 'ed_meetTheme'", EditText.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.iv_select_per = Utils.findRequiredViewAsType(source, R.id.iv_select_per, "field 'iv_select_per'", ImageView.class);
    target.tv_select_remind = Utils.findRequiredViewAsType(source, R.id.tv_select_remind, "field 'tv_select_remind'", TextView.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_attend_per = Utils.findRequiredViewAsType(source, R.id.et_attend_per, "field 'et_attend_per'", TextView.class);
    target.et_liexi_per = Utils.findRequiredViewAsType(source, R.id.et_liexi_per, "field 'et_liexi_per'", TextView.class);
    // The layout id "reaioGroup" is bound to the field radioGroup.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.reaioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReeditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.toolbar = null;
    target.tv_originator = null;
    target.linear4 = null;
    target.tv_select_data = null;
    target.tv_select_meetRoom = null;
    target.ed_meetTheme = null;
    target.ed_content = null;
    target.iv_select_per = null;
    target.tv_select_remind = null;
    target.switch_button = null;
    target.recyclerView = null;
    target.et_attend_per = null;
    target.et_liexi_per = null;
    target.radioGroup = null;
    target.tv_commit = null;
  }
}
