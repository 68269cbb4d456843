/*
 * Holds the app center application id as a compile-time string constant.
 */
package io.github.galmelia.app_core.appcenter;

public interface AppCenterConstants {
    String APP_CENTER_APP_ID = "YOUR_APP_CENTER_APP_ID";
}
