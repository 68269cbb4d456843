/*
 * Four place categories, each carrying a type string equal to its constant name.
 */
package io.github.galmelia.models_module.place

enum class PlaceType(val type: String) {
    RESTAURANT("RESTAURANT"),
    BAR("BAR"),
    CAFE("CAFE"),
    LOUNGE("LOUNGE")
}
