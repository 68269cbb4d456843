package io.github.galmelia.extensions_module;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class UiUtils {

    private UiUtils() {
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    public static void setTextOrHide(@Nullable TextView view, @Nullable String text) {
        if (view == null) return;
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Brings the status bar back after a fullscreen screen.
     */
    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
