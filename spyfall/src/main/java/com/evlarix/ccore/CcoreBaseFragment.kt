package com.evlarix.ccore

import androidx.fragment.app.FragmentActivity
import org.koin.core.component.KoinComponent

/**
 * Used the same way as FragmentActivity
 *
 */
open class CcoreBaseFragment : FragmentActivity(), KoinComponent {


}
