/*
 * An adapter item with a view type, a selectable flag and identifying key data.
 */
package io.github.galmelia.ucore.views.recycler.model

interface BaseAdapterModel<out U> {
    val viewType: Int
    val selectable: Boolean
    fun uniqueData(): U
}
