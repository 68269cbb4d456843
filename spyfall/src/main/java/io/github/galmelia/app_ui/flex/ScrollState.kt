package io.github.galmelia.app_ui.flex

/**
 * Direction of the last scroll when a touch ends.
 */
enum class ScrollState { STOP, UP, DOWN }
