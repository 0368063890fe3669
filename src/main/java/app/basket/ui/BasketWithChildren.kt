package app.basket.ui

import app.db.util.BasketEntity

/**
 * A top-level basket row with the baskets whose parent it is. isExpanded is the row's open state,
 * kept across list updates by the presenter.
 */
class BasketWithChildren(
    val basket: BasketEntity,
    val children: List<BasketEntity>,
    var isExpanded: Boolean,
)
