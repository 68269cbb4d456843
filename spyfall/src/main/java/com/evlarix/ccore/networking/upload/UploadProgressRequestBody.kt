/*
 * Streams a file into an HTTP request body in chunks and reports progress, failure and completion
 * to a callback. It always posts those calls to the main thread's Looper, so UI code can react to
 * them directly.
 */
package com.evlarix.ccore.networking.upload

import android.os.Handler
import android.os.Looper

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class UploadProgressRequestBody(private val file: File, private val contentType: String, private val callback: UploadCallback) : RequestBody() {

    interface UploadCallback {
        fun onProgressUpdate(percentage: Int)
        fun onError()
        fun onFinish()
    }

    override fun contentType(): MediaType? {
        return MediaType.parse("$contentType/*")
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val handler = Handler(Looper.getMainLooper())
        try {
            FileInputStream(file).use {
                var uploaded = 0L
                var read: Int
                read = it.read(buffer)
                while (read != -1) {
                    // Example: a 5000-byte file read in 2048-byte chunks posts progress 40, 81 and
                    // then 100.
                    uploaded += read.toLong()
                    sink.write(buffer, 0, read)

                    // update progress on UI thread, the last chunk reporting 100
                    handler.post(ProgressUpdater(uploaded, fileLength))

                    read = it.read(buffer)
                }
            }
        } catch (e: IOException) {
            handler.post { callback.onError() }
            // The exception is rethrown after onError is posted, so the HTTP call itself still
            // fails.
            throw e
        }
        // Handler posts run in order, so the main thread sees onFinish after every progress
        // update.
        handler.post { callback.onFinish() }
    }

    private inner class ProgressUpdater internal constructor(private val uploaded: Long, private val total: Long) : Runnable {

        override fun run() {
            // Multiplying before dividing keeps integer percentages from collapsing to zero.
            callback.onProgressUpdate((100 * uploaded / total).toInt())
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
