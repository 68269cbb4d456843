/*
 * Wraps files as multipart form-data parts whose bodies report upload progress. Each file gets one
 * part, and all parts share the caller's part name, content type and callback.
 */
package com.evlarix.ccore.networking.upload

import java.io.File

import kotlin.jvm.JvmStatic

import okhttp3.MultipartBody

object UploadFileManager {

    @JvmStatic
    fun prepareFilePart(file: File, partName: String, contentType: String, callback: UploadProgressRequestBody.UploadCallback): MultipartBody.Part {
        val requestFile = UploadProgressRequestBody(file, contentType, callback)
        // The file's own name becomes the part's filename, and partName is the form field name.
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    @JvmStatic
    fun prepareFileParts(files: List<File>, partName: String, contentType: String, callback: UploadProgressRequestBody.UploadCallback): List<MultipartBody.Part> {
        val parts = mutableListOf<MultipartBody.Part>()

        files.forEach { parts.add(prepareFilePart(it, partName, contentType, callback)) }

        return parts
    }
}
