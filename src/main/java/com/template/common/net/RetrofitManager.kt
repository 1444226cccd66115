/*
 * Builds one Retrofit API over an OkHttp client and fetches the app config with it, delivering the
 * result or null on the main thread.
 */
package com.template.common.net

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    private val client = OkHttpClient.Builder().addInterceptor {
        val url = it.request().url()
        val host = HttpUrl.parse(System.getProperty("api.host", ""))
        val moved = host?.let { h -> url.newBuilder().scheme(h.scheme()).host(h.host()).port(h.port()).build() }
        it.proceed(it.request().newBuilder().url(moved ?: url).build())
    }.build()

    private val api = Retrofit.Builder().baseUrl("http://localhost/").client(client)
        .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(ApiService::class.java)

    fun loadAppConfig(callback: (AppConfig?) -> Unit) {
        // Any failure, whether network or parsing, reaches the callback as null.
        api.loadAppConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { callback(null) })
    }
}
