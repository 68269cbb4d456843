package io.github.galmelia.playgames.database.purchases

import androidx.room.Entity
import androidx.room.PrimaryKey
import io.github.galmelia.playgames.ui.collection.model.SpyProduct

/**
 * A product the user owns, by its product id.
 */
@Entity(tableName = "Purchases")
data class PurchaseEntity(
    @PrimaryKey val productId: String,
)

/**
 * True when the full pack, which opens every collection, is among the purchases.
 */
fun List<PurchaseEntity>.hasFull(): Boolean =
    any { it.productId == SpyProduct.FullPack.productId }
