/*
 * Assigns each bound view field of the activity by resource ID from a root view, and unbind nulls
 * them all so the activity holds no view references.
 */
package com.lk.zh.main.langkunzw.worknav.fileexamine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class AgreeAndBaseSignActivity_ViewBinding implements Unbinder {
  private AgreeAndBaseSignActivity target;

  @UiThread
  public AgreeAndBaseSignActivity_ViewBinding(AgreeAndBaseSignActivity target) {
    // The window's decor view is used as the search root, so the layout must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeAndBaseSignActivity_ViewBinding(AgreeAndBaseSignActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes findRequiredViewAsType throw. The quoted field
    // name appears in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.pizhu = Utils.findRequiredViewAsType(source, R.id.pizhu, "field 'pizhu'", RadioButton.class);
    target.cachu = Utils.findRequiredViewAsType(source, R.id.cachu, "field 'cachu'", RadioButton.class);
    target.qingkong = Utils.findRequiredViewAsType(source, R.id.qingkong, "field 'qingkong'", RadioButton.class);
    target.tijiao = Utils.findRequiredViewAsType(source, R.id.tijiao, "field 'tijiao'", RadioButton.class);
    target.shouye = Utils.findRequiredViewAsType(source, R.id.shouye, "field 'shouye'", RadioButton.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeAndBaseSignActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.radioGroup = null;
    target.pizhu = null;
    target.cachu = null;
    target.qingkong = null;
    target.tijiao = null;
    target.shouye = null;
    target.iv_menu = null;
    target.ll_toolbar = null;
  }
}
