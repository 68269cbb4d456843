/*
 * Receives incoming SMS broadcasts and rebuilds each message from its raw PDUs. Every non-empty
 * message body is passed, with the context, to onMessageReceived, which subclasses implement.
 */
package com.evlarix.ccore.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import android.util.Log

abstract class CcoreSmsListener : BroadcastReceiver(), ISmsListener {

    companion object {
        const val INTENT_ACTION = "android.provider.Telephony.SMS_RECEIVED"
        const val TAG = "CcoreSmsListener"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action == INTENT_ACTION) {
            val bundle = intent.extras
            if (bundle != null) {
                try {
                    val pdusObj = bundle.get("pdus") as Array<*>
                    val messages =
                        arrayOfNulls<SmsMessage>(pdusObj.size)
                    for (i in pdusObj.indices) {
                        // Each PDU is decoded separately, so a message split over several PDUs
                        // arrives as several separate texts.
                        messages[i] =
                            SmsMessage.createFromPdu(
                                pdusObj[i] as ByteArray
                            )
                        val messageText: String? = messages[i]?.messageBody
                        if (!messageText.isNullOrEmpty()) {
                            onMessageReceived(context, messageText)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, such as a missing or mistyped pdus extra, is only logged, and
                    // the rest of that broadcast is dropped.
                    Log.e(TAG, e.message ?: "EMPTY ERROR")
                }
            }
        }
    }
}
