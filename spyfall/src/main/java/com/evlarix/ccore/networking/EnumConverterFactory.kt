/*
 * Lets Retrofit turn enum arguments into strings through getSerializedNameValue; for any other
 * type it returns null, so Retrofit consults later factories or falls back to its default.
 */
package com.evlarix.ccore.networking

import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

class EnumConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type?,
        annotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<*, String>? {
        if (type is Class<*>) {
            if (type.isEnum) {
                return Converter<Any?, String> { enum -> (enum as Enum<*>).getSerializedNameValue() }
            }
        }
        return null
    }
}
