/*
 * Builds long-duration error toasts with a dark red background and returns them unshown, so the
 * caller must call show().
 */
package io.github.galmelia.app_ui.view.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Error messages as toasts.
 */
public final class Toasty {

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // getView is null for text toasts on newer Android targets, and such a toast keeps the
        // system look.
        if (toast.getView() != null) toast.getView().setBackgroundColor(Color.rgb(0xB0, 0x20, 0x20));
        return toast;
    }

    public static Toast error(Context context, @StringRes int message) {
        return error(context, context.getString(message));
    }
}
