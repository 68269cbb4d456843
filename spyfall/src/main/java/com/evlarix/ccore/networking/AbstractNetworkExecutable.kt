package com.evlarix.ccore.networking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * End point interface with network's layer
 *
 * @param MODEL Model returned by successful response
 * @param NETWORK_API The interface of given API of the Network service
 * @property callback The result of the Network call through a callback method
 */
abstract class AbstractNetworkExecutable<MODEL, NETWORK_API>(val callback: NetworkCallback<MODEL>) : KoinComponent {

    /**
     * Resolved from Koin on first use of api(), so a NetworkService binding must exist by then.
     */
    private val networkService: NetworkService<NETWORK_API> by inject()

    /**
     * To override to return the expected Call of retrofit to be used to get data
     */
    abstract fun call(): Call<MODEL>?

    /**
     * @return The BaseUrl targeted
     */
    abstract fun getBaseUrl(): String

    /**
     * Enqueues the call and reports the result to [callback].
     */
    fun execute() {
        // A null call() means nothing is enqueued and the callback is never invoked.
        call()?.enqueue(object : Callback<MODEL> {
            override fun onResponse(call: Call<MODEL>, response: Response<MODEL>) {
                if (response.isSuccessful) {
                    // The body can be null even on success, for example an empty 204 response.
                    callback.onSuccessful(response.body())
                } else {
                    // The error body's text is passed on; a missing body becomes the text "null".
                    callback.onFailure(
                        NetworkThrowable(
                            response.code(),
                            "${response.errorBody()?.string()}",
                            Throwable("Response is not successful [${response.code()}]")
                        )
                    )
                }
            }

            override fun onFailure(call: Call<MODEL>, t: Throwable) {
                // Transport failures such as timeouts or cancellation carry no response code or
                // error body.
                callback.onFailure(NetworkThrowable(throwable = t))
                t.printStackTrace()
            }

        })
    }

    fun api(): NETWORK_API = networkService.api(getBaseUrl())
}
