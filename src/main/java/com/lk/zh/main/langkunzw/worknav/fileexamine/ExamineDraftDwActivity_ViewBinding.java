/*
 * Connects each @BindView field of ExamineDraftDwActivity to its view by id, and can clear them
 * all again. The constructor searches the given root view, or the activity's decor view, for each
 * id, casts the result to the field's type and assigns it. unbind nulls the same fields and can
 * run only once per instance.
 */
package com.lk.zh.main.langkunzw.worknav.fileexamine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class ExamineDraftDwActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses this to detect a second call.
     */
    private ExamineDraftDwActivity target;

    @UiThread
    public ExamineDraftDwActivity_ViewBinding(ExamineDraftDwActivity target) {
        // With no explicit root, the whole window's decor view is searched, which covers the
        // activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamineDraftDwActivity_ViewBinding(ExamineDraftDwActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the source view or the view
        // cannot be cast to the requested class. Binding therefore fails at once instead of
        // leaving a null field.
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
        // et_nbyj is looked up as a plain TextView to match the field's declared type in the
        // activity.
        target.et_nbyj = Utils.findRequiredViewAsType(source, R.id.et_nbyj, "field 'et_nbyj'", TextView.class);
        target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
        target.ll_pdf = Utils.findRequiredViewAsType(source, R.id.ll_pdf, "field 'll_pdf'", LinearLayout.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
        target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.content_title = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'content_title'", TextView.class);
        target.ll_content_back = Utils.findRequiredViewAsType(source, R.id.ll_content_back, "field 'll_content_back'", LinearLayout.class);
        target.nbyj = Utils.findRequiredViewAsType(source, R.id.nbyj, "field 'nbyj'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamineDraftDwActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binder no longer references the activity.
        this.target = null;

        // Each bound field is nulled so the activity releases its view references after unbinding.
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
        target.beizhu = null;
        target.ll_pdf = null;
        target.ll_title = null;
        target.ll_content = null;
        target.ll_operation = null;
        target.tv_t = null;
        target.tv_no = null;
        target.content_title = null;
        target.ll_content_back = null;
        target.nbyj = null;
    }
}
