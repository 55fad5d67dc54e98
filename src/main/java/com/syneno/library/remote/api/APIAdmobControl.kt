/*
 * Fetches the ad control settings from a fixed URL on an IO thread and delivers them to caller
 * callbacks on the Android main thread. A successful response is also cached in Hawk, keyed by
 * that same URL. The constructor initialises Hawk before anything is stored, so an instance must
 * exist before any fetch.
 */
package com.syneno.library.remote.api

import android.content.Context

import com.orhanobut.hawk.Hawk
import com.syneno.library.remote.response.DataAdmobControlResponse
import com.syneno.library.utils.ApiUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class APIAdmobControl(context: Context) {

    private val mCompositeDisposable: CompositeDisposable
    private val mAPIInterface: APIInterface

    init {
        Hawk.init(context).build()
        mCompositeDisposable = CompositeDisposable()
        mAPIInterface = APIClient.getClient(ApiUtils.BASE_FB_CORE_LIBRARY_URL)
    }

    fun getAdmobControl(
        onLoadDataSuccess: (response: DataAdmobControlResponse) -> Unit,
        onLoadDataFail: () -> Unit
    ) {
        mCompositeDisposable.add(
            mAPIInterface.getAdmobControl(ApiUtils.URL_ADMOB_CONTROL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    onLoadDataSuccess(response)
                    // This runs after the success callback, so code inside that callback does not
                    // yet see this response in the cache.
                    Hawk.put(ApiUtils.URL_ADMOB_CONTROL, response)
                }, {
                    // Any error, network or parsing, ends here with no detail passed on.
                    onLoadDataFail()
                })
        )
    }
}
