/*
 * Publishes every rule entry to the rules LiveData as soon as the view model is created, reading
 * the enum entries on the IO dispatcher and posting them from a Main-dispatcher coroutine.
 */
package io.github.galmelia.playgames.ui.rules.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import io.github.galmelia.playgames.ui.rules.model.RulesUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RulesFragmentViewModel : SpyBaseViewModel() {

    /**
     * Starts as null, so an observer sees null before the list of rules arrives.
     */
    internal val rules = MutableLiveData<List<RulesUiModel>>(null)

    init {
        fetchRules()
    }

    private fun fetchRules() {
        viewModelScope.launch(Dispatchers.IO) {
            val ruleList = RulesUiModel.entries

            viewModelScope.launch(Dispatchers.Main) {
                rules.postValue(ruleList)
            }
        }
    }
}
