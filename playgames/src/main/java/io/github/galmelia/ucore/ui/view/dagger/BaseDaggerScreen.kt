package io.github.galmelia.ucore.ui.view.dagger

/**
 * Базовый интерфейс Dagger-Экрана
 */
interface BaseDaggerScreen
