/*
 * The base of the spy game's view models: a loading state the screen shows with its LoadingView.
 * showLoading and hideLoading may be called from any thread.
 */
package io.github.galmelia.playgames.ui.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.github.galmelia.ucore.ui.viewmodel.BaseViewModel

open class SpyBaseViewModel : BaseViewModel() {

    private val loading = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = loading

    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)
}
