/*
 * Working-hours toggle options, each holding the string resource that names it in the ToggleType
 * interface.
 */
package io.github.galmelia.chilaxbooking.games.sorting.model;

import io.github.galmelia.app_ui.toggle.ToggleType;
import io.github.galmelia.chilaxbooking.R;

//Сортировка по типу работы заведения
public enum WorkingHoursToggleType implements ToggleType {

    H_24_7(R.string.WORKING_HOURS_24_7),
    H_CUSTOM(R.string.WORKING_HOURS_CUSTOMIZE);

    /**
     * Set once per constant in the constructor and returned by getNameStringRes.
     */
    private final int mStringRes;

    WorkingHoursToggleType(int stringRes) {
        mStringRes = stringRes;
    }

    @Override
    public int getNameStringRes() {
        return mStringRes;
    }
}
