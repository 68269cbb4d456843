/*
 * Reads a Serializable of a given class from a possibly null Bundle.
 */
package io.github.galmelia.ucore.util.extensions

import android.os.Build
import android.os.Bundle
import java.io.Serializable

/**
 * Null bundle gives null; below API 33, cast throws on another type.
 */
fun <T : Serializable> Bundle?.getSerializableData(key: String, clazz: Class<T>): T? = when {
    this == null -> null
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, clazz)
    else -> @Suppress("DEPRECATION") clazz.cast(getSerializable(key))
}
