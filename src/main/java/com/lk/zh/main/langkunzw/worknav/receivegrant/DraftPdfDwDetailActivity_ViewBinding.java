/*
 * Connects the fields of DraftPdfDwDetailActivity to views from its layout and clears them again,
 * which ButterKnife.bind(this) in that activity relies on. The two-argument constructor looks up
 * each view by id and type under a given root and fails at once if any view is missing or of
 * another class. unbind drops the target and nulls every field. A binding can be cleared only
 * once, and a second unbind throws.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class DraftPdfDwDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private DraftPdfDwDetailActivity target;

  @UiThread
  public DraftPdfDwDetailActivity_ViewBinding(DraftPdfDwDetailActivity target) {
    // Uses the window's decor view as the root, so every id in the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftPdfDwDetailActivity_ViewBinding(DraftPdfDwDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view has another class, so the layout and field types must agree; for example, et_nbyj must
    // be a TextView.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_enclosure = Utils.findRequiredViewAsType(source, R.id.tv_enclosure, "field 'tv_enclosure'", TextView.class);
    target.tv_cyd = Utils.findRequiredViewAsType(source, R.id.tv_cyd, "field 'tv_cyd'", TextView.class);
    target.tv_nr = Utils.findRequiredViewAsType(source, R.id.tv_nr, "field 'tv_nr'", TextView.class);
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", TextView.class);
    target.riqi = Utils.findRequiredViewAsType(source, R.id.riqi, "field 'riqi'", TextView.class);
    target.miji = Utils.findRequiredViewAsType(source, R.id.miji, "field 'miji'", TextView.class);
    target.fenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'fenshu'", TextView.class);
    target.lwdw = Utils.findRequiredViewAsType(source, R.id.lwdw, "field 'lwdw'", TextView.class);
    target.lwwh = Utils.findRequiredViewAsType(source, R.id.lwwh, "field 'lwwh'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_nbyj = Utils.findRequiredViewAsType(source, R.id.et_nbyj, "field 'et_nbyj'", TextView.class);
    target.nbyj = Utils.findRequiredViewAsType(source, R.id.nbyj, "field 'nbyj'", TextView.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
    target.ll_pdf = Utils.findRequiredViewAsType(source, R.id.ll_pdf, "field 'll_pdf'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.content_title = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'content_title'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.ll_content_back = Utils.findRequiredViewAsType(source, R.id.ll_content_back, "field 'll_content_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftPdfDwDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above rejects any later call.
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object still lives; the
    // activity must not use them afterwards.
    target.iv_back = null;
    target.tv_enclosure = null;
    target.tv_cyd = null;
    target.tv_nr = null;
    target.bianhao = null;
    target.riqi = null;
    target.miji = null;
    target.fenshu = null;
    target.lwdw = null;
    target.lwwh = null;
    target.tv_title = null;
    target.et_nbyj = null;
    target.nbyj = null;
    target.beizhu = null;
    target.ll_pdf = null;
    target.ll_title = null;
    target.content_title = null;
    target.ll_content = null;
    target.ll_operation = null;
    target.ll_content_back = null;
  }
}
