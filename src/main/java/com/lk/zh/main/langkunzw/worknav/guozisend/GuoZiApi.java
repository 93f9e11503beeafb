/*
 * Declares the Retrofit endpoints for the state-assets sign screens, each returning an RxJava
 * Observable that performs its request when subscribed. The two POST calls are form-encoded, so
 * their @Field values travel in the request body, and both carry the url_name:user header. The two
 * folder calls are GETs whose @Query values are appended to the URL. pageNum is a String here, so
 * callers convert page numbers themselves.
 */
package com.lk.zh.main.langkunzw.worknav.guozisend;

import com.lk.zh.main.langkunzw.httputils.result.PageResult;
import com.lk.zh.main.langkunzw.httputils.result.Result;
import com.lk.zh.main.langkunzw.worknav.receivegrant.bean.GetPdfPathBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * In getPdfPath, compar is a boolean form field, which Retrofit sends as the text true or false;
 * the other three values are sent as given.
 */
public interface GuoZiApi {
    /**
     * 国资签批列表
     *
     * @param searchStr
     * @param zt
     * @param type
     * @param lastStart
     * @param lastEnd
     * @param pageNum
     * @return
     */
    @Headers({"url_name:user"})
    @FormUrlEncoded
    @POST("app/stateOwnedAssets/circulationList.do")
    Observable<PageResult<GuoZiListBean>> getSignList(@Field("searchStr") String searchStr, @Field("zt") String zt, @Field("type") String type, @Field("lastStart") String lastStart, @Field("lastEnd") String lastEnd, @Field("pageNum") String pageNum);

    /**
     * 获取文件路径
     *
     * @param djid
     * @param type
     * @return
     */
    @Headers({"url_name:user"})
    @FormUrlEncoded
    @POST("app/stateOwnedAssets/signDetail.do")
    Observable<GetPdfPathBean> getPdfPath(@Field("djid") String djid, @Field("type") String type, @Field("gzdjType") String gzdjType, @Field("compar") boolean compar);

    /**
     * 加入文件夹
     *
     * @param folderId
     * @param djId
     * @return
     */
    @GET("app/folder/addData.do")
    Observable<Result> addDataToFolder(@Query("folderId") String folderId, @Query("djId") String djId);

    /**
     * 删除文件夹中数据
     *
     * @param djId
     * @param folderId
     * @return
     */
    @GET("app/folder/removeData.do")
    Observable<Result> deleteFolder(@Query("djId") String djId, @Query("folderId") String folderId);
}
