/*
 * Declares a streaming GET to any absolute URL, emitting the raw response body through an RxJava
 * Observable.
 */
package com.be.water_lj.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OtherService {
    @GET
    @Streaming
        //大文件边传边存
    Observable<ResponseBody> downLoad(@Url String url);

}
