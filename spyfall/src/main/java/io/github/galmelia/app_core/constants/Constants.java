/*
 * Groups constants in nested interfaces, whose fields are implicitly public static final: an app
 * center secret, preference key names, a night-mode default and developer contact strings.
 */
package io.github.galmelia.app_core.constants;

/**
 * Set of constants to be used in app
 */
public class Constants {

    public interface AppCenter {

        String SECRET = "YOUR_APP_CENTER_SECRET";
    }

    public interface Preferences {

        String IS_WELCOME_SCREEN_COMPLETED = "IS_WELCOME_SCREEN_COMPLETED";
        String IS_NIGHT_MODE = "IS_NIGHT_MODE";
        String APP_THEME_COLOR = "APP_THEME_COLOR";
        String USER_PHONE_NUMBER = "USER_PHONE_NUMBER";
        String BOTTLE_STYLE = "BOTTLE_STYLE";
    }

    public interface DefaultPreferences {

        /**
         * Declared as a boxed Boolean, which is unboxed wherever a plain boolean is expected.
         */
        Boolean DEFAULT_IS_NIGHT_MODE = false;
    }

    public interface DeveloperContacts {

        String EMAIL = "contact@developer.example";
        String INSTAGRAM = "https://www.instagram.com/example.developer/";
    }
}
