/*
 * Runs a caller-supplied emitter on the IO scheduler and delivers results on the Android main
 * thread, tracking every subscription in one shared CompositeDisposable.
 */
package com.syneno.library.utils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

 class BaseRx {
    val composite = CompositeDisposable()

    fun <T> observableCreate(
        onSubscribe: (ObservableEmitter<T>) -> Unit,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = Observable.create<T> { onSubscribe(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onSuccess(it)
                // The first emitted value disposes this and every other tracked subscription, so
                // later emissions are dropped.
                composite.clear()
            }, {
                onError(it)
            })

        composite.add(disposable)
    }
}
