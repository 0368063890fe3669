package app.basket.ui

import app.db.util.BasketEntity
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Basket screen contract. BasketViewState builds a command with the matching strategy for each
 * method, so change both together.
 */
interface BasketView : MvpView {

    @AddToEndSingle
    fun showBaskets(baskets: List<BasketWithChildren>)

    /** Tells how many baskets were deleted by "delete all". */
    @OneExecution
    fun showDeleteCount(count: Int)

    /** Asks to confirm deleting every basket. */
    @OneExecution
    fun showDeleteAllDialog()

    /** Offers to delete one basket forever or to restore it. */
    @OneExecution
    fun showDeleteDialog(basketEntity: BasketEntity)

    @OneExecution
    fun showDeleted(basketEntity: BasketEntity)

    @OneExecution
    fun showRestored(basketEntity: BasketEntity)
}
