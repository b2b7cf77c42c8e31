package com.fenleren.hotels.data.api.adapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Call that runs proxy and hands its outcome, a response or a failure, to the subclass, which
 * turns either one into the body of a successful response of the outer type.
 */
abstract class CallDelegate<TIn, TOut>(protected val proxy: Call<TIn>) : Call<TOut> {

    abstract fun cloneCall(): Call<TOut>

    abstract fun onResponse(response: Response<TIn>): TOut

    abstract fun onFailure(t: Throwable): TOut

    override fun execute(): Response<TOut> =
        Response.success(
            try {
                onResponse(proxy.execute())
            } catch (t: Throwable) {
                onFailure(t)
            }
        )

    override fun enqueue(callback: Callback<TOut>) = proxy.enqueue(object : Callback<TIn> {
        override fun onResponse(call: Call<TIn>, response: Response<TIn>) {
            callback.onResponse(this@CallDelegate, Response.success(this@CallDelegate.onResponse(response)))
        }

        override fun onFailure(call: Call<TIn>, t: Throwable) {
            callback.onResponse(this@CallDelegate, Response.success(this@CallDelegate.onFailure(t)))
        }
    })

    override fun clone(): Call<TOut> = cloneCall()

    override fun isExecuted(): Boolean = proxy.isExecuted

    override fun cancel() = proxy.cancel()

    override fun isCanceled(): Boolean = proxy.isCanceled

    override fun request(): Request = proxy.request()

    override fun timeout(): Timeout = proxy.timeout()
}
