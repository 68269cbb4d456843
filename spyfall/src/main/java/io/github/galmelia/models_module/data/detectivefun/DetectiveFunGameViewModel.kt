/*
 * Builds the detective game's constant description the same way as the spin-the-bottle class: a
 * data class passes fixed values to GameViewModel and keeps only the optional ser string as its
 * own state. Unlike that class, it lists just LanguageType.ENG, uses the LINDA theme, and fills
 * the example slot with a scripted dialogue of ExampleMessageModel entries where the other class
 * passes an empty list. Its rule and example texts are resources named GUESS_THE_STORY rather than
 * DETECTIVE_FUN.
 */
package io.github.galmelia.models_module.data.detectivefun

import com.evlarix.ccore.util.locale.LanguageType

import io.github.galmelia.models_module.AppThemeColor
import io.github.galmelia.models_module.R
import io.github.galmelia.models_module.data.GameViewModel
import io.github.galmelia.models_module.example.DialogMessageType
import io.github.galmelia.models_module.example.ExampleMessageModel
import io.github.galmelia.models_module.rule.RuleModel
import io.github.galmelia.models_module.user.GameType

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

/**
 * Positional order still decides meaning, because the two Int limits share a type and so do the
 * two string ids. The RuleModel entries use named title and description, so those pairs cannot be
 * swapped silently. The 23 examples stay in list order: INFO opens, PRESENTER and PLAYER alternate
 * from 2 to 11, a second INFO at 12 is followed by PLAYER, alternation resumes through 22, and
 * FINISH closes at 23. Inserting an entry shifts this pattern. Parcelize writes only ser, so these
 * lists are not parcelled; the constructor rebuilds them.
 */
@Parcelize
data class DetectiveFunGameViewModel(
    val ser: String? = null
) : GameViewModel(
    GameType.DETECTIVE_FUN,
    listOf(
        LanguageType.ENG
    ),
    "https://google.com/detective_fun",
    R.string.GAME_NAME_DETECTIVE_FUN,
    R.string.GAME_DESCRIPTION_DETECTIVE_FUN,
    2,
    Int.MAX_VALUE,
    listOf(
        RuleModel(
            title = R.string.GUESS_THE_STORY_RULE_TITLE_1,
            description = R.string.GUESS_THE_STORY_RULE_DESCRIPTION_1
        ),
        RuleModel(
            title = R.string.GUESS_THE_STORY_RULE_TITLE_2,
            description = R.string.GUESS_THE_STORY_RULE_DESCRIPTION_2
        ),
        RuleModel(
            title = R.string.GUESS_THE_STORY_RULE_TITLE_3,
            description = R.string.GUESS_THE_STORY_RULE_DESCRIPTION_3
        ),
        RuleModel(
            title = R.string.GUESS_THE_STORY_RULE_TITLE_4,
            description = R.string.GUESS_THE_STORY_RULE_DESCRIPTION_4
        ),
        RuleModel(
            title = R.string.GUESS_THE_STORY_RULE_TITLE_5,
            description = R.string.GUESS_THE_STORY_RULE_DESCRIPTION_5
        )
    ),
    listOf(
        ExampleMessageModel(DialogMessageType.INFO, R.string.GUESS_THE_STORY_EXAMPLE_1),
        ExampleMessageModel(DialogMessageType.PRESENTER, R.string.GUESS_THE_STORY_EXAMPLE_2),
        ExampleMessageModel(DialogMessageType.PLAYER, R.string.GUESS_THE_STORY_EXAMPLE_3),
        ExampleMessageModel(DialogMessageType.PRESENTER, R.string.GUESS_THE_STORY_EXAMPLE_4),
        ExampleMessageModel(DialogMessageType.PLAYER, R.string.GUESS_THE_STORY_EXAMPLE_5),
        ExampleMessageModel(DialogMessageType.PRESENTER, R.string.GUESS_THE_STORY_EXAMPLE_6),
        ExampleMessageModel(DialogMessageType.PLAYER, R.string.GUESS_THE_STORY_EXAMPLE_7),
        ExampleMessageModel(DialogMessageType.PRESENTER, R.string.GUESS_THE_STORY_EXAMPLE_8),
        ExampleMessageModel(DialogMessageType.PLAYER, R.string.GUESS_THE_STORY_EXAMPLE_9),
        ExampleMessageModel(DialogMessageType.PRESENTER, R.string.GUESS_THE_STORY_EXAMPLE_10),
        ExampleMessageModel(DialogMessageType.PLAYER, R.string.GUESS_THE_STORY_EXAMPLE_11),
        ExampleMessageModel(DialogMessageType.INFO, R.string.GUESS_THE_STORY_EXAMPLE_12),
        ExampleMessageModel(DialogMessageType.PLAYER, R.string.GUESS_THE_STORY_EXAMPLE_13),
        ExampleMessageModel(DialogMessageType.PRESENTER, R.string.GUESS_THE_STORY_EXAMPLE_14),
        ExampleMessageModel(DialogMessageType.PLAYER, R.string.GUESS_THE_STORY_EXAMPLE_15),
        ExampleMessageModel(DialogMessageType.PRESENTER, R.string.GUESS_THE_STORY_EXAMPLE_16),
        ExampleMessageModel(DialogMessageType.PLAYER, R.string.GUESS_THE_STORY_EXAMPLE_17),
        ExampleMessageModel(DialogMessageType.PRESENTER, R.string.GUESS_THE_STORY_EXAMPLE_18),
        ExampleMessageModel(DialogMessageType.PLAYER, R.string.GUESS_THE_STORY_EXAMPLE_19),
        ExampleMessageModel(DialogMessageType.PRESENTER, R.string.GUESS_THE_STORY_EXAMPLE_20),
        ExampleMessageModel(DialogMessageType.PLAYER, R.string.GUESS_THE_STORY_EXAMPLE_21),
        ExampleMessageModel(DialogMessageType.PRESENTER, R.string.GUESS_THE_STORY_EXAMPLE_22),
        ExampleMessageModel(DialogMessageType.FINISH, R.string.GUESS_THE_STORY_EXAMPLE_23)
    ),
    false,
    AppThemeColor.LINDA
), Serializable, Parcelable
