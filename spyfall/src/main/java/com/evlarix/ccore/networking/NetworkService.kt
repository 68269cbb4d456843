package com.evlarix.ccore.networking

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Helpful class which shall be used to have Retrofit connection details.
 *
 * @param api The Retrofit method to be used
 * @param headersFunction Headers to be set each call (Tokens, App version,...)
 */
open class NetworkService<NETWORK_API>(private val api: Class<NETWORK_API>, private val headersFunction: () -> List<OkHttpHeader>) {

    private val loggingInterceptor = HttpLoggingInterceptor()

    /**
     * Headers are recomputed on every request, so a changed token applies without rebuilding the
     * client.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val builder = chain.request().newBuilder()

            // Set of api headers
            headersFunction.invoke().forEach { header ->
                builder.addHeader(header.name, header.value)
                // Added header names are hidden in logs, because HEADERS level would otherwise print
                // their values.
                loggingInterceptor.redactHeader(header.name)
            }

            chain.proceed(builder.build())
        }
        .addInterceptor(loggingInterceptor)
        .apply {
            // HEADERS logs request and response lines and headers, never the bodies.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        }

    /**
     * Gson is registered first but only converts bodies, so EnumConverterFactory still supplies
     * parameter strings.
     */
    private fun retrofit(url: String) = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create())
        .addConverterFactory(
            EnumConverterFactory()
        )
        .client(client.build())

    /**
     * @param url Baseurl of the API calling through Retrofit
     * @return Retrofit API implementation via Retrofit Object
     */
    fun api(url: String): NETWORK_API =
        retrofit(url)
            .baseUrl(url)
            .build()
            .create(api)

}
