package com.evlarix.ccore

import androidx.appcompat.app.AppCompatActivity
import org.koin.core.component.KoinComponent

/**
 * Used the same way as AppCompatActivity
 *
 */
open class CcoreBaseActivity : AppCompatActivity(), KoinComponent {


}
