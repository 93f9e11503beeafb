/*
 * Connects ExamineDraftZfbActivity's annotated view fields to the views in its layout and
 * disconnects them again. The constructor looks up every field by resource id and casts it to the
 * declared type. unbind sets the same fields back to null and may be called only once.
 */
package com.lk.zh.main.langkunzw.worknav.fileexamine;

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

/**
 * Holds the activity between binding and unbinding; unbind clears it.
 */
public class ExamineDraftZfbActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private ExamineDraftZfbActivity target;

    /**
     * Binds against the window's decor view, so every id must be present somewhere in the
     * activity's content.
     */
    @UiThread
    public ExamineDraftZfbActivity_ViewBinding(ExamineDraftZfbActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamineDraftZfbActivity_ViewBinding(ExamineDraftZfbActivity target, View source) {
        this.target = target;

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
        // beizhu is looked up as MarqueTextView, matching the type of the activity field.
        target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", MarqueTextView.class);
        target.ll_pdf = Utils.findRequiredViewAsType(source, R.id.ll_pdf, "field 'll_pdf'", LinearLayout.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.et_nbyj = Utils.findRequiredViewAsType(source, R.id.et_nbyj, "field 'et_nbyj'", EditText.class);
        target.content_title = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'content_title'", TextView.class);
        target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.ll_content_back = Utils.findRequiredViewAsType(source, R.id.ll_content_back, "field 'll_content_back'", LinearLayout.class);
        target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    }

    /**
     * Clears the target first, then each view field, so views are not kept after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExamineDraftZfbActivity target = this.target;
        // A second call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.et_nbyj = null;
        target.content_title = null;
        target.tv_t = null;
        target.tv_no = null;
        target.ll_content_back = null;
        target.ll_operation = null;
    }
}
