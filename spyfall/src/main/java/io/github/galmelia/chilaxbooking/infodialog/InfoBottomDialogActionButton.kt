/*
 * Pairs a button label with the click action the info dialog runs.
 */
package io.github.galmelia.chilaxbooking.infodialog

import java.io.Serializable

data class InfoBottomDialogActionButton(
    val text: String,
    val listener: () -> Unit,
) : Serializable
