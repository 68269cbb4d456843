/*
 * Groups the app's own exception types, declared as data classes so their fields take part in
 * equality.
 */
package io.github.galmelia.playgames

internal class CustomExceptions {

    /**
     * The message embeds both counts; 4 spies with 3 players reads "Spies count (4) more then
     * players count (3)".
     */
    data class SpiesCountIndexOutOfBoundsException(
        val spiesCount: Int,
        val playersCount: Int,
    ) : Exception("Spies count ($spiesCount) more then players count ($playersCount)")

    data class CollectionUiModelCastException(
        val productId: String,
    ) : Exception(
        "Cannot cast product id ($productId) to CollectionUiModel, " +
                "please check CollectionDataSource.COLLECTIONS array",
    )
}
