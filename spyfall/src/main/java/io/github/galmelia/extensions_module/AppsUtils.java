/*
 * Launches the Yandex Taxi app if the package manager finds it, and otherwise opens its Google
 * Play details page through an ACTION_VIEW intent.
 */
package io.github.galmelia.extensions_module;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class AppsUtils {

    private static final String HTTPS_PLAY_GOOGLE_COM_STORE_APPS_DETAILS_ID = "https://play.google.com/store/apps/details?id=";
    private static final String RU_YANDEX_TAXI = "ru.yandex.taxi";

    public static void startYandexTaxiApp(Activity activity) {
        // openApp returns false only when the package lookup fails, so the store page serves as
        // the fallback.
        if (!openApp(activity, RU_YANDEX_TAXI)) {
            openPlayMarketApp(activity, RU_YANDEX_TAXI);
        }
    }

    private static void openPlayMarketApp(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package name becomes the value of the id query parameter.
        intent.setData(Uri.parse(HTTPS_PLAY_GOOGLE_COM_STORE_APPS_DETAILS_ID + packageName));
        activity.startActivity(intent);
    }

    private static boolean openApp(Activity activity, String packageName) {
        if (isAppInstalled(activity, packageName)) {
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
            return true;
        } else {
            return false;
        }
    }

    private static boolean isAppInstalled(Activity activity, String packageName) {
        PackageManager pm = activity.getPackageManager();
        try {
            // Only the thrown NameNotFoundException signals absence; the returned package info is
            // ignored.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
