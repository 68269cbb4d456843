/*
 * Describes one game as read-only data, which can be passed between components either as a
 * Parcelable or as a Java Serializable.
 */
package io.github.galmelia.models_module.data

import android.os.Parcelable
import com.evlarix.ccore.util.locale.LanguageType
import io.github.galmelia.models_module.AppThemeColor
import io.github.galmelia.models_module.example.ExampleMessageModel
import io.github.galmelia.models_module.rule.RuleModel
import io.github.galmelia.models_module.user.GameType
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so subclasses pass
 * their fixed values to it. needLogin is nullable and is false when omitted.
 */
@Parcelize
open class GameViewModel(
    val gameType: GameType,
    val languages: List<LanguageType>,
    val appStoreLink: String,
    val name: Int,
    val description: Int,
    val minPeopleCount: Int,
    val maxPeopleCount: Int,
    val rules : List<RuleModel>,
    val example : List<ExampleMessageModel>,
    val needLogin: Boolean? = false,
    val defaultAppThemeColor: AppThemeColor
): Serializable, Parcelable
