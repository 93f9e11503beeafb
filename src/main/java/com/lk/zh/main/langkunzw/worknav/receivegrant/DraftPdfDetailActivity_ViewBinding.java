/*
 * Binds DraftPdfDetailActivity's nineteen view fields to the views found by id, and clears them
 * again later. The constructor looks up each id under the source view and casts it to the field's
 * type. unbind nulls the same nineteen fields and may run only once per binding.
 */
package com.lk.zh.main.langkunzw.worknav.receivegrant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class DraftPdfDetailActivity_ViewBinding implements Unbinder {
    private DraftPdfDetailActivity target;

    @UiThread
    public DraftPdfDetailActivity_ViewBinding(DraftPdfDetailActivity target) {
        // With no source given, the lookup starts from the window's decor view, which contains the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DraftPdfDetailActivity_ViewBinding(DraftPdfDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different class,
        // and the quoted field name goes into that error message. The layout ids and the field
        // types must therefore stay in step.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_enclosure = Utils.findRequiredViewAsType(source, R.id.tv_enclosure, "field 'tv_enclosure'", TextView.class);
        target.tv_cyd = Utils.findRequiredViewAsType(source, R.id.tv_cyd, "field 'tv_cyd'", TextView.class);
        target.tv_nr = Utils.findRequiredViewAsType(source, R.id.tv_nr, "field 'tv_nr'", TextView.class);
        target.yzh = Utils.findRequiredViewAsType(source, R.id.yzh, "field 'yzh'", TextView.class);
        target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
        target.lwdw = Utils.findRequiredViewAsType(source, R.id.lwdw, "field 'lwdw'", TextView.class);
        target.lwwh = Utils.findRequiredViewAsType(source, R.id.lwwh, "field 'lwwh'", TextView.class);
        target.dengji = Utils.findRequiredViewAsType(source, R.id.dengji, "field 'dengji'", TextView.class);
        target.jjcd = Utils.findRequiredViewAsType(source, R.id.jjcd, "field 'jjcd'", TextView.class);
        target.fsfw = Utils.findRequiredViewAsType(source, R.id.fsfw, "field 'fsfw'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.nbyj = Utils.findRequiredViewAsType(source, R.id.nbyj, "field 'nbyj'", TextView.class);
        target.et_nbyj = Utils.findRequiredViewAsType(source, R.id.et_nbyj, "field 'et_nbyj'", EditText.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.qwb_title = Utils.findRequiredViewAsType(source, R.id.qwb_title, "field 'qwb_title'", TextView.class);
        target.ll_content_back = Utils.findRequiredViewAsType(source, R.id.ll_content_back, "field 'll_content_back'", LinearLayout.class);
        target.ll_pdf = Utils.findRequiredViewAsType(source, R.id.ll_pdf, "field 'll_pdf'", LinearLayout.class);
        target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DraftPdfDetailActivity target = this.target;
        // A second call to unbind fails here instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any repeat call reaches the check above.
        this.target = null;

        // Releases each view reference so the activity no longer holds its views after unbinding.
        target.iv_back = null;
        target.tv_enclosure = null;
        target.tv_cyd = null;
        target.tv_nr = null;
        target.yzh = null;
        target.tv_data = null;
        target.lwdw = null;
        target.lwwh = null;
        target.dengji = null;
        target.jjcd = null;
        target.fsfw = null;
        target.tv_title = null;
        target.nbyj = null;
        target.et_nbyj = null;
        target.ll_content = null;
        target.qwb_title = null;
        target.ll_content_back = null;
        target.ll_pdf = null;
        target.ll_msg = null;
    }
}
