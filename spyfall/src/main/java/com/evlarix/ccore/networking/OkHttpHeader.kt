/*
 * Holds one HTTP header as an immutable name and value pair.
 */
package com.evlarix.ccore.networking

data class OkHttpHeader(val name: String, val value: String)
