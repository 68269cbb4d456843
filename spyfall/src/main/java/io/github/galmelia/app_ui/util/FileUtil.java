/*
 * Reads a whole asset file into a String using the platform default charset. If opening or reading
 * fails, it passes the error text to Log.xe and returns null.
 */
package io.github.galmelia.app_ui.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {

    public static String readFromAsset(Context context, String fileName) {
        String text = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer);
        } catch (IOException e) {
            Log.xe(FileUtil.class, e.toString());
        }
        return text;
    }
}
