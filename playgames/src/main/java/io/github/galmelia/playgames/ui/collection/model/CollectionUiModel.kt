package io.github.galmelia.playgames.ui.collection.model

import android.content.Context
import android.content.res.Resources
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import io.github.galmelia.playgames.CustomExceptions
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.database.collections.CollectionEntity
import io.github.galmelia.playgames.database.purchases.PurchaseEntity
import io.github.galmelia.playgames.database.purchases.hasFull
import io.github.galmelia.playgames.ui.collection.datasource.CollectionDataSource
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel

/**
 * A collection of locations. The full pack holds no locations of its own: it opens the others.
 */
data class CollectionUiModel(
    val header: String,
    val spyProduct: SpyProduct,
    @DrawableRes val isometricRes: Int,
    @ArrayRes val locationsArrayRes: Int?,
)

/**
 * An item of the collections grid, keyed by its product id. The full pack's cell (view type 0)
 * spans the grid; every other collection has a simple cell (view type 1).
 */
sealed class CollectionAdapterItem : BaseAdapterModel<String> {
    abstract val spyProduct: SpyProduct?
    var isAvailable: Boolean = false
    override val selectable: Boolean = true

    class Pack(val data: CollectionUiModel) : CollectionAdapterItem() {
        override val spyProduct: SpyProduct get() = data.spyProduct
        override val viewType: Int get() = if (spyProduct == SpyProduct.FullPack) 0 else 1
        override fun uniqueData(): String = spyProduct.productId
    }
}

fun CollectionUiModel.getLocationsArray(resources: Resources): Array<String> =
    locationsArrayRes?.let { resources.getStringArray(it) } ?: emptyArray()

/**
 * The line under a collection's cell: how many locations it holds.
 */
fun CollectionUiModel.generateDescription(context: Context): CharSequence =
    getLocationsArray(context.resources).size.let {
        context.resources.getQuantityString(R.plurals.collection_locations_count, it, it)
    }

/**
 * A free collection is always available; any other once it or the full pack is bought.
 */
fun CollectionAdapterItem.isAvailable(purchases: List<PurchaseEntity>): Boolean =
    spyProduct?.tag == SpyProduct.Tag.FREE ||
            purchases.hasFull() ||
            purchases.any { it.productId == spyProduct?.productId }

fun CollectionAdapterItem.toEntity(): CollectionEntity = CollectionEntity(uniqueData())

/**
 * Throws CollectionUiModelCastException when no collection has this product id.
 */
fun CollectionEntity.toCollectionAdapterItem(): CollectionAdapterItem.Pack =
    CollectionDataSource.COLLECTIONS
        .firstOrNull { it.spyProduct.productId == productId }
        ?.let { CollectionAdapterItem.Pack(it) }
        ?: throw CustomExceptions.CollectionUiModelCastException(productId)
