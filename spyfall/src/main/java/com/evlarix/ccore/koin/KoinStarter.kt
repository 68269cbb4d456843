package com.evlarix.ccore.koin

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Insert this in your application class to init the necessary DI for Client's app.
 */
fun Application.initKoin(modules: List<Module>) {
    startKoin {

        // declare used Android context
        androidContext(this@initKoin)
        androidLogger()
        // declare modules
        val allModules = modules.toMutableList()
        // The library module goes after the caller's modules, and the copy leaves the passed list
        // unchanged.
        allModules.add(AppDependency.ccoreKoinModule)
        modules(allModules)
    }
}
