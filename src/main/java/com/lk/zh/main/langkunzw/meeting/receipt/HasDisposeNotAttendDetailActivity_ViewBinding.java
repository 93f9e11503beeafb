/*
 * Connects HasDisposeNotAttendDetailActivity's view fields to the views in its layout and later
 * releases them. The one-argument constructor takes the window's decor view as the root and
 * delegates to the two-argument one, which looks up each id and assigns the matching field. unbind
 * reverses this once, clearing every field the constructor set; a second call throws. The activity
 * obtains this object from ButterKnife.bind and passes it on with setUnbinder.
 */
package com.lk.zh.main.langkunzw.meeting.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.zh.main.langkunzw.R;

public class HasDisposeNotAttendDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind. It is null afterwards, which is how unbind detects a
     * repeated call.
     */
    private HasDisposeNotAttendDetailActivity target;

    @UiThread
    public HasDisposeNotAttendDetailActivity_ViewBinding(HasDisposeNotAttendDetailActivity target) {
        // The decor view is the window's top view, so every id in the content layout lies below
        // it. This must run after the content view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HasDisposeNotAttendDetailActivity_ViewBinding(HasDisposeNotAttendDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent, naming the field through
        // the description string, and fails when the view is not of the given class. A layout
        // change that drops or retypes a view therefore breaks here, at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_meet_name = Utils.findRequiredViewAsType(source, R.id.tv_meet_name, "field 'tv_meet_name'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_meet_theme = Utils.findRequiredViewAsType(source, R.id.tv_meet_theme, "field 'tv_meet_theme'", TextView.class);
        target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_originator = Utils.findRequiredViewAsType(source, R.id.tv_originator, "field 'tv_originator'", TextView.class);
        target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
        target.tv_meet_place = Utils.findRequiredViewAsType(source, R.id.tv_meet_place, "field 'tv_meet_place'", TextView.class);
        target.tv_media = Utils.findRequiredViewAsType(source, R.id.tv_media, "field 'tv_media'", TextView.class);
        target.tv_meet_content = Utils.findRequiredViewAsType(source, R.id.tv_meet_content, "field 'tv_meet_content'", TextView.class);
        target.tv_meet_chuxi = Utils.findRequiredViewAsType(source, R.id.tv_meet_chuxi, "field 'tv_meet_chuxi'", TextView.class);
        target.tv_meet_liexi = Utils.findRequiredViewAsType(source, R.id.tv_meet_liexi, "field 'tv_meet_liexi'", TextView.class);
        target.tv_meet_position = Utils.findRequiredViewAsType(source, R.id.tv_meet_position, "field 'tv_meet_position'", TextView.class);
        target.tv_chuxi = Utils.findRequiredViewAsType(source, R.id.tv_chuxi, "field 'tv_chuxi'", TextView.class);
        target.tv_liexi = Utils.findRequiredViewAsType(source, R.id.tv_liexi, "field 'tv_liexi'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        target.tv_reason_content = Utils.findRequiredViewAsType(source, R.id.tv_reason_content, "field 'tv_reason_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HasDisposeNotAttendDetailActivity target = this.target;
        // A null target means unbind already ran, and the exception makes a double unbind visible
        // instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first; the local copy keeps the activity reachable for
        // the clearing lines below.
        this.target = null;

        // Each field assigned in the constructor is set back to null, so the activity no longer
        // refers to its views, and any later use of them throws NullPointerException.
        target.toolbar = null;
        target.tv_meet_name = null;
        target.tv_create_time = null;
        target.recyclerView = null;
        target.tv_meet_theme = null;
        target.tv_data = null;
        target.tv_start_time = null;
        target.tv_originator = null;
        target.tv_send_time = null;
        target.tv_meet_place = null;
        target.tv_media = null;
        target.tv_meet_content = null;
        target.tv_meet_chuxi = null;
        target.tv_meet_liexi = null;
        target.tv_meet_position = null;
        target.tv_chuxi = null;
        target.tv_liexi = null;
        target.tv_content = null;
        target.tv_reason = null;
        target.tv_reason_content = null;
    }
}
