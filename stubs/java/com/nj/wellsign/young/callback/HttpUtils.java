// Stand-in for the WellSign signing SDK (a host SDK no registry serves): posts a form with OkHttp and hands the
// response (or the failure) to a ResultCallback.
package com.nj.wellsign.young.callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpUtils() {
    }

    public static void request(String url, Map<?, ?> params, final ResultCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.dispatchError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.dispatchSuccess(call, response);
            }
        });
    }
}
