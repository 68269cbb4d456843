/*
 * Carries what the info bottom dialog shows: optional title and description, close-icon visibility
 * and up to two action buttons.
 */
package io.github.galmelia.chilaxbooking.infodialog

import java.io.Serializable

data class InfoBottomDialogBundle(
    val title: String?,
    val description: String?,
    val closeIconVisibility: Int,
    val positiveActionButton: InfoBottomDialogActionButton?,
    val negativeActionButton: InfoBottomDialogActionButton?
) : Serializable
