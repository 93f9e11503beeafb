// Stand-in for OkGo's Progress (outside code no registry serves in a support-library form):
// the share of a transfer done, 0..1.
package com.lzy.okgo.model;

public class Progress {

    public float fraction;

    public Progress(float fraction) {
        this.fraction = fraction;
    }
}
