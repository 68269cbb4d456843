/*
 * Binds each rules page to a card that shows its header text, its description text and its image.
 * inflateLayout and createViewHolder supply the binding and the holder to the base adapter, and
 * bind fills a holder for one item.
 */
package io.github.galmelia.playgames.ui.rules.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import io.github.galmelia.playgames.databinding.AdapterRulesBinding
import io.github.galmelia.playgames.ui.rules.model.RulesUiModel
import io.github.galmelia.ucore.views.recycler.adapter.AbstractAdapter
import io.github.galmelia.ucore.views.recycler.viewholder.BaseViewHolder

internal class RulesAdapter :
    AbstractAdapter<AdapterRulesBinding, RulesUiModel, RulesAdapter.ItemViewHolder, Long>() {

    override fun createViewHolder(
        binding: AdapterRulesBinding,
        viewType: Int,
    ) = ItemViewHolder(binding)

    override fun inflateLayout(
        parent: ViewGroup,
        viewType: Int,
    ): AdapterRulesBinding = AdapterRulesBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )

    inner class ItemViewHolder(
        private val binding: AdapterRulesBinding,
    ) : BaseViewHolder<RulesUiModel>(binding.root) {

        override fun bind(data: RulesUiModel, position: Int) {
            with(binding) {
                val context = root.context

                // header and description hold string resource ids, so setText(Int) looks up the
                // text in resources.
                header.setText(data.header)
                description.setText(data.description)
                // image is a drawable resource id, and Glide loads it into the ImageView
                // asynchronously.
                Glide.with(context)
                    .load(data.image)
                    .into(image)
            }
        }
    }
}
