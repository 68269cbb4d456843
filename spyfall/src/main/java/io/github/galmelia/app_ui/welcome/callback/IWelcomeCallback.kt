package io.github.galmelia.app_ui.welcome.callback

/**
 * Колбэк главного [WelcomeFragment]
 */
interface IWelcomeCallback {

    /**
     * Вызывается при завершении приветствия - нажатии на кнопку Начать
     */
    fun onWelcomeCompleted()
}
