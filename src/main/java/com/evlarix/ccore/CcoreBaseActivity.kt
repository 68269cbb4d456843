package com.evlarix.ccore

import androidx.appcompat.app.AppCompatActivity
import org.koin.core.KoinComponent

/**
 * Used the same way as AppCompatActivity
 *
 */
open class CcoreBaseActivity : AppCompatActivity(), KoinComponent {


}
