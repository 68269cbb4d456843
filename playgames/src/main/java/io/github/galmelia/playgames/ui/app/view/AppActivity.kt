/*
 * Hosts the main screen inside a side drawer. On creation it builds an ActionBarDrawerToggle whose
 * slide callback moves, shrinks, rounds and tints the main content card as the drawer opens. It
 * also wires the drawer entries so each one closes the drawer before navigating the nav host,
 * opening a page in the browser or starting a share. Every resume asks the billing client to
 * handle pending transactions. The remaining overrides give the base class the toolbar, loading
 * view, binding, bottom-space visibility and drawer open and close.
 */
package io.github.galmelia.playgames.ui.app.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.graphics.ColorUtils
import androidx.navigation.findNavController
import io.github.galmelia.playgames.AppConstants
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.databinding.ActivityAppBinding
import io.github.galmelia.playgames.ui.app.viewmodel.AppActivityViewModel
import io.github.galmelia.playgames.ui.base.activity.SpyBaseActivity
import io.github.galmelia.playgames.utils.share
import io.github.galmelia.playgames.view.loading.LoadingView
import io.github.galmelia.playgames.view.toolbar.CustomToolbar
import io.github.galmelia.ucore.billing.StoreBillingClient
import io.github.galmelia.playgames.utils.openBrowserLink
import io.github.galmelia.playgames.utils.setRoundedCorners
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class AppActivity : SpyBaseActivity<AppActivityViewModel, ActivityAppBinding>(), KoinComponent {

    override val viewModel: AppActivityViewModel by viewModel()

    override fun getToolbar(): CustomToolbar = binding.mainContainer.toolbar
    override fun getLoadingView(): LoadingView = binding.mainContainer.loadingView

    override fun inflateViewBinding(layoutInflater: LayoutInflater): ActivityAppBinding {
        return ActivityAppBinding.inflate(layoutInflater)
    }

    override fun initViews() = Unit

    override fun observeLiveData() = Unit

    override fun onCreateScreen() {
        // All drawer setup happens here, so the toggle and click listeners exist only after the
        // base class calls onCreateScreen.
        callSideDrawer()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only at creation, so pending transactions are checked
        // each time the activity comes back to the foreground.
        StoreBillingClient.getInstance().handlePendingTransactions()
    }

    /**
     * This stays null until callSideDrawer assigns it, which is why it is used through a safe
     * call.
     */
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null

    private fun callSideDrawer() {
        // Corners start at zero so a closed drawer shows square content. The slide callback then
        // grows the radius in proportion to the offset.
        binding.mainContainer.frame.setRoundedCorners(0f)
        binding.mainContainer.cardView.setRoundedCorners(0f)

        with(binding.drawerLayout) {
            actionBarDrawerToggle = object :
                ActionBarDrawerToggle(this@AppActivity, this, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
                // With slideOffset 1 (fully open), the card scales to 1 - 1/6, about 0.83 of its
                // size.
                val scaleFactor = 6f
                // The radius grows linearly with the offset, so a half-open drawer gives 50 * 0.5
                // = 25.
                val cornerRadius = 50f
                val cornerColor = Color.WHITE
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    super.onDrawerSlide(drawerView, slideOffset)
                    // The content follows the drawer edge. For example, a 300 px wide drawer at
                    // offset 0.5 shifts the card 150 px.
                    val slideX = drawerView.width * slideOffset

                    // Shift, shrink and round the main content as the drawer opens
                    with(binding.mainContainer) {
                        cardView.translationX = slideX
                        // Left-to-right layout is forced again on every slide frame, whatever the
                        // locale.
                        binding.drawerLayout.layoutDirection = View.LAYOUT_DIRECTION_LTR
                        cardView.scaleX = 1f - slideOffset / scaleFactor
                        cardView.scaleY = 1f - slideOffset / scaleFactor
                        val radius = cornerRadius * slideOffset
                        frame.setRoundedCorners(radius)
                        cardView.setRoundedCorners(radius)
                        // The alpha is offset * 100 truncated to an Int, so it peaks at 100 of
                        // 255. At offset 0.5 it is 50.
                        cardView.setBackgroundColor(ColorUtils.setAlphaComponent(cornerColor, (slideOffset * 100).toInt()))
                    }
                }
            }
            // With a transparent scrim and no elevation, the shrunken card stays visible without
            // darkening or a drawer shadow.
            binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
            binding.drawerLayout.drawerElevation = 0f
            actionBarDrawerToggle?.let {
                addDrawerListener(it)
                it.isDrawerSlideAnimationEnabled = true
                it.isDrawerIndicatorEnabled = true
                // syncState makes the indicator match the drawer's current open or closed state.
                it.syncState()
            }
        }

        setupDrawer()
    }

    private fun setupDrawer() {
        // Every entry follows the same order: close the drawer first, then act. The navigation
        // destinations are resolved in the nav_host_fragment graph.
        binding.drawerContent.collectionButton.setOnClickListener {
            closeDrawer()
            findNavController(R.id.nav_host_fragment).navigate(R.id.collectionInMainFragment)
        }

        binding.drawerContent.faqButton.setOnClickListener {
            closeDrawer()
            findNavController(R.id.nav_host_fragment).navigate(R.id.faqFragment)
        }

        binding.drawerContent.rulesButton.setOnClickListener {
            closeDrawer()
            findNavController(R.id.nav_host_fragment).navigate(R.id.rulesFragment)
        }

        binding.drawerContent.languageButton.setOnClickListener {
            closeDrawer()
            findNavController(R.id.nav_host_fragment).navigate(R.id.languagePickerFragment)
        }

        // The terms and privacy entries leave the app and open an external page through
        // openBrowserLink.
        binding.drawerContent.terms.setOnClickListener {
            closeDrawer()
            "https://games-studio.example/terms.html".openBrowserLink(this)
        }

        binding.drawerContent.privacyButton.setOnClickListener {
            closeDrawer()
            "https://games-studio.example/privacy.html".openBrowserLink(this)
        }

        binding.drawerContent.shareButton.setOnClickListener {
            closeDrawer()
            shareApp()
        }
    }

    private fun shareApp() {
        // The title and subject fill their format strings with the app name only. The body takes
        // the app name followed by the store link.
        share(
            title = String.format(getString(R.string.share_app_title), getString(R.string.app_name)),
            shareBody = String.format(
                getString(R.string.share_app_body),
                getString(R.string.app_name),
                AppConstants.DeveloperContacts.STORE_LINK
            ),
            subject = String.format(getString(R.string.share_app_subject), getString(R.string.app_name))
        )
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the space stops taking up room in the layout.
     */
    override fun hideBottomSpace() {
        binding.mainContainer.bottomSpace.visibility = View.GONE
    }

    override fun showBottomSpace() {
        binding.mainContainer.bottomSpace.visibility = View.VISIBLE
    }

    override fun closeDrawer() {
        binding.drawerLayout.close()
    }

    override fun openDrawer() {
        binding.drawerLayout.open()
    }
}
