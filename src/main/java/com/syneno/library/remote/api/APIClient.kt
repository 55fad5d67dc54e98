/*
 * Builds a Retrofit implementation of APIInterface for a base URL. It uses OkHttp with a 60-second
 * connect timeout, Gson for JSON bodies and RxJava2 adapters so methods can return Single. Each
 * call creates a new client.
 */
package com.syneno.library.remote.api

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object APIClient {
    fun getClient(baseUrl: String): APIInterface {
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(APIInterface::class.java)
    }
}
