/*
 * Lists the app's theme choices, each pairing a stored string with a color resource and a style
 * resource. parse turns a stored string back into its constant by exact, case-sensitive equality,
 * and returns the caller's default when nothing matches.
 */
package io.github.galmelia.models_module

/**
 * selected is mutable state on a process-wide singleton constant; enum serialization stores only
 * the name, so selected is not carried.
 */
enum class AppThemeColor(var selected: Boolean, val value: String, val colorRes: Int, val styleRes: Int) {
    MELISSA (
        false,
        "Melissa",
        R.color.Melissa,
        R.style.AppThemeMelissa
    ),
    LINDA (
        false,
        "Linda",
        R.color.Linda,
        R.style.AppThemeLinda
    ),
    BOSNIA (
        false,
        "Bosnia",
        R.color.Bosnia,
        R.style.AppThemeBosnia
    ),
    MARIE (
        false,
        "Marie",
        R.color.Marie,
        R.style.AppThemeMarie
    ),
    MARGO (
        false,
        "Margo",
        R.color.Margo,
        R.style.AppThemeMargo
    ),
    BRENDA (
        false,
        "Brenda",
        R.color.Brenda,
        R.style.AppThemeBrenda
    ),
    HOLLY (
        false,
        "Holly",
        R.color.Holly,
        R.style.AppThemeHolly
    ),
    /**
     * The value is all capitals, so parse accepts only "VIRGINIA", never "Virginia".
     */
    VIRGINIA (
        false,
        "VIRGINIA",
        R.color.Virginia,
        R.style.AppThemeVirginia
    );

    companion object {
        /**
         * JvmStatic exposes parse to Java callers as a static method on AppThemeColor, with no
         * Companion reference needed.
         */
        @JvmStatic
        fun parse(value: String?, default: AppThemeColor): AppThemeColor {
            // Starting from default means a null value or any unmatched string returns the
            // default: with default MELISSA, "linda" gives MELISSA while "Linda" gives LINDA.
            var result = default
            if (value == MELISSA.value) {
                result = MELISSA
            } else if (value == LINDA.value) {
                result = LINDA
            } else if (value == BOSNIA.value) {
                result = BOSNIA
            } else if (value == MARIE.value) {
                result = MARIE
            } else if (value == BRENDA.value) {
                result = BRENDA
            } else if (value == MARGO.value) {
                result = MARGO
            } else if (value == HOLLY.value) {
                result = HOLLY
            } else if (value == VIRGINIA.value) {
                result = VIRGINIA
            }
            // No two constants share a value string, so at most one branch matches and the order
            // of the checks does not change the result.
            return result
        }
    }
}
