/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager, doing nothing when
 * the view or the service is null.
 */
package io.github.galmelia.extensions_module;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    public static void showKeyboard(View view){
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null ) {
            // SHOW_IMPLICIT marks this as an implicit request rather than an explicit user action.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null ) {
            // Hiding is keyed by the view's window token; flag 0 sets no hide conditions.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

}
