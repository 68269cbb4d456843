/*
 * A settings panel that lets the user pick an accent color from a four-column grid and a light or
 * dark mode, then saves both and recreates the host activity. onCreateView builds the color list
 * and its adapter and, only when a host activity is found, calls initView. initView reads the
 * current style and night-mode preference, then wires the grid, the toggle and the apply button.
 * Picks from the grid and the toggle only change the currentSelectedAppThemeColor and
 * currentAppThemeType fields; nothing is stored until the apply button is pressed.
 */
package io.github.galmelia.chilaxbooking.user.info.fragment

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.galmelia.InflateRelativeLayout
import io.github.galmelia.app_core.constants.Constants
import io.github.galmelia.app_ui.toggle.CustomToggleButton
import io.github.galmelia.app_ui.toggle.OnSelectCallback
import io.github.galmelia.chilaxbooking.R
import io.github.galmelia.chilaxbooking.ThemeResolverBaseActivity
import io.github.galmelia.extensions_module.helper.PreferenceHelper
import io.github.galmelia.models_module.AppThemeColor

class ThemeSettingsView : InflateRelativeLayout {

    /**
     * Passed to the adapter in onCreateView; updateAppThemeColors sets the selected flags on these
     * same items.
     */
    private var appThemeColors: MutableList<AppThemeColor>? = null
    private var appThemeColorAdapter: AppThemeColorAdapter? = null
    /**
     * Pending color choice, seeded from the activity's current style and overwritten by each grid
     * pick.
     */
    private var currentSelectedAppThemeColor: AppThemeColor? = null
    /**
     * Pending mode choice, seeded from the stored night-mode flag and changed by the toggle.
     */
    private var currentAppThemeType: AppThemeType? = null
    private var themeToggle: CustomToggleButton<AppThemeType>? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getViewLayout(): Int = R.layout.view_theme_settings

    override fun onCreateView(pContext: Context?, pAttrs: AttributeSet?) {
        appThemeColors = AppThemeColor.values().toMutableList()
        appThemeColors?.let {
            appThemeColorAdapter = AppThemeColorAdapter(it)
            // Without an activity, initView never runs, so the grid, toggle and apply button stay
            // unwired.
            getActivity()?.let(this::initView)
        }
    }

    private fun initView(activity: Activity) {
        // The host must be a ThemeResolverBaseActivity; any other activity makes this cast throw
        // ClassCastException.
        val resolverActivity: ThemeResolverBaseActivity = activity as ThemeResolverBaseActivity
        currentSelectedAppThemeColor = resolverActivity.getStyle()
        currentAppThemeType =
            if (PreferenceHelper.getBoolean(
                    Constants.Preferences.IS_NIGHT_MODE,
                    Constants.DefaultPreferences.DEFAULT_IS_NIGHT_MODE
                )
            ) {
                AppThemeType.DARK
            } else {
                AppThemeType.WHITE
            }
        // Marks the current style before the adapter is attached, so the grid starts with it shown
        // as selected.
        updateAppThemeColors()
        appThemeColorAdapter?.listener = (object : AppThemeColorAdapter.OnThemeSelectListener {
            override fun onSelect(item: AppThemeColor) {
                currentSelectedAppThemeColor = item

                updateAppThemeColors()
                // A pick clears the old item's flag and sets the new one, so the whole list is
                // redrawn.
                appThemeColorAdapter?.notifyDataSetChanged()
            }
        })

        findViewById<RecyclerView>(R.id.appThemeRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.appThemeRecyclerView).layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.appThemeRecyclerView).adapter = appThemeColorAdapter
        themeToggle = findViewById(R.id.appThemeTypeToggle)
        themeToggle?.setData(AppThemeType.WHITE, AppThemeType.DARK)
        themeToggle?.setChecked(currentAppThemeType)
        themeToggle?.setOnSelectListener(object : OnSelectCallback<AppThemeType?> {
            override fun onSelect(pItem: AppThemeType?) {
                // A null selection is ignored and the previous mode is kept.
                pItem?.let { currentAppThemeType = it }
            }
        })

        // Both pending choices are stored together only here, then the activity is recreated after
        // the new values are saved.
        findViewById<AppCompatButton>(R.id.applyThemeButton).setOnClickListener {
            PreferenceHelper.set(
                Constants.Preferences.IS_NIGHT_MODE,
                currentAppThemeType == AppThemeType.DARK
            )
            PreferenceHelper.set(
                Constants.Preferences.APP_THEME_COLOR,
                currentSelectedAppThemeColor?.value
            )
            activity.recreate()
        }
    }

    /**
     * Sets the flag true only on the item equal to the current choice; with three colors and the
     * second chosen, the flags become false, true, false.
     */
    private fun updateAppThemeColors() {
        appThemeColors?.forEach {
            it.selected = currentSelectedAppThemeColor == it
        }
    }
}
