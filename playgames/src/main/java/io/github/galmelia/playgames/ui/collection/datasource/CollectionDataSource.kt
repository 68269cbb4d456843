/*
 * Holds the fixed collections and the grid items built from them, in the same order.
 */
package io.github.galmelia.playgames.ui.collection.datasource

import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.ui.collection.model.CollectionAdapterItem
import io.github.galmelia.playgames.ui.collection.model.CollectionUiModel
import io.github.galmelia.playgames.ui.collection.model.SpyProduct

/**
 * Every collection the game offers, the full pack first.
 */
object CollectionDataSource {

    /**
     * The full pack has no array, so its own location count is zero, and being first puts its
     * spanning cell at the top.
     */
    val COLLECTIONS: List<CollectionUiModel> = listOf(
        CollectionUiModel("Full pack", SpyProduct.FullPack, R.drawable.isometric_full_pack, null),
        CollectionUiModel("Basic", SpyProduct.Basic, R.drawable.isometric_basic, R.array.locations_basic),
        CollectionUiModel("City", SpyProduct.City, R.drawable.isometric_city, R.array.locations_city),
        CollectionUiModel(
            "Adventure", SpyProduct.Adventure, R.drawable.isometric_adventure, R.array.locations_adventure
        ),
    )

    /**
     * Built once with the object, so every reader shares these Pack instances and their mutable
     * isAvailable flag.
     */
    val collectionAdapterItems: List<CollectionAdapterItem> =
        COLLECTIONS.map { CollectionAdapterItem.Pack(it) }
}
