package com.quaronix.listsformagazine.interactor

import app.list.SortOrder
import app.list.normalize
import app.list.sortTablesByOrder
import app.list.toEntities
import app.list.toTableWithState
import app.repository.TableRepository
import logging.Logger
import com.quaronix.listsformagazine.db.entity.TableEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for migrating the entire table structure to use a new Drag and Drop ordering.
 *
 * This class retrieves the tables from the repository, sorts them according to the specified [sortOrder],
 * and normalizes their order. It then updates these tables in the repository to reflect the new order and
 * structure. The operation recursively processes all nested table lists (parent-child relationships) based
 * on the provided sorting parameters.
 *
 * @property repository The [TableRepository] responsible for managing the tables' data.
 *
 * @constructor Injects the [TableRepository] to access and modify the table data.
 */
class MigrateToDragAndDropUseCase @Inject constructor(private val repository: TableRepository) {

    /**
     * Recursively updates the children of a given [entity] based on the [sortOrder].
     *
     * Does nothing unless the [entity] is a list of lists. Otherwise this method retrieves its children,
     * sorts them by their order, normalizes them (assigns new order values), updates them in the repository
     * and then recurses into each child.
     *
     * @param repo The [TableRepository] used to retrieve and update entities.
     * @param sortOrder The order by which the child items should be sorted.
     * @param entity The [TableEntity] whose children are to be updated.
     */
    private suspend fun updateChildren(
        repo: TableRepository,
        sortOrder: SortOrder,
        entity: TableEntity
    ) {
        // Recursion stops here, so children of an entity that is not a list of lists are left as
        // they are.
        if (!entity.isListOfList) return
        val children = repo.getByParentId(entity.id) // get list
        val list = children
            .map { it.toTableWithState() }
        val newOrder = list
            .sortTablesByOrder(sortOrder)
            .normalize()
        // Each level is written before its children are visited; a failure deeper down leaves the
        // upper levels already updated.
        repo.updateList(newOrder.toEntities()) // update list
        // Recursion uses the entities as read before the update; only their id and isListOfList
        // are needed. The parentId links must form a tree, or this never ends.
        children.forEach { // go deeper
            updateChildren(repo, sortOrder, it)
        }
    }

    /**
     * Invokes the migration process.
     *
     * This method retrieves all tables with a parentId of -1 (i.e., top-level tables), sorts them based
     * on the provided [sortOrder], and normalizes their order values. Then, for each table, it recursively
     * updates the orders of all its child lists if the table is a list of lists.
     *
     * @param sortOrder The order by which the top-level tables should be sorted.
     */
    suspend operator fun invoke(sortOrder: SortOrder) = withContext(Dispatchers.IO) {
        val time = System.currentTimeMillis()
        // -1 marks top-level tables; they are sorted and normalized as one group, independently of
        // every nested level.
        val entityList = repository.getByParentId(-1L) // get list of tables with parent id = -1
        val list = entityList
            .map { it.toTableWithState() }
        val orderList = list
            .sortTablesByOrder(sortOrder)
            .normalize()
        repository.updateList(orderList.toEntities()) // update list in db
        // Every top-level table is passed on, and updateChildren itself skips those that are not
        // lists of lists.
        entityList.forEach {
            updateChildren(repository, sortOrder, it) // recursively update lists
        }
        // Logs how many milliseconds the whole migration took.
        Logger.log("${System.currentTimeMillis() - time}")
    }
}
