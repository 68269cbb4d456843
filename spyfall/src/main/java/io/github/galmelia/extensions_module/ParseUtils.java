/*
 * Maps a nullable Boolean to 1 for true, 0 for false or null.
 */
package io.github.galmelia.extensions_module;

public final class ParseUtils {


    public static long toLong(Boolean isChecked) {
        return isChecked != null && isChecked ? 1L : 0L ;
    }
}
