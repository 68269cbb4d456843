/*
 * Keeps a local record of owned in-app products in step with the store billing client and starts
 * new purchases. initialize passes this object to the billing client as its PurchaseListener, and
 * asks it to restore purchases once it has initialized. onRestorePurchases clears the purchases
 * table and then inserts the restored items again; onPurchase plays a sound and inserts the new
 * item. Both run on the shared coroutineScope through processPurchase, which stores only purchased
 * products. purchasesLiveData exposes the DAO's observable list of stored rows.
 */
package io.github.galmelia.playgames.data.repository

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.github.galmelia.playgames.database.SpyDatabase
import io.github.galmelia.playgames.database.purchases.PurchaseEntity
import io.github.galmelia.playgames.database.purchases.PurchasesDao
import io.github.galmelia.playgames.domain.repository.PurchasesRepository
import io.github.galmelia.playgames.ui.collection.model.SpyProduct
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.billing.StoreBillingClient
import io.github.galmelia.ucore.billing.listener.PurchaseListener
import io.github.galmelia.ucore.billing.model.StoreProductDetails
import io.github.galmelia.ucore.billing.model.StoreProductParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PurchasesRepositoryImpl(
    private val spySounds: SpySounds,
    spyDatabase: SpyDatabase,
) : PurchasesRepository, PurchaseListener {

    companion object {
        const val TAG = "PurchasesRepository"
    }

    /**
     * DAO writes run on the IO dispatcher, and SupervisorJob keeps one failed launch from
     * cancelling the scope for later ones.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val purchasesDao: PurchasesDao = spyDatabase.database.purchasesDao()
    override val purchasesLiveData: LiveData<List<PurchaseEntity>> =
        purchasesDao.purchasesLiveData()

    override fun makePurchase(activity: Activity, spyProduct: SpyProduct, onError: () -> Unit) {
        Log.d(TAG, "make purchase=${spyProduct.productId}")

        StoreBillingClient.getInstance().getInAppStoreProductDetails(
            StoreProductParam.InApp(spyProduct.productId, null)
        ) {
            // Only the first returned detail is used, and an empty result gives null and leads to
            // onError.
            val product = it.firstOrNull() as StoreProductDetails.InApp?

            if (product != null) {
                StoreBillingClient.getInstance().purchase(activity, product)
            } else {
                onError()
            }
        }
    }

    override fun initialize(context: Context) {
        Log.d(TAG, "initialize")

        // Restoring runs in the initialization callback, so it waits until the client reports it
        // is ready.
        StoreBillingClient.getInstance().initialize(context, this) {
            StoreBillingClient.getInstance().restorePurchases()
        }
    }

    override fun onRestorePurchases(purchases: List<Purchase>) {
        Log.d(TAG, "onRestorePurchases=$purchases")

        coroutineScope.launch {
            // Clearing first makes the table mirror the restored list, so products missing from it
            // are dropped; clear and inserts share one coroutine, so clear finishes before any
            // insert.
            purchasesDao.clear()

            purchases.forEach { purchase ->
                processPurchase(purchase)
            }
        }
    }

    override fun onPurchase(purchase: Purchase) {
        Log.d(TAG, "onPurchase=$purchase")

        // The sound plays for every onPurchase callback, before processPurchase checks the
        // purchase state.
        spySounds.playPaid()

        coroutineScope.launch {
            processPurchase(purchase)
        }
    }

    override fun onPurchaseFailed(result: BillingResult) {
        Log.d(TAG, "onPurchaseFailed=${result.debugMessage}")
    }

    private suspend fun processPurchase(purchase: Purchase) {
        Log.d(TAG, "processPurchase=$purchase")

        // Pending or other non-purchased states are skipped, so nothing is stored until the state
        // becomes PURCHASED.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Log.d(TAG, "purchaseState=${purchase.purchaseState}")
            return
        }

        // One purchase can list several product ids, and each id becomes its own row.
        purchase.products.forEach {
            Log.d(TAG, "productId=$it")
            val purchaseEntity = PurchaseEntity(it)

            purchasesDao.insert(purchaseEntity)
        }
    }

}
