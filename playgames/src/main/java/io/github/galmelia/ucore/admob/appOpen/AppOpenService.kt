/*
 * Contract for hooking app-open ads into the activity lifecycle of listed activity classes.
 */
package io.github.galmelia.ucore.admob.appOpen

import android.app.Application

interface AppOpenService {

    fun register(application: Application, activities: List<Class<*>>)
}
