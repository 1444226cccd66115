/*
 * Declares Retrofit calls returning RxJava Flowables: news detail by URL query, sports news posted
 * as a request body, and app config.
 */
package com.template.common.net;

import com.template.common.data.net.SportsNews;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Each full URL here overrides the Retrofit base URL.
     */
    @GET("https://app.finance.sina.com.cn/toutiao/content")
    Flowable<SinaDetailResp> loadNewsDetail(@Query("url") String url);

    @POST("https://api.sports-news.example/meappinfo/headline/get_common_information")
    Flowable<SportsNewsResp<List<SportsNews>>> loadSportsNews(@Body SportNewsRequest request);


    @GET("https://www.fastmock.site/mock/YOUR_MOCK_PROJECT_ID/f/f")
    Flowable<AppConfig> loadAppConfig();
}
