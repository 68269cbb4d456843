package io.github.galmelia.playgames.ui.collection.model

/**
 * The collections as store products. A FREE collection is open to everyone; the others open once
 * bought, or all at once with the full pack.
 */
sealed class SpyProduct(val productId: String, val tag: Tag) {
    object Basic : SpyProduct("collection_basic", Tag.FREE)
    object City : SpyProduct("collection_city", Tag.NEW)
    object Adventure : SpyProduct("collection_adventure", Tag.NEW)
    object FullPack : SpyProduct("collection_full_pack", Tag.NEW)

    enum class Tag { FREE, NEW, GIFT }
}
