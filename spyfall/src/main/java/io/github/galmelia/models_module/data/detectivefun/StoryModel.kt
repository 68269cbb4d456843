/*
 * Holds four Int fields for one story; the generated equality compares all four, including
 * uniqueId.
 */
package io.github.galmelia.models_module.data.detectivefun

data class StoryModel(
    val name: Int,
    val task: Int,
    val answer: Int,
    val uniqueId: Int
)
