/*
 * Declares the ad facade's contract. Setup, connect and prepopulate methods return the service so
 * calls can be chained, while display and populate methods return nothing and report back only
 * through their callbacks.
 */
package io.github.galmelia.ucore.admob

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

interface IAdmobService {
    /**
     * The callback's receiver is the concrete AdmobService rather than this interface.
     */
    fun initialize(
        canDisplayValidator: () -> Boolean,
        logger: (AdmobEvent) -> Unit,
        callback: AdmobService.() -> Unit
    ): IAdmobService

    fun connectInterstitial(context: Context, unitId: String, useReleaseKeys: Boolean): IAdmobService

    fun connectRewarded(context: Context, unitId: String, useReleaseKeys: Boolean): IAdmobService

    fun connectNative(context: Context, unitId: String, useReleaseKeys: Boolean): IAdmobService

    fun connectBanner(context: Context, unitId: String, useReleaseKeys: Boolean): IAdmobService

    fun connectAppOpen(context: Context, unitId: String, useReleaseKeys: Boolean): IAdmobService

    /**
     * The activities list is passed unchanged to the app-open service.
     */
    fun registerAppOpen(application: Application, activities: List<Class<*>>): IAdmobService

    fun prepopulateInterstitial(activity: Activity): IAdmobService

    /**
     * By default the call does not wait for loading and uses a no-op dismissCallback. placement
     * has no default, so every caller must supply it.
     */
    fun displayInterstitial(
        activity: Activity,
        waitForLoading: Boolean = false,
        placement: String,
        dismissCallback: () -> Unit = {}
    )

    fun prepopulateRewarded(activity: Activity): IAdmobService

    /**
     * The default callback ignores compensated, so a caller that grants a reward must pass its own
     * callback.
     */
    fun displayRewarded(
        activity: Activity,
        waitForLoading: Boolean = false,
        placement: String,
        dismissCallback: (compensated: Boolean) -> Unit = { }
    )

    fun populateBanner(
        activity: Activity,
        container: ViewGroup
    )

    fun populateNative(
        activity: Activity,
        nativeAdView: NativeAdView,
        mediaView: MediaView,
        headline: TextView,
        body: TextView,
        button: Button,
        icon: ImageView,
        rating: RatingBar
    )
}
