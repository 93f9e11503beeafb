package com.lk.zh.main.langkunzw.worknav.superiorfile.repository;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The document-info request read as a superior document (WorkApi reads the same path into other beans). */
public interface SuperiorApi {

    @GET("app/documents/docInfo.do")
    Observable<SuperiorDetBean> superiorDetail(@Query("djid") String djid,
                                               @Query("djtype") String djtype);
}
