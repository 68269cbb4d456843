/*
 * Wraps the Mobile Ads SDK in one process-wide object. initialize stores a display gate and an
 * event logger, starts the SDK, and once the SDK reports ready it applies a request configuration
 * and runs the caller's callback on this object. Each connect method builds one per-format service
 * that is bound to either the given unit id or a sample id and shares the stored logger. The
 * prepopulate, display, populate and register methods ask the gate first and only then forward to
 * the matching service. So initialize must run before any connect, and a format must be connected
 * before it is used while the gate is open.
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

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration.MAX_AD_CONTENT_RATING_MA
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

import io.github.galmelia.ucore.admob.appOpen.AppOpenServiceImpl
import io.github.galmelia.ucore.admob.banner.BannerService
import io.github.galmelia.ucore.admob.banner.BannerServiceImpl
import io.github.galmelia.ucore.admob.interstitial.InterstitialService
import io.github.galmelia.ucore.admob.interstitial.InterstitialServiceImpl
import io.github.galmelia.ucore.admob.native_.NativeService
import io.github.galmelia.ucore.admob.native_.NativeServiceImpl
import io.github.galmelia.ucore.admob.rewarded.RewardedService
import io.github.galmelia.ucore.admob.rewarded.RewardedServiceImpl
import io.github.galmelia.ucore.application.BaseApplication

class AdmobService : IAdmobService {

    companion object {
        @Volatile
        private var instance: IAdmobService? = null

        /**
         * The first check runs without the lock. The second check inside the lock stops two
         * threads racing on first use from creating two AdmobService objects.
         */
        fun getInstance(): IAdmobService = instance ?: synchronized(this) {
            instance ?: AdmobService().also { instance = it }
        }
    }

    /**
     * Read before every prepopulate, display, populate and registerAppOpen call, where false skips
     * the ad. It is also handed to the app-open service, and reading it before initialize has run
     * throws.
     */
    private lateinit var canDisplayValidator: () -> Boolean
    /**
     * Every per-format service built later receives this same function, so all events reach the
     * one logger passed to initialize.
     */
    private lateinit var logger: (AdmobEvent) -> Unit

    private lateinit var appOpenService: AppOpenServiceImpl
    private lateinit var interstitialService: InterstitialService
    private var maxRetriesCount: Int? = null
    private var retriesTimeMultiplicationFactor: Float? = null
    private lateinit var rewardedService: RewardedService
    private lateinit var nativeService: NativeService
    private lateinit var bannerService: BannerService

    override fun initialize(
        canDisplayValidator: () -> Boolean,
        logger: (AdmobEvent) -> Unit,
        callback: AdmobService.() -> Unit
    ): IAdmobService {
        this.canDisplayValidator = canDisplayValidator
        this.logger = logger

        // Initialization is logged before the SDK call, and Initialized is logged only from the
        // completion listener.
        logger(AdmobEvent.Initialization)

        // This call returns at once, so the configuration and the callback run later, after
        // initialize has already returned this.
        MobileAds.initialize(BaseApplication.getInstance()) {
            logger(AdmobEvent.Initialized)
            // Copies the current configuration and overrides only the child-directed,
            // under-age-of-consent and maximum content rating tags, so any other settings keep
            // their values.
            val configuration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
                .setTagForUnderAgeOfConsent(TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE)
                .setMaxAdContentRating(MAX_AD_CONTENT_RATING_MA)
                .build()
            MobileAds.setRequestConfiguration(configuration)
            // Runs the callback with this service as receiver, so connect calls inside the
            // callback happen only after the SDK is ready.
            callback(this)
        }

        return this
    }

    // Without release keys, Google's sample ad unit ids are used.
    override fun connectInterstitial(
        context: Context,
        unitId: String,
        useReleaseKeys: Boolean
    ): IAdmobService {
        val adUnitId = if (useReleaseKeys) unitId else "ca-app-pub-3940256099942544/1033173712"
        // A second call replaces the service held here, and the earlier instance is no longer
        // reachable through this object.
        interstitialService = InterstitialServiceImpl(
            context = context,
            unitId = adUnitId,
            retriesCount = getMaxRetriesCount(),
            retryFactor = getRetriesTimeMultiplicationFactor(),
            logger = logger
        )
        return this
    }

    override fun connectRewarded(
        context: Context,
        unitId: String,
        useReleaseKeys: Boolean
    ): IAdmobService {
        val adUnitId = if (useReleaseKeys) unitId else "ca-app-pub-3940256099942544/5224354917"
        rewardedService = RewardedServiceImpl(
            context = context,
            unitId = adUnitId,
            retriesCount = getMaxRetriesCount(),
            retryFactor = getRetriesTimeMultiplicationFactor(),
            logger = logger
        )
        return this
    }

    override fun connectNative(context: Context, unitId: String, useReleaseKeys: Boolean): IAdmobService {
        val adUnitId = if (useReleaseKeys) unitId else "ca-app-pub-3940256099942544/2247696110"
        // Native and banner services get only the unit id and the logger, with no context or retry
        // settings.
        nativeService = NativeServiceImpl(
            unitId = adUnitId,
            logger = logger
        )
        return this
    }

    override fun connectBanner(
        context: Context,
        unitId: String,
        useReleaseKeys: Boolean
    ): IAdmobService {
        val adUnitId = if (useReleaseKeys) unitId else "ca-app-pub-3940256099942544/6300978111"
        bannerService = BannerServiceImpl(
            unitId = adUnitId,
            logger = logger
        )
        return this
    }

    override fun connectAppOpen(
        context: Context,
        unitId: String,
        useReleaseKeys: Boolean
    ): IAdmobService {
        val adUnitId = if (useReleaseKeys) unitId else "ca-app-pub-3940256099942544/3419835294"
        // The app-open service gets the gate itself instead of having it checked here before each
        // call.
        appOpenService = AppOpenServiceImpl(
            unitId = adUnitId,
            canDisplayValidator = canDisplayValidator,
            logger = logger,
        )
        return this
    }

    override fun registerAppOpen(
        application: Application,
        activities: List<Class<*>>,
    ): IAdmobService {
        // With a closed gate the app-open service is not registered, and it stays unregistered
        // until registerAppOpen is called again.
        if (canDisplayValidator().not()) {
            return this
        }

        appOpenService.register(application, activities)

        return this
    }

    override fun prepopulateInterstitial(activity: Activity): IAdmobService {
        if (canDisplayValidator().not()) {
            return this
        }

        interstitialService.prepopulate(activity)

        return this
    }

    override fun displayInterstitial(
        activity: Activity,
        waitForLoading: Boolean,
        placement: String,
        dismissCallback: () -> Unit
    ) {
        if (canDisplayValidator().not()) {
            // A closed gate still calls dismissCallback, so a caller that continues its flow in
            // the callback proceeds as if the ad had been dismissed.
            dismissCallback()
            return
        }

        interstitialService.display(activity, waitForLoading, placement, dismissCallback)
    }

    override fun prepopulateRewarded(activity: Activity): IAdmobService {
        if (canDisplayValidator().not()) {
            return this
        }

        rewardedService.prepopulate(activity)

        return this
    }

    override fun displayRewarded(
        activity: Activity,
        waitForLoading: Boolean,
        placement: String,
        dismissCallback: (compensated: Boolean) -> Unit
    ) {
        if (canDisplayValidator().not()) {
            // A closed gate reports compensated as true, so the caller grants the reward without
            // an ad being shown.
            dismissCallback(true)
            return
        }

        rewardedService.display(activity, waitForLoading, placement, dismissCallback)
    }

    override fun populateBanner(
        activity: Activity,
        container: ViewGroup
    ) {
        // There is no callback here, so a closed gate simply leaves the container untouched.
        if (canDisplayValidator().not()) return

        bannerService.populate(activity, container)
    }

    override fun populateNative(
        activity: Activity,
        nativeAdView: NativeAdView,
        mediaView: MediaView,
        headline: TextView,
        body: TextView,
        button: Button,
        icon: ImageView,
        rating: RatingBar
    ) {
        if (canDisplayValidator().not()) return

        nativeService.populate(
            activity,
            nativeAdView,
            mediaView,
            headline,
            body,
            button,
            icon,
            rating
        )
    }

    /**
     * maxRetriesCount is not assigned anywhere in this class, so interstitial and rewarded
     * services receive 3.
     */
    private fun getMaxRetriesCount() = maxRetriesCount ?: 3

    /**
     * Falls back to 1.3 in the same way. The per-format service constructors receive this value as
     * retryFactor.
     */
    private fun getRetriesTimeMultiplicationFactor() =
        retriesTimeMultiplicationFactor
            ?: 1.3f
}
