/*
 * Shows the basket screen as a tree of top-level baskets with their children, rebuilt from the
 * repository's flow of basket entities on every emission and sent to the view. Expanded state
 * carries over between emissions because the last built list is kept in a field and read while the
 * next one is built. Click handlers ask the view for confirmation dialogs, and the confirmed
 * actions call the repository, then update the view and analytics.
 */
package com.quaronix.listsformagazine.ui.screen.basket

import analytics.Analytics
import analytics.trackClearBasket
import analytics.trackForever
import analytics.trackRestore
import app.basket.ui.BasketView
import app.basket.ui.BasketWithChildren
import app.db.util.BasketEntity
import app.repository.TableRepository
import com.quaronix.listsformagazine.ui.screen.list_of_list.BasePresenter
import logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BasketPresenter @Inject constructor(
    private val repository: TableRepository
) : BasePresenter<BasketView>() {

    /**
     * Null until the first emission, so every basket starts collapsed.
     */
    private var baskets: List<BasketWithChildren>? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        launch {
            // collectLatest drops the rebuild for an older emission when a newer one arrives.
            // Top-level entries are those with parentId -1, sorted by name descending because o2
            // is compared before o1, so "B" comes before "A".
            repository.getAllBasketEntity().collectLatest { basketEntities ->
                baskets = basketEntities
                    .filter { it.parentId == -1L }
                    .sortedWith { o1: BasketEntity, o2: BasketEntity ->
                        compareValues(
                            o2.name,
                            o1.name
                        )
                    }
                    .map {
                        // Children keep the repository's order and are not sorted.
                        val children: List<BasketEntity> = it.id.let { id ->
                            basketEntities.filter { it.parentId == id }
                        }
                        // keep the expanded state from the previously shown list
                        val isExpanded = baskets?.firstOrNull { reducedBasket ->
                            reducedBasket.basket.id == it.id
                        }?.isExpanded ?: false

                        BasketWithChildren(
                            basket = it,
                            children = children,
                            isExpanded = isExpanded
                        )
                    }
                Logger.d("baskets=$basketEntities")
                viewState.showBaskets(
                    baskets = baskets ?: emptyList(),
                )
            }
        }
    }

    fun onConfirmDeleteAllClicked(
        basketEntities: List<BasketEntity>
    ) {
        // The count shown is the size of the list passed in, not a number returned by the
        // repository.
        launch {
            repository.clearBaskets()
            viewState.showDeleteCount(basketEntities.size)
        }
    }

    /**
     * This only opens the confirmation dialog. The clearing happens in onConfirmDeleteAllClicked.
     */
    fun onDeleteAllClick() {
        viewState.showDeleteAllDialog()
        Analytics.trackClearBasket()
    }

    fun onDeleteClick(
        basketEntity: BasketEntity
    ) {
        launch {
            repository.clearBasket(basketEntity)
            Analytics.trackForever()
            viewState.showDeleted(basketEntity)
        }
    }

    fun onBasketClick(
        basketWithChildren: BasketWithChildren
    ) {
        // Only the parent entity goes to the dialog, not its children.
        viewState.showDeleteDialog(basketWithChildren.basket)
    }

    fun onRestoreClicked(
        basketEntity: BasketEntity
    ) {
        launch {
            repository.restore(basketEntity)
            // Analytics and the view update run only after restore has returned.
            Analytics.trackRestore()
            viewState.showRestored(basketEntity)
        }
    }
}
