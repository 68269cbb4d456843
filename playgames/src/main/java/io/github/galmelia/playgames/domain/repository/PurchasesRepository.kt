package io.github.galmelia.playgames.domain.repository

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import io.github.galmelia.playgames.database.purchases.PurchaseEntity
import io.github.galmelia.playgames.ui.collection.model.SpyProduct

/**
 * The products the user owns, and buying more through the store.
 */
interface PurchasesRepository {
    val purchasesLiveData: LiveData<List<PurchaseEntity>>

    fun makePurchase(activity: Activity, spyProduct: SpyProduct, onError: () -> Unit)

    fun initialize(context: Context)
}
