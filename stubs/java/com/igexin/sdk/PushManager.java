// Stand-in for the Getui push SDK (a host service no registry serves): initialize only records the application;
// no push service exists here, so no client id is ever assigned.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }
}
