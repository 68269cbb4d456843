package io.github.galmelia.ucore.common.interactor.repository

/**
 * Interface for all repositories.
 */
interface Repository
