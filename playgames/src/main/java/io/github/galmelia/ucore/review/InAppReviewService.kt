/*
 * Contract for fetching review info first, then showing it, each reporting success.
 */
package io.github.galmelia.ucore.review

import android.app.Activity

interface InAppReviewService {

    fun requestReviewFlow(callback: (isSuccessful: Boolean) -> Unit)

    fun display(
        activity: Activity,
        callback: (isSuccessful: Boolean) -> Unit
    )
}
