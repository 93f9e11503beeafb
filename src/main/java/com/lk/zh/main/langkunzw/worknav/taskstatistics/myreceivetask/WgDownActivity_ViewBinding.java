/*
 * Looks up fourteen views of a WgDownActivity by resource id, stores them in its fields, and later
 * sets those fields back to null. The first constructor passes the window's decor view to the
 * second, which does all the lookups. `unbind` uses the `target` field both to find the activity
 * and to mark that the bindings are gone. A second `unbind` call throws.
 */
package com.lk.zh.main.langkunzw.worknav.taskstatistics.myreceivetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class WgDownActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until `unbind`; null afterwards, which is how a repeated `unbind`
     * is detected.
     */
    private WgDownActivity target;

    @UiThread
    public WgDownActivity_ViewBinding(WgDownActivity target) {
        // Searches from the decor view so that any id in the window can be found; the content view
        // must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WgDownActivity_ViewBinding(WgDownActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` fails if the id is missing or the view is not of the given
        // class; the quoted field name is used only in that error. Note that `tv_requirement` is
        // bound as an `EditText` although its name suggests a text label.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_requirement = Utils.findRequiredViewAsType(source, R.id.tv_requirement, "field 'tv_requirement'", EditText.class);
        target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
        target.tv_date_content = Utils.findRequiredViewAsType(source, R.id.tv_date_content, "field 'tv_date_content'", TextView.class);
        target.tv_wg_content = Utils.findRequiredViewAsType(source, R.id.tv_wg_content, "field 'tv_wg_content'", TextView.class);
        target.tv_rw_content = Utils.findRequiredViewAsType(source, R.id.tv_rw_content, "field 'tv_rw_content'", TextView.class);
        target.tv_dz_content = Utils.findRequiredViewAsType(source, R.id.tv_dz_content, "field 'tv_dz_content'", TextView.class);
        target.tv_dj_content = Utils.findRequiredViewAsType(source, R.id.tv_dj_content, "field 'tv_dj_content'", TextView.class);
        target.tv_jj_content = Utils.findRequiredViewAsType(source, R.id.tv_jj_content, "field 'tv_jj_content'", TextView.class);
        target.tv_mc_content = Utils.findRequiredViewAsType(source, R.id.tv_mc_content, "field 'tv_mc_content'", TextView.class);
        target.tv_sb_content = Utils.findRequiredViewAsType(source, R.id.tv_sb_content, "field 'tv_sb_content'", TextView.class);
        target.tv_lx_content = Utils.findRequiredViewAsType(source, R.id.tv_lx_content, "field 'tv_lx_content'", TextView.class);
        target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
        target.tv_xf = Utils.findRequiredViewAsType(source, R.id.tv_xf, "field 'tv_xf'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WgDownActivity target = this.target;
        // Calling `unbind` twice throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so even the field resets below leave this binding marked as
        // already cleared.
        this.target = null;

        // Nulling each field drops the activity's references to its views once they are unbound.
        target.iv_back = null;
        target.tv_requirement = null;
        target.tv_person = null;
        target.tv_date_content = null;
        target.tv_wg_content = null;
        target.tv_rw_content = null;
        target.tv_dz_content = null;
        target.tv_dj_content = null;
        target.tv_jj_content = null;
        target.tv_mc_content = null;
        target.tv_sb_content = null;
        target.tv_lx_content = null;
        target.rv_pic = null;
        target.tv_xf = null;
    }
}
