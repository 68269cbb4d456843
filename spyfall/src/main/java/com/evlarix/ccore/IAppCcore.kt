package com.evlarix.ccore

import org.koin.core.module.Module

/**
 * What an application built on [AppCcore] supplies: its Koin modules and the steps run around
 * Application.onCreate.
 */
interface IAppCcore {
    val koinModules: List<Module>

    fun initBeforeOnCreate()

    fun initAfterOnCreate()
}
