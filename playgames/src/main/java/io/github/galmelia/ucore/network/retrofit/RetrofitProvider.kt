/*
 * Builds a Retrofit instance from an injected OkHttp client, Gson and base URL source, parsing
 * bodies with Gson and adapting calls to RxJava2 types.
 */
package io.github.galmelia.ucore.network.retrofit

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(
    private val client: OkHttpClient,
    private val gson: Gson,
    private val baseUrlConfigurator: BaseUrlConfigurator
) {

    fun provide(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrlConfigurator.configure())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
    }
}
