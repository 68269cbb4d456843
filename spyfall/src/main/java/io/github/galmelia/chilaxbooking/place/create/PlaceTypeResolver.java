/*
 * Maps a PlaceType to the string resource for its label.
 */
package io.github.galmelia.chilaxbooking.place.create;

import androidx.annotation.StringRes;

import io.github.galmelia.chilaxbooking.R;
import io.github.galmelia.models_module.place.PlaceType;

public class PlaceTypeResolver {

    @StringRes
    public static int resolve(PlaceType placeType) {
        // A null placeType throws NullPointerException here, because a switch on an enum
        // dereferences it.
        switch (placeType) {
            case BAR:
                return R.string.SORTING_BAR;
            case CAFE:
                return R.string.SORTING_CAFE;
            case RESTAURANT:
                return R.string.SORTING_RESTAURANT;
            case LOUNGE:
                return R.string.SORTING_LOUNGE;
            // Any other PlaceType yields 0, which is not a usable resource id, so callers must
            // check before showing it.
            default:
                return 0;
        }
    }
}
