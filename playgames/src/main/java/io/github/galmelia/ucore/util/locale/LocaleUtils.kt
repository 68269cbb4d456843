/*
 * Builds a context whose resources use one chosen locale. updateLocale sets that locale as the
 * process-wide default list, puts it into the current configuration, creates a configuration
 * context from it and wraps that context in a LocaleUtils.
 */
package io.github.galmelia.ucore.util.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import java.util.Locale

class LocaleUtils(base: Context) : ContextWrapper(base) {
    companion object{
        fun updateLocale(c: Context, localeToSwitchTo: Locale): ContextWrapper {
            var context = c
            val resources: Resources = context.resources
            val configuration: Configuration = resources.configuration
            val localeList = LocaleList(localeToSwitchTo)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            context = context.createConfigurationContext(configuration)
            return LocaleUtils(context)
        }
    }
}
