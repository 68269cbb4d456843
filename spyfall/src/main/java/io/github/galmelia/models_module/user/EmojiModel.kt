/*
 * Lists three emoji states, each carrying a string value equal to its name.
 */
package io.github.galmelia.models_module.user

enum class EmojiModel(val value: String) {
    MOOD("MOOD"),
    GOOD("GOOD"),
    BAD("BAD")
}
