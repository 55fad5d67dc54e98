/*
 * GET endpoint whose address comes with each call via @Url and emits one parsed response as a
 * Single.
 */
package com.syneno.library.remote.api

import com.syneno.library.remote.response.DataAdmobControlResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface APIInterface {
    @GET
    fun getAdmobControl(@Url url: String): Single<DataAdmobControlResponse>

}
