/*
 * Base view holder that binds a model of type M at a position.
 */
package io.github.galmelia.ucore.views.recycler.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<M>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(data: M, position: Int)
}
