package com.evlarix.ccore.networking

/**
 * Wrapper of network results for UI Layer
 * @param responseCode If not null is the code returned in the http response.
 * @param errorBody If not null is the error details given with response code
 * @param throwable The Throwable given in the callback if the request returned an error.
 */
data class NetworkThrowable(val responseCode: Int? = null, val errorBody: String? = null, val throwable: Throwable)
