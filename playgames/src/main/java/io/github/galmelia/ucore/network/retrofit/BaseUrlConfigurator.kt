/*
 * Supplies the base URL string that the Retrofit setup reads.
 */
package io.github.galmelia.ucore.network.retrofit

interface BaseUrlConfigurator {
    fun configure(): String
}
