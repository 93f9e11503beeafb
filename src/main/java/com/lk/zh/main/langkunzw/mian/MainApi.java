/*
 * Declares the Retrofit endpoint that fetches the whole contact list as an unparsed body.
 */
package com.lk.zh.main.langkunzw.mian;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainApi {
    @GET("app/appcontacts/getAllContacts.do")
    Observable<ResponseBody> getMaillist(@Query("orgTyped") boolean orgTyped);

}
