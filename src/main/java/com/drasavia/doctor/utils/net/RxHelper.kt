/*
 * Supplies ObservableTransformers that run upstream work on the IO scheduler and deliver results
 * on the Android main thread. Callers apply them with compose. The Context overload ties the
 * stream to an RxLifecycle activity through composeContext, the RxFragment overload ties it to
 * that fragment, and the no-argument overload only switches threads.
 */
package com.drasavia.doctor.utils.net

import android.content.Context
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.RxActivity
import com.trello.rxlifecycle2.components.RxFragment
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragmentActivity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Statement Used For Instead Of TransFormer
 */

object RxHelper {


    /**
     * RxJava线程调度
     */
    fun <T> observableIO2Main(context: Context): ObservableTransformer<T, T> {
        return ObservableTransformer<T, T> { upstream ->
            val observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            composeContext(context, observable)
        }
    }

    /**
     * RxJava+RxLifecycle处理
     */
    fun <T> observableIO2Main(rxFragment: RxFragment): ObservableTransformer<T, T> {
        // bindToLifecycle lets RxLifecycle choose the closing fragment event instead of a fixed
        // one.
        return ObservableTransformer<T, T> { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(rxFragment.bindToLifecycle())
        }
    }

    /**
     * RxJava线程调度
     */
    fun <T> observableIO2Main(): ObservableTransformer<T, T> {
        return ObservableTransformer<T, T> { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }


    /**
     * Only the three RxLifecycle activity types are recognised, and for them the stream stops at
     * ActivityEvent.DESTROY. Any other Context, such as an Application, gets the stream back
     * unchanged with no lifecycle binding.
     */
    internal fun <T> composeContext(context: Context, observable: Observable<T>): ObservableSource<T> {
        return if (context is RxActivity) {
            observable.compose<T>(context.bindUntilEvent(ActivityEvent.DESTROY))
        } else if (context is RxFragmentActivity) {
            observable.compose<T>(context.bindUntilEvent(ActivityEvent.DESTROY))
        } else if (context is RxAppCompatActivity) {
            observable.compose<T>(context.bindUntilEvent(ActivityEvent.DESTROY))
        } else {
            observable
        }
    }
}
