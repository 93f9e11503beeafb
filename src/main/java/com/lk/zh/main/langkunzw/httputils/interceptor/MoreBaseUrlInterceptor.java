package com.lk.zh.main.langkunzw.httputils.interceptor;

import com.lk.zh.main.langkunzw.httputils.RetrofitUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request to the server its "url_name" header names (user, integrated, majorProject) and
 * drops the header. When the system property {@link #SERVER_SETTING} holds a URL, every request is
 * sent to that server instead, keeping its path, with the original host in "X-Stand-In-Host".
 */
public class MoreBaseUrlInterceptor implements Interceptor {

    public static final String SERVER_SETTING = "langkunzw.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        HttpUrl url = request.url();
        String urlName = request.header("url_name");
        if (urlName != null) {
            builder.removeHeader("url_name");
            HttpUrl base = HttpUrl.parse(baseUrl(urlName));
            if (base != null) {
                url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
        }
        HttpUrl server = serverSetting();
        if (server != null) {
            builder.header("X-Stand-In-Host", url.host() + ":" + url.port());
            url = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        }
        return chain.proceed(builder.url(url).build());
    }

    private static String baseUrl(String urlName) {
        switch (urlName) {
            case "integrated":
                return RetrofitUtils.integrated_baseUrl;
            case "majorProject":
                return RetrofitUtils.majorProject_baseUrl;
            default:
                return RetrofitUtils.common_baseUrl;
        }
    }

    /** The server every request goes to instead of the hosts in the code, or null when unset. */
    public static HttpUrl serverSetting() {
        String value = System.getProperty(SERVER_SETTING);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }
}
