package io.github.galmelia.ucore.common.provider.vibrator

import android.content.Context
import javax.inject.Inject

/** Registered with Koin and Dagger; nothing asks it for a vibration yet. */
class VibratorProviderImpl @Inject constructor(private val context: Context)
