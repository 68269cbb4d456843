/*
 * Loads and shows one AdMob app-open ad at a time, keeping at most one cached ad. register
 * installs lifecycle callbacks, and each activity post-start schedules display after 500 ms.
 * display shows the cached ad if one is present and was loaded no more than four hours ago.
 * Otherwise it reports a dismissal and starts a load. Shared state is the cached ad, the isLoading
 * and isShowing flags and the load timestamp. Closing or failing clears the ad and preloads the
 * next. Every public entry point checks canDisplayValidator first.
 */
package io.github.galmelia.ucore.admob.appOpen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import io.github.galmelia.ucore.admob.AdmobEvent
import io.github.galmelia.ucore.util.extensions.differenceInMillis
import io.github.galmelia.ucore.util.extensions.nowLocalDateTime
import io.github.galmelia.ucore.util.extensions.scheduleOnUiThread
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

class AppOpenServiceImpl(
  var unitId: String,
  val canDisplayValidator: () -> Boolean,
  var logger: (AdmobEvent) -> Unit
) : AppOpenService, Application.ActivityLifecycleCallbacks {

  /**
   * Set only by register. display reads it after the validator passes, so register must have run
   * with a passing validator before that point.
   */
  private lateinit var activities: List<Class<*>>
  private var appOpenAd: AppOpenAd? = null
  private var isLoading = false
  private var isShowing = false
  /**
   * Starts at construction time and is reset only in onAdLoaded. isAvailable also needs a non-null
   * ad, so a stale value here never matters on its own.
   */
  private var prepopulateTimestamp: LocalDateTime = nowLocalDateTime()

  override fun register(application: Application, activities: List<Class<*>>) {
    // On rejection, no callbacks are registered and activities stays uninitialized.
    if (!canDisplayValidator()) return

    this.activities = activities
    logger(AdmobEvent.AppOpen.Register)
    application.registerActivityLifecycleCallbacks(this)
  }

  fun prepopulate(context: Context) {
    if (!canDisplayValidator()) return

    // Prevents duplicate requests while a load is in flight or while an unexpired ad is already
    // cached.
    if (isLoading || isAvailable()) {
      return
    }

    logger(AdmobEvent.AppOpen.Prepopulate)
    isLoading = true
    val request = AdRequest.Builder().build()
    AppOpenAd.load(
      context, unitId, request,
      object : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(ad: AppOpenAd) {
          logger(AdmobEvent.AppOpen.OnAdLoaded)
          appOpenAd = ad
          isLoading = false
          // The expiry window in isExpired is measured from this moment.
          prepopulateTimestamp = nowLocalDateTime()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
          logger(AdmobEvent.AppOpen.OnAdFailedToLoad(loadAdError.message))
          // appOpenAd keeps its previous value, which is null or expired. The next display
          // therefore starts another load.
          isLoading = false
        }
      }
    )
  }

  fun display(activity: Activity, listener: AppOpenListener? = null) {
    if (!canDisplayValidator()) {
      // A rejection is reported as onDismiss, the same signal as a closed ad.
      listener?.onDismiss()
      return
    }

    // Needs an exact class match, so unlisted subclasses are skipped, and the listener is not
    // called.
    if (activity.javaClass !in activities) {
      return
    }

    // While an ad is up, further display calls return without notifying their listener.
    if (isShowing) {
      return
    }

    // A missing or expired ad counts as dismissed at once, and a load is started for the next
    // display.
    if (!isAvailable()) {
      listener?.onDismiss()
      prepopulate(activity)
      return
    }

    logger(AdmobEvent.AppOpen.Display)
    // Both the dismiss and the failure paths clear the ad and isShowing, then reload. Each loaded
    // ad is shown at most once.
    appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
      override fun onAdClicked() {
        logger(AdmobEvent.AppOpen.OnAdClicked)
      }

      override fun onAdImpression() {
        logger(AdmobEvent.AppOpen.OnAdImpression)
      }

      override fun onAdDismissedFullScreenContent() {
        logger(AdmobEvent.AppOpen.OnAdDismissedFullScreenContent)
        appOpenAd = null
        isShowing = false
        listener?.onDismiss()
        prepopulate(activity)
      }

      override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        logger(AdmobEvent.AppOpen.OnAdFailedToShowFullScreenContent(adError.message))
        appOpenAd = null
        isShowing = false
        listener?.onDismiss()
        prepopulate(activity)
      }

      override fun onAdShowedFullScreenContent() {
        logger(AdmobEvent.AppOpen.OnAdShowedFullScreenContent)
        listener?.onShow()
      }
    }

    // Set before show, so a display call arriving while the ad is up stops at the isShowing check.
    isShowing = true
    appOpenAd?.show(activity)
  }

  /**
   * Expired only when elapsed time exceeds 14,400,000 ms. An ad loaded at 10:00 is still usable at
   * exactly 14:00 but not 1 ms later.
   */
  private fun isExpired(): Boolean {
    return differenceInMillis(
      prepopulateTimestamp,
      nowLocalDateTime()
    ) > TimeUnit.HOURS.toMillis(APP_OPEN_AVAILABILITY_HOURS)
  }

  private fun isAvailable(): Boolean {
    return appOpenAd != null && !isExpired()
  }

  /**
   * The framework calls this post-start hook on API 29 and above. It triggers display with no
   * listener.
   */
  override fun onActivityPostStarted(activity: Activity) {
    super.onActivityPostStarted(activity)
    scheduleOnUiThread(
      TimeUnit.MILLISECONDS.toMillis(500),
      activity
    ) { display(activity) }
  }

  /**
   * This and the remaining callbacks are required by the interface and do nothing.
   */
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    // stub
  }

  override fun onActivityStarted(activity: Activity) {
    // stub
  }

  override fun onActivityResumed(activity: Activity) {
    // stub
  }

  override fun onActivityPaused(activity: Activity) {
    // stub
  }

  override fun onActivityStopped(activity: Activity) {
    // stub
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    // stub
  }

  override fun onActivityDestroyed(activity: Activity) {
    // stub
  }

  companion object {

    /**
     * Maximum age, in hours, of a loaded ad before isAvailable rejects it.
     */
    const val APP_OPEN_AVAILABILITY_HOURS = 4L
  }
}
