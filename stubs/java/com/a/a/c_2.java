// Stand-in for the obfuscated image loader com.a.a.c_2 bundled with the WellSign SDK (outside code no registry
// serves): c_2.b(context).a(path).a(imageView) has the shape of Glide's with().load().into(), so it hands on to Glide.
package com.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class c_2 {
    private final RequestManager manager;
    private RequestBuilder<Drawable> request;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    public static c_2 b(Context context) {
        return new c_2(Glide.with(context));
    }

    public c_2 a(String path) {
        request = manager.load(path);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
