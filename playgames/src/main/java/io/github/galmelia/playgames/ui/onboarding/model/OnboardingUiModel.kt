/*
 * Defines the three onboarding pages as enum entries. Each entry holds string and drawable
 * resource ids and a Type that the adapter switches on to configure its action button. selectable
 * and viewType default to false and 0, so all pages share one item layout.
 */
package io.github.galmelia.playgames.ui.onboarding.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.github.galmelia.playgames.R
import io.github.galmelia.ucore.views.recycler.model.BaseAdapterModel

enum class OnboardingUiModel(
    @StringRes val headerRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val drawableRes: Int,
    @StringRes val buttonRes: Int,
    val type: Type,
    override val selectable: Boolean = false,
    override val viewType: Int = 0
) : BaseAdapterModel<Long> {
    Welcome(
        headerRes = R.string.onboarding_welcome_header,
        descriptionRes = R.string.onboarding_welcome_body,
        drawableRes = R.drawable.img_logo,
        buttonRes = R.string.button_continue,
        type = Type.WELCOME
    ),
    Language(
        headerRes = R.string.onboarding_language_header,
        descriptionRes = R.string.onboarding_language_body,
        drawableRes = R.drawable.isometric_choose_language,
        buttonRes = R.string.button_continue,
        type = Type.LANGUAGE
    ),
    Rules(
        headerRes = R.string.onboarding_rules_header,
        descriptionRes = R.string.onboarding_rules_body,
        drawableRes = R.drawable.isometric_rules,
        buttonRes = R.string.button_continue,
        type = Type.RULES
    );

    /**
     * Matches the entries one to one; the adapter branches on this value rather than on the entry
     * itself.
     */
    enum class Type {
        WELCOME, LANGUAGE, RULES
    }

    /**
     * Uses the header string id as the item key. Each entry has its own header resource, so the
     * keys stay distinct.
     */
    override fun uniqueData(): Long = headerRes.toLong()
}
