/*
 * ButterKnife binding for MassageFragment2. The constructor finds rv_list_body in the inflated
 * view and assigns it to the fragment, and unbind clears that field along with the stored target.
 */
package com.lk.zh.main.langkunzw.worknav.majorprojects.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class MassageFragment2_ViewBinding implements Unbinder {
    private MassageFragment2 target;

    @UiThread
    public MassageFragment2_ViewBinding(MassageFragment2 target, View source) {
        this.target = target;
        // Throws if the layout has no rv_list_body view or if that view is not a RecyclerView.
        target.rv_list_body = Utils.findRequiredViewAsType(source, R.id.rv_list_body, "field 'rv_list_body'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MassageFragment2 target = this.target;
        // A second unbind fails here because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv_list_body = null;
    }
}
