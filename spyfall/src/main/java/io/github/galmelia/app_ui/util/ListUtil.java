/*
 * Returns true for a null collection as well as an empty one.
 */
package io.github.galmelia.app_ui.util;

import java.util.Collection;

public final class ListUtil {

    public static boolean isEmpty(Collection list) {
        return list == null || list.isEmpty();
    }
}
