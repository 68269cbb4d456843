/*
 * Each populate call builds a new adaptive banner AdView, adds it to the container, sizes it to
 * the screen width and starts loading. Listener events only go to the logger, and nothing is
 * cached or reused. Calling populate twice on one container therefore adds two banners.
 */
package io.github.galmelia.ucore.admob.banner

import android.app.Activity
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import io.github.galmelia.ucore.admob.AdmobEvent

class BannerServiceImpl(
  private val unitId: String,
  private val logger: (AdmobEvent) -> Unit
) : BannerService {

  override fun populate(activity: Activity, container: ViewGroup) {
    logger(AdmobEvent.Banner.Populate)
    AdView(activity).apply {
      adListener = object : AdListener() {
        override fun onAdClicked() {
          logger(AdmobEvent.Banner.OnAdClicked)
        }

        override fun onAdClosed() {
          logger(AdmobEvent.Banner.OnAdClosed)
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
          logger(AdmobEvent.Banner.OnAdFailedToLoad(loadAdError.message))
        }

        override fun onAdImpression() {
          logger(AdmobEvent.Banner.OnAdImpression)
        }

        override fun onAdLoaded() {
          logger(AdmobEvent.Banner.OnAdLoaded)
        }

        override fun onAdOpened() {
          logger(AdmobEvent.Banner.OnAdOpened)
        }
      }
      // adUnitId and adSize are assigned after adding the view but before loadAd, which the SDK
      // needs them set for.
      container.addView(this)
      adUnitId = unitId
      adSize = getAdSize(activity)
      loadAd(AdRequest.Builder().build())
    }
  }

  /**
   * Converts the screen width from pixels to dp, truncating the result. For example, 1080 px at
   * density 2.625 gives 411.43, which becomes 411 dp.
   */
  private fun getAdSize(activity: Activity): AdSize {
    val display = activity.windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)

    val density = outMetrics.density
    val adWidthPixels = outMetrics.widthPixels
    val adWidth = (adWidthPixels / density).toInt()

    // Returns an anchored adaptive size for the current orientation, with the height picked by the
    // SDK for that width.
    return AdSize
      .getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
  }
}
