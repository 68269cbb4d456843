/*
 * Drives a collection-picking screen by building the list of collection packs, recording which
 * ones the user has picked and checking that choice before moving on. generatePacks marks each
 * pack from CollectionDataSource as available or not from the given purchases and posts the sorted
 * list to packs. select and unselect write to the collections table, and selections mirrors that
 * table. validateSelectedCollections reads the table again, and makePurchase hands buying to
 * PurchasesRepository.
 */
package io.github.galmelia.playgames.ui.collection.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.github.galmelia.playgames.R
import io.github.galmelia.playgames.database.SpyDatabase
import io.github.galmelia.playgames.database.collections.CollectionEntity
import io.github.galmelia.playgames.database.purchases.PurchaseEntity
import io.github.galmelia.playgames.database.purchases.hasFull
import io.github.galmelia.playgames.domain.repository.PurchasesRepository
import io.github.galmelia.playgames.ui.base.activity.SpyBaseActivity
import io.github.galmelia.playgames.ui.base.viewmodel.SpyBaseViewModel
import io.github.galmelia.playgames.ui.collection.datasource.CollectionDataSource
import io.github.galmelia.playgames.ui.collection.model.CollectionAdapterItem
import io.github.galmelia.playgames.ui.collection.model.isAvailable
import io.github.galmelia.playgames.ui.collection.model.SpyProduct
import io.github.galmelia.playgames.ui.collection.model.toCollectionAdapterItem
import io.github.galmelia.playgames.ui.collection.model.toEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CollectionFragmentViewModel(
    spyDatabase: SpyDatabase,
    private val purchasesRepository: PurchasesRepository,
) : SpyBaseViewModel() {

    private val collectionsDao = spyDatabase.database.collectionsDao()

    internal val packs: MutableLiveData<List<CollectionAdapterItem>> = MutableLiveData()
    private val _selections: MediatorLiveData<List<CollectionEntity>> = MediatorLiveData()

    /**
     * selections only starts following the collections table once packs has emitted, so no
     * selection state reaches observers before the pack list exists. The table is added once,
     * on the first emission, not again on every refresh of packs.
     */
    init {
        _selections.addSource(packs) {
            _selections.removeSource(packs)
            _selections.addSource(collectionsDao.collectionsLiveData()) {
                _selections.value = it
            }
        }
    }

    internal val purchases: LiveData<List<PurchaseEntity>>
        get() = purchasesRepository.purchasesLiveData
    val selections: LiveData<List<CollectionEntity>>
        get() = _selections

    fun generatePacks(purchases: List<PurchaseEntity>) {
        showLoading()
        Log.d("CollectionFragment", "generatePacks")
        viewModelScope.launch(Dispatchers.IO) {
            // The list is a new one, but its items are the same objects, and each one's
            // availability is set again from the purchases passed in.
            val displayedPacks = CollectionDataSource.collectionAdapterItems
                .toMutableList()
                .apply {
                    forEach { it.isAvailable = it.isAvailable(purchases) }
                }
            // Once the full purchase is owned, the FullPack entry is dropped because there is
            // nothing left to buy.
            if (purchases.hasFull()) {
                displayedPacks.removeAll { it.spyProduct == SpyProduct.FullPack }
            }
            Log.d("CollectionFragment", "displayedPacks=$displayedPacks")
            delay(500)
            // Unavailable packs, except the full pack, go last
            packs.postValue(
                displayedPacks.sortedBy {
                    !it.isAvailable && it.spyProduct != SpyProduct.FullPack
                }
            )
            hideLoading()
        }
    }

    /**
     * The row is written on the IO dispatcher, and the table's LiveData then pushes the new set to
     * selections.
     */
    fun select(selection: CollectionAdapterItem) {
        viewModelScope.launch(Dispatchers.IO) {
            collectionsDao.insert(selection.toEntity())
        }
    }

    fun unselect(selection: CollectionAdapterItem) {
        viewModelScope.launch(Dispatchers.IO) {
            collectionsDao.delete(selection.toEntity())
        }
    }

    /**
     * Reads the table directly instead of the selections LiveData, then calls back on the Main
     * dispatcher. An empty table gives INSUFFICIENT_COLLECTIONS and anything else gives the
     * selected items.
     */
    fun validateSelectedCollections(
        success: (List<CollectionAdapterItem>) -> Unit = {},
        error: (CollectionsError) -> Unit = {},
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val newSelections: List<CollectionAdapterItem> = collectionsDao
                .collections()
                .map { it.toCollectionAdapterItem() }
            viewModelScope.launch(Dispatchers.Main) {
                if (newSelections.isEmpty()) {
                    error(CollectionsError.INSUFFICIENT_COLLECTIONS)
                } else {
                    success(newSelections)
                }
            }
        }
    }

    /**
     * The failure callback casts activity to SpyBaseActivity, so a different Activity type would
     * throw ClassCastException when an error occurs.
     */
    fun makePurchase(activity: Activity, spyProduct: SpyProduct) {
        purchasesRepository.makePurchase(activity, spyProduct) {
            (activity as SpyBaseActivity<*, *>).displayErrorDialog(
                activity.getString(R.string.error_warning),
                activity.getString(R.string.error_get_in_apps_product_details),
                activity.getString(R.string.button_i_get_it),
            )
        }
    }

    /**
     * The only failure validateSelectedCollections can report is having no collection selected.
     */
    enum class CollectionsError {
        INSUFFICIENT_COLLECTIONS,
    }
}
