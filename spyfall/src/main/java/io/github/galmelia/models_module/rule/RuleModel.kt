/*
 * Holds a rule as two integer values that can be parcelled or serialized.
 */
package io.github.galmelia.models_module.rule

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RuleModel(val title: Int, val description: Int): Serializable, Parcelable
