/*
 * Wraps one shared OkHttpClient and builds asynchronous requests for the app's backend: GETs with
 * query parameters, JSON and form POSTs, and multipart file uploads. Each public method builds a
 * Request with an api-version header of 1 and the caller's token in x-access-token. It tags the
 * request with the caller's TAG and enqueues it, so the OkHttp Callback runs on a background
 * thread. The client logs full bodies through Logger and passes every request through
 * MoreBaseUrlInterceptor. Note_post uses createCustomRequestBody, so each file's upload progress
 * is posted to a Handler as the file streams.
 */
package com.lk.zh.main.langkunzw.utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.lk.zh.main.langkunzw.httputils.interceptor.MoreBaseUrlInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class OkHttpUtils {
    private static  final String TAG = "okhttp";
    private OkHttpClient mOkHttpClient;
    /**
     * Created lazily on the first getInstane call and reused for every request after that.
     */
    private static OkHttpUtils mOkHttpUtils;
    /**
     * All three timeouts are in seconds; the builder applies them to connect, read and write
     * separately.
     */
    private static final int CONNECT_TIMEOUT = 15;//超时时间
    private static final int READ_TIMEOUT = 15;//读取时间
    private static final int WRITE_TIMEOUT = 15;//上传时间
    /**
     * Body type for httpPost's JSON string; fileType marks uploaded files as raw bytes.
     */
    private static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType fileType = MediaType.parse("application/octet-stream");

    /*
    单例模式
     */
    public static OkHttpUtils getInstane(){
        if(mOkHttpUtils == null){
            mOkHttpUtils = new OkHttpUtils();
        }
        return  mOkHttpUtils;
    }

    /*
    获取OKHTTPCLient
     */
    private OkHttpUtils(){
        // Interceptors run in the order they are added, so the logger records each request before
        // MoreBaseUrlInterceptor handles it. BODY level logs headers and full bodies, including
        // the token header.
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Logger.i(TAG, message);
                    }

                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new MoreBaseUrlInterceptor())
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }
    /**
     * get请求
     *
     */
    public void httpGet(String url,String TAG, Callback responseCallback,String token) {
        // The tag lets the call be found later by TAG. enqueue returns at once, and
        // responseCallback is invoked on an OkHttp worker thread, not the UI thread.
        Request mrequest = new Request.Builder().url(url).tag(TAG)
                .addHeader("api-version", "1")
                .addHeader("x-access-token",token)
                .build();
        Call mcall = mOkHttpClient.newCall(mrequest);
        mcall.enqueue(responseCallback);
    }

    /**
     * get请求，带pageNum
     *
     */
    public void getNote(String url, String TAG, int pageNum,Callback responseCallback,String token) {
        // The page number is appended after a '?', so url must not already contain a query. For
        // example, NOTE_LIST with pageNum 2 becomes .../list.do?pageNum=2.
        Request mrequest = new Request.Builder().url(url+"?pageNum="+pageNum).tag(TAG)
                .addHeader("api-version", "1")
                .addHeader("x-access-token", token)
                .build();
        Call mcall = mOkHttpClient.newCall(mrequest);
        mcall.enqueue(responseCallback);
    }

    /**
     * get请求，带id
     *
     */
    public void getDetail(String url, String TAG, String noteId, Callback responseCallback, String token) {
        // noteId is concatenated exactly as given, so id 15 yields .../info.do?id=15.
        Request mrequest = new Request.Builder().url(url+"?id="+noteId).tag(TAG)
                .addHeader("api-version", "1")
                .addHeader("x-access-token", token)
                .build();
        Call mcall = mOkHttpClient.newCall(mrequest);
        mcall.enqueue(responseCallback);
    }

    /**
     * 删除笔记（get请求，带id）
     *
     */
    public void deleteNote(String url, String TAG, String noteid, Callback responseCallback, String token) {
        // The deletion is a plain GET with the id in the query, built exactly like getDetail.
        Request mrequest = new Request.Builder().url(url+"?id="+noteid).tag(TAG)
                .addHeader("api-version", "1")
                .addHeader("x-access-token", token)
                .build();
        Call mcall = mOkHttpClient.newCall(mrequest);
        mcall.enqueue(responseCallback);
    }

    /**
     *POST 请求
     *
     */
    public void httpPost(String url,String json,String TAG, Callback responseCallback,String token){
        // The json string is sent unchanged as the body, with the utf-8 JSON media type.
        RequestBody requestBody = RequestBody.create(jsonType,json);
        Request request = new Request.Builder()
                .addHeader("api-version", "1")
                .addHeader("x-access-token",token)
                .url(url)
                .tag(TAG)
                .post(requestBody)
                .build();
        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(responseCallback);
    }
    /**
     *POST 表单请求
     *
     */
    public void httpPost(String url, HashMap<String, String> data,String TAG, Callback responseCallback,String token){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            builder.addFormDataPart(entry.getKey(),entry.getValue()!=null?entry.getValue() : null);
        }
        Request request = new Request.Builder()
                .addHeader("api-version", "1")
                .addHeader("x-access-token",token)
                .url(url)
                .tag(TAG)
                .post(SetRequestBody(data))
                .build();
        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(responseCallback);
    }
    /*
     *传参的方法
    */
    private RequestBody SetRequestBody(Map<String, String> BodyParams){
        RequestBody body = null;
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();//创建表单请求体
        if(BodyParams !=null){
            Iterator<String> iterator = BodyParams.keySet().iterator();
            String key = "";
            while (iterator.hasNext()){
                key = iterator.next().toString();
                formEncodingBuilder.add(key,BodyParams.get(key));
            }
        }
        body = formEncodingBuilder.build();
        return body;
    }

    /**
     * 上传多个文件
     */
    public void fileUpload(String url, HashMap<String, String> data,String TAG,ArrayList<String> files,Callback responseCallback,String token) {
        // Local files go in first as parts named file1, file2 and so on, and each data entry is
        // then added as a text field.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int i = 0;
        for (String file_url : files) {
            i++;
            if (file_url.contains("http")) {continue;}
            File file = new File(file_url);
            // The body reads the file only when the request is written, so a missing file fails
            // the call through the callback's onFailure rather than here.
            RequestBody fileBody = RequestBody.create(fileType, file);
            builder.addFormDataPart("file" + i, file.getName(), fileBody);
        }
        for (Map.Entry<String, String> entry : data.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .addHeader("api-version", "1")
                .addHeader("x-access-token", token)
                .url(url)
                .tag(TAG)
                .post(builder.build())
                .build();
        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(responseCallback);
    }
    /**
     * 上传一个文件
     */
    public void fileUpload(String url, String TAG,String files,Callback responseCallback,String token) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The single file always goes in a part named file, with its own name as the filename.
            File file = new File(files);
            RequestBody fileBody = RequestBody.create(fileType, file);
            builder.addFormDataPart("file" , file.getName(), fileBody);
        Request request = new Request.Builder()
                .addHeader("api-version", "1")
                .addHeader("x-access-token", token)
                .url(url)
                .tag(TAG)
                .post(builder.build())
                .build();
        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(responseCallback);
    }
    /**
     * 发表笔记
     */
    public void Note_post(String url, String content, List<String> path_list, List<String> name_list,String TAG,Callback responseCallback,String token,Handler mHandler) {
        // path_list and name_list are paired by index, so name_list needs at least as many entries
        // as path_list. The text goes last, in a noteStr field.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for(int i=0; i<path_list.size();i++){
            String file_url=path_list.get(i);
            File file = new File(file_url);
            // Each file gets a progress-reporting body, so mHandler receives messages for every
            // file in turn.
            RequestBody fileBody = createCustomRequestBody(fileType, file,mHandler);
            builder.addFormDataPart(name_list.get(i) , file.getName(), fileBody);
        }
        builder.addFormDataPart("noteStr" , content);
        Request request = new Request.Builder()
                .addHeader("api-version", "1")
                .addHeader("x-access-token", token)
                .url(url)
                .tag(TAG)
                .post(builder.build())
                .build();
        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(responseCallback);
    }
    /*
    上传进度条
	 */
    public RequestBody createCustomRequestBody(final MediaType contentType,final File file,final Handler handler) {
        // Streams the file in chunks of up to 2048 bytes and writes each chunk to the sink. After
        // each chunk it posts a message with what 10000 and obj an Object[] of total length, bytes
        // still to send and a finished flag. The array is evaluated left to right, so remaining is
        // reduced before the == 0 test. A 5000-byte file read in full chunks reports 2952, 904 and
        // 0, with the flag true only for the last. Messages are sent from the thread writing the
        // request and arrive on the handler's own thread.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }
            @Override
            public long contentLength() {
                return file.length();
            }
            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    Long remaining = contentLength();
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                        Message msg = handler.obtainMessage();
                        msg.obj= new Object[]{
                                contentLength(), remaining -= readCount, remaining == 0
                        };
                        msg.what=10000;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrown after logging, so OkHttp fails the call and the callback sees the
                    // error.
                    throw e;
                } finally {
                    // Closes the file source whether the write finished or threw.
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }
}
