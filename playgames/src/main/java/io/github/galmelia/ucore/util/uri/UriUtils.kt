/*
 * Extensions that load a content Uri as a Bitmap or Drawable through the content resolver, and
 * parse a nullable string into a Uri.
 */
package io.github.galmelia.ucore.util.uri

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import io.github.galmelia.ucore.util.version.VersionUtils
import java.io.IOException

@Throws(IOException::class)
fun Uri.toBitmap(context: Context): Bitmap {
    // ImageDecoder exists only from Pie, so older devices fall back to the MediaStore loader.
    return if (VersionUtils.hasPie()) {
        val source = ImageDecoder.createSource(context.contentResolver, this)
        ImageDecoder.decodeBitmap(source)
    } else {
        MediaStore.Images.Media.getBitmap(context.contentResolver, this)
    }
}

/**
 * Any exception while opening or decoding the stream yields null instead of propagating.
 */
fun Uri.toDrawable(context: Context): Drawable? = try {
    context.contentResolver.openInputStream(this).use { Drawable.createFromStream(it, this.toString()) }
} catch (e: Exception) {
    null
}

fun String?.toSafeUri(): Uri? =
    if (isNullOrEmpty()) null else Uri.parse(this)
