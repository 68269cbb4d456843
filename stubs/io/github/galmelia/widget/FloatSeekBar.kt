// Stand-in for the float-progress seek bar the rate sheet (bottom_rate_app) was built with; the code
// does not name its library and none is served: a SeekBar of whole steps that takes its progress as
// a Float. Called members only.
package io.github.galmelia.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.roundToInt

class FloatSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    fun setProgress(progress: Float) = setProgress(progress.roundToInt())
}
