package com.quaronix.listsformagazine.interactor

import app.db.dao.BasketDao
import com.quaronix.listsformagazine.db.entity.TableEntity
import javax.inject.Inject

/**
 * Use case for moving tables and their entire subtree into the basket.
 * Uses parentId = -1 to place in the root of the basket.
 */
class PutTablesToBasketUseCase @Inject constructor(private val basketDao: BasketDao) {

    /**
     * Recursively insert entity and all of its descendant tables into the basket with new parentIds.
     *
     * @param entity The current table to move to basket.
     * @param basketParentId The parent id inside basket table (existing basket parent).
     * @param filter Function that returns child [TableEntity] list for a given id.
     */
    private suspend fun putToBasketWithAllChildren(
        entity: TableEntity,
        basketParentId: Long?,
        filter: (Long) -> List<TableEntity>,
    ) {
        // Collect children of this node *before* inserting into basket
        val children = filter(entity.id)

        // Insert the entity as a basket item and get its new id
        val newParentId = basketDao.insert(entity.toBasketEntity(basketParentId))

        // Recurse into children with the newly assigned id
        children.forEach { child ->
            putToBasketWithAllChildren(child, newParentId, filter)
        }
    }

    /**
     * Moves the given [tables] subtrees into the basket.
     *
     * @param tables List of tables the user wants to move.
     * @param allTables Full list of tables so we can filter children by parentId.
     * @return Unit once the operation is done.
     */
    suspend operator fun invoke(tables: List<TableEntity>, allTables: List<TableEntity>) {
        // Tables that are moved themselves are not collected again as children
        val candidates = allTables.filter { it !in tables }
        // Every selected table starts its own subtree at the basket root, even when its parent is
        // selected too. Leaving selected tables out of candidates keeps them from being inserted
        // again as someone's child: selecting A and its child B puts both at the root, with B not
        // under A.
        tables.forEach { table ->
            putToBasketWithAllChildren(
                entity = table,
                basketParentId = -1L, // place top of each subtree directly into basket root
                filter = { id -> candidates.filter { it.parentId == id } }
            )
        }
    }
}
