/*
 * Contract for placing a banner ad into a given container view.
 */
package io.github.galmelia.ucore.admob.banner

import android.app.Activity
import android.view.ViewGroup

interface BannerService {

    fun populate(activity: Activity, container: ViewGroup)
}
