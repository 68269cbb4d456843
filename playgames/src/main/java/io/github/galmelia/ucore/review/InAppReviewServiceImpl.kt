/*
 * Wraps the Play in-app review API as a two-step flow whose steps share the cached reviewInfo.
 * requestReviewFlow asks the manager for review info and stores it on success. display can only
 * launch the flow after that has succeeded. Both steps report back through boolean callbacks.
 */
package io.github.galmelia.ucore.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager

class InAppReviewServiceImpl(context: Context, useFakeManager: Boolean) : InAppReviewService {

    /**
     * The testing fake stands in for the real manager when useFakeManager is true.
     */
    private val manager: ReviewManager =
        if (useFakeManager) FakeReviewManager(context) else ReviewManagerFactory.create(context)
    private var reviewInfo: ReviewInfo? = null

    override fun requestReviewFlow(callback: (isSuccessful: Boolean) -> Unit) {
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Kept for display; a failed request leaves any earlier value in place.
                reviewInfo = task.result
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    override fun display(
        activity: Activity,
        callback: (isSuccessful: Boolean) -> Unit
    ) {
        // The local copy lets the mutable property be smart-cast to non-null.
        val reviewInfo = reviewInfo
        when {
            reviewInfo != null -> {
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { task ->
                    callback(task.isSuccessful)
                }
            }
            else -> callback(false)
        }
    }
}
