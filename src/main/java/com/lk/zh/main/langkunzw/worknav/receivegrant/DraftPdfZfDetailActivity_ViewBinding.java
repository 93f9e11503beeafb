/*
 * Binds the views of a DraftPdfZfDetailActivity layout to that activity's fields with Butterknife,
 * and clears them again. The one-argument constructor uses the window's decor view as the search
 * root and hands off to the two-argument constructor. That constructor keeps the activity and
 * assigns each field by view id. unbind drops the activity reference and nulls every bound field,
 * and is allowed only once per binding object.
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
import com.lk.zh.main.langkunzw.worknav.fileexamine.MarqueTextView;

public class DraftPdfZfDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. A null value marks the binding as already cleared, which
   * unbind checks before doing anything.
   */
  private DraftPdfZfDetailActivity target;

  @UiThread
  public DraftPdfZfDetailActivity_ViewBinding(DraftPdfZfDetailActivity target) {
    // The decor view is the root of the whole window, so the lookups see the activity's content.
    // The layout must already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftPdfZfDetailActivity_ViewBinding(DraftPdfZfDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view is not of the given class. The
    // quoted string only names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_enclosure = Utils.findRequiredViewAsType(source, R.id.tv_enclosure, "field 'tv_enclosure'", TextView.class);
    target.tv_cyd = Utils.findRequiredViewAsType(source, R.id.tv_cyd, "field 'tv_cyd'", TextView.class);
    target.tv_nr = Utils.findRequiredViewAsType(source, R.id.tv_nr, "field 'tv_nr'", TextView.class);
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", TextView.class);
    target.miji = Utils.findRequiredViewAsType(source, R.id.miji, "field 'miji'", TextView.class);
    target.lwdw = Utils.findRequiredViewAsType(source, R.id.lwdw, "field 'lwdw'", TextView.class);
    target.lwwh = Utils.findRequiredViewAsType(source, R.id.lwwh, "field 'lwwh'", TextView.class);
    target.riqi = Utils.findRequiredViewAsType(source, R.id.riqi, "field 'riqi'", TextView.class);
    target.fenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'fenshu'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.nbyj = Utils.findRequiredViewAsType(source, R.id.nbyj, "field 'nbyj'", TextView.class);
    // beizhu is bound as MarqueTextView, so the view with this id in the layout must be that class
    // or a subclass.
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", MarqueTextView.class);
    target.ll_pdf = Utils.findRequiredViewAsType(source, R.id.ll_pdf, "field 'll_pdf'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.content_title = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'content_title'", TextView.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.ll_content_back = Utils.findRequiredViewAsType(source, R.id.ll_content_back, "field 'll_content_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftPdfZfDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    // Nulling the fields drops the activity's hold on the views, so the view tree can be freed
    // after unbind.
    target.iv_back = null;
    target.tv_enclosure = null;
    target.tv_cyd = null;
    target.tv_nr = null;
    target.bianhao = null;
    target.miji = null;
    target.lwdw = null;
    target.lwwh = null;
    target.riqi = null;
    target.fenshu = null;
    target.tv_title = null;
    target.nbyj = null;
    target.beizhu = null;
    target.ll_pdf = null;
    target.ll_title = null;
    target.ll_content = null;
    target.content_title = null;
    target.ll_operation = null;
    target.ll_content_back = null;
  }
}
