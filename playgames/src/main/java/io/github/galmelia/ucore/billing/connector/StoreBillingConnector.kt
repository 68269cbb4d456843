/*
 * Connects a BillingClient to the store's billing service and tells whether it can take requests.
 */
package io.github.galmelia.ucore.billing.connector

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

object StoreBillingConnector {

    fun canProcessRequest(client: BillingClient): Boolean = client.isReady

    /** onConnected runs once the service answers OK; without a billing service it never runs. */
    fun connect(client: BillingClient, onConnected: () -> Unit) {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) onConnected()
            }

            override fun onBillingServiceDisconnected() = Unit
        })
    }
}
