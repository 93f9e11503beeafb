/*
 * Connects each bound view field of SendTaskActivity to its view by id, and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument one
 * looks up every id under source. unbind can run only once: it clears target before the fields, so
 * a second call throws IllegalStateException. It then nulls every field, so the activity no longer
 * holds the views.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class SendTaskActivity_ViewBinding implements Unbinder {
  private SendTaskActivity target;

  @UiThread
  public SendTaskActivity_ViewBinding(SendTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendTaskActivity_ViewBinding(SendTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class, and
    // the quoted field name goes into that error message.
    target.et_ask_message = Utils.findRequiredViewAsType(source, R.id.et_ask_message, "field 'et_ask_message'", EditText.class);
    target.tv_ask_message = Utils.findRequiredViewAsType(source, R.id.tv_ask_message, "field 'tv_ask_message'", TextView.class);
    target.et_other_ask = Utils.findRequiredViewAsType(source, R.id.et_other_ask, "field 'et_other_ask'", EditText.class);
    target.ll_add_person = Utils.findRequiredViewAsType(source, R.id.ll_add_person, "field 'll_add_person'", LinearLayout.class);
    target.rc_select_person = Utils.findRequiredViewAsType(source, R.id.rc_select_person, "field 'rc_select_person'", RecyclerView.class);
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    target.tv_to_send = Utils.findRequiredViewAsType(source, R.id.tv_to_send, "field 'tv_to_send'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_request = Utils.findRequiredViewAsType(source, R.id.ll_request, "field 'll_request'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.et_ask_message = null;
    target.tv_ask_message = null;
    target.et_other_ask = null;
    target.ll_add_person = null;
    target.rc_select_person = null;
    target.tv_person_name = null;
    target.tv_to_send = null;
    target.iv_back = null;
    target.tv_time = null;
    target.ll_request = null;
  }
}
