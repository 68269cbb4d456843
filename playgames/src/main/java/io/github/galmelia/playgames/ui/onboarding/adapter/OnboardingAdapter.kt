/*
 * Shows the fixed onboarding pages in a RecyclerView, one bound page per item. The adapter holds
 * the fragment, NavController and sound player, and the inner view holder reads them when it binds
 * a page. Binding fills the header, description and image from the page model, then sets up the
 * single action button by page type. On Language and Rules pages the button plays a click sound
 * and navigates from the onboarding destination to the language picker or the rules screen; on the
 * Welcome page it is hidden.
 */
package io.github.galmelia.playgames.ui.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.bumptech.glide.Glide
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.AdapterOnboardingBinding
import io.github.galmelia.playgames.ui.onboarding.model.OnboardingUiModel
import io.github.galmelia.playgames.ui.onboarding.view.OnboardingFragmentDirections
import io.github.galmelia.playgames.utils.sound.SpySounds
import io.github.galmelia.ucore.util.extensions.safeNavigate
import io.github.galmelia.ucore.views.recycler.adapter.AbstractAdapter
import io.github.galmelia.ucore.views.recycler.viewholder.BaseViewHolder

class OnboardingAdapter(
    val fragment: Fragment,
    val navController: NavController,
    private val sounds: SpySounds
) : AbstractAdapter<AdapterOnboardingBinding, OnboardingUiModel, OnboardingAdapter.ItemViewHolder, Long>() {

    override fun createViewHolder(
        binding: AdapterOnboardingBinding,
        viewType: Int
    ): ItemViewHolder = ItemViewHolder(binding)

    /**
     * viewType is ignored, so every item uses the same layout. attachToParent is false because the
     * RecyclerView attaches the row itself.
     */
    override fun inflateLayout(parent: ViewGroup, @LayoutRes viewType: Int): AdapterOnboardingBinding =
        AdapterOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * Declared inner so that bind can reach the adapter's fragment, navController and sounds
     * without holding its own copies.
     */
    inner class ItemViewHolder(private val binding: AdapterOnboardingBinding) :
        BaseViewHolder<OnboardingUiModel>(binding.root) {

        override fun bind(data: OnboardingUiModel, position: Int) = with(binding) {
            val context = root.context

            header.setText(data.headerRes)
            description.setText(data.descriptionRes)

            // Glide loads the drawable resource into the image view and is tied to the row's
            // context.
            Glide
                .with(context)
                .load(data.drawableRes)
                .into(image)

            // This when covers every Type value; adding a new Type will not compile until a branch
            // is added here.
            when (data.type) {
                OnboardingUiModel.Type.WELCOME -> {
                    // isInvisible hides the button but keeps its space in the layout, unlike GONE.
                    actionButton.isInvisible = true
                }
                OnboardingUiModel.Type.LANGUAGE -> {
                    actionButton.isVisible = true
                    actionButton.text = context.getString(R.string.button_select_language)
                    actionButton.setOnClickListener {
                        sounds.playClick()
                        // The fragment and the onboarding destination id go to safeNavigate along
                        // with the directions; the Rules branch below uses the same pattern.
                        navController.safeNavigate(
                            fragment,
                            OnboardingFragmentDirections.actionOnboardingFragmentToLanguagePickerFragment(),
                            R.id.onboardingFragment
                        )
                    }
                }
                OnboardingUiModel.Type.RULES -> {
                    actionButton.isVisible = true
                    actionButton.text = context.getString(R.string.button_read_rules)
                    actionButton.setOnClickListener {
                        sounds.playClick()
                        navController.safeNavigate(
                            fragment,
                            OnboardingFragmentDirections.actionOnboardingFragmentToRulesFragment(),
                            R.id.onboardingFragment
                        )
                    }
                }
            }
        }
    }
}
