/*
 * Two kinds of day, each carrying a type string equal to its constant name.
 */
package io.github.galmelia.models_module.place

enum class WorkingDayType(val type: String) {
    DAY_OFF("DAY_OFF"),
    WEEKDAY("WEEKDAY")
}
