/*
 * A settings block that lets the user pick an app language from a drop-down and apply it. Only the
 * constructor that takes GameData sets anything up. It fills the drop-down from GameData's
 * language list, with the language LocaleHelper reports already selected, and makes the apply
 * button store the chosen locale and recreate the activity so the new language takes effect.
 */
package io.github.galmelia.chilaxbooking.user.info.fragment

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import com.evlarix.ccore.util.locale.LanguageType
import com.evlarix.ccore.util.locale.LocaleHelper

import io.github.galmelia.InflateRelativeLayout
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.gamedata.GameData
import io.github.galmelia.chilaxbooking.place.create.DropDownAdapter

import android.view.View
import io.github.galmelia.app_ui.view.dropdown.DropDownView

@Suppress("UNUSED")
class LanguageSettingsView : InflateRelativeLayout {

    private var adapter: DropDownAdapter<LanguageType>? = null
    private var gameData: GameData? = null
    private val applyLanguage: View get() = findViewById(R.id.applyLanguage)
    private val userLanguage: DropDownView get() = findViewById(R.id.userLanguage)

    constructor(pContext: Context?) : super(pContext)
    constructor(pContext: Context?, pAttrs: AttributeSet?) : super(pContext, pAttrs)
    constructor(pContext: Context?, pAttrs: AttributeSet?, defStyleAttr: Int) : super(
        pContext,
        pAttrs,
        defStyleAttr
    )

    constructor(pContext: Context?, gameData: GameData) : super(pContext) {
        this.gameData = gameData
        // When activity is null, the view gets no adapter and no click listener.
        activity?.let(::initView)
    }

    private fun initView(activity: Activity) {
        // If GameData has no language list, adapter stays null and the apply button does nothing.
        gameData?.data?.languages?.let { languageList ->
            adapter = DropDownAdapter(
                activity,
                LanguageType.parse(LocaleHelper.getLanguage(activity)),
                userLanguage,
                languageList
            ) { context.getString(it.stringRes) }
        }
        applyLanguage.setOnClickListener {
            adapter?.getCurrentItem()?.let { language ->
                LocaleHelper.setLocale(activity, language.code)
                activity.recreate()
            }
        }
    }

    override fun onCreateView(pContext: Context?, pAttrs: AttributeSet?) {

    }

    override fun getViewLayout() = R.layout.view_language_settings
}
