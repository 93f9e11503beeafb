/*
 * Builds one OkHttp client and one Retrofit instance when the class loads, and hands out service
 * proxies created from them. Each request passes through the interceptors in the order they were
 * added: the token headers first, then MoreBaseUrlInterceptor, then LogIntercetor. JSON is
 * converted with a Gson that maps field names unchanged and writes null fields.
 */
package com.lk.zh.main.langkunzw.httputils;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lk.zh.main.langkunzw.httputils.interceptor.LogIntercetor;
import com.lk.zh.main.langkunzw.httputils.interceptor.MoreBaseUrlInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    /**
     * The only base URL handed to Retrofit. Relative paths in service interfaces such as Api
     * resolve against it, and Retrofit requires it to end with a slash.
     */
    public static final String common_baseUrl = "https://api.example/";
    public static final String integrated_baseUrl = "https://203.0.113.10:35710/";
    public static final String majorProject_baseUrl = "https://203.0.113.10:35710/";

    private static String TAG = "RetrofitUtils";

    private static final long TIMEOUT = 180;
    /**
     * Read and write timeouts are 180 seconds each; the client sets no connect timeout, so
     * OkHttp's default applies.
     */
    private static final long READOUT = 180;
    private static final long WRITEOUT = 180;

    //配置okhttp
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .readTimeout(READOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITEOUT, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor())//token
            .addInterceptor(new MoreBaseUrlInterceptor())
            .addInterceptor(new LogIntercetor())
            .build();

    // 创建retrofit
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(common_baseUrl)
            .addConverterFactory(GsonConverterFactory.create(buildGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build();

    /**
     * Holds one proxy per service interface, created on first request and kept for the life of the
     * process.
     */
    private static Map<Class, Object> apis = new HashMap<>();

    /**
     * 获取接口
     *
     * @param clazz 接口类型
     */
    public static <T> T getApi(Class<T> clazz) {
        Object api = apis.get(clazz);
        if (api == null) {
            api = retrofit.create(clazz);
            apis.put(clazz, api);
        }
        // The unchecked cast holds because a value is only ever stored under the class it was
        // created from.
        return (T) api;
    }

    /**
     * 创建Gson对象
     */
    private static Gson buildGson() {
        return new GsonBuilder()
                //序列化null
                .serializeNulls()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setPrettyPrinting()
                .create();
    }

    /**
     * 携带token的接口
     */
    public static Interceptor tokenInterceptor() {
        return chain -> {
            Request mRequest;
            // addHeader appends rather than replaces. TokenCache returns an empty string when
            // nothing is stored, so a signed-out user still sends both token headers, with empty
            // values.
            mRequest = chain.request().newBuilder()//获取Http
                    .addHeader("x-access-token", TokenCache.getHttpToken())//token
                    .addHeader("Authorization", TokenCache.getINTEGRATED_TOKEN())//token
                    .addHeader("api-version", "1")//版本号
                    .build();
            Response mResponse = chain.proceed(mRequest);
            // A 301 only produces a log line; the response is returned unchanged.
            if (mResponse.code() == 301) {
                Log.d("token========", "token失效,请重新登录");
            }
            return mResponse;
        };
    }


    private static HttpLoggingInterceptor LogInterceptor() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Log.w(TAG, "log: " + message));
        //设置日志拦截级别
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        return loggingInterceptor;
    }


}
