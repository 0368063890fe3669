package com.quaronix.listsformagazine.interactor

import app.list.SortOrder
import app.list.TableWithState
import app.list.normalize
import app.list.sortTables
import app.list.toEntities
import app.list.toTableWithStates
import app.repository.TableRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for migrating lists in the "just list" section to use a new Drag and Drop ordering.
 *
 * This class retrieves the lists from the repository, sorts them according to the specified [sortOrder],
 * and normalizes the order to ensure a consistent structure. It then updates these lists in the repository
 * to reflect the new order and structure.
 *
 * @property repository The [TableRepository] responsible for managing table data.
 *
 * @constructor Injects the [TableRepository] to access and modify the list data.
 */
class MigrateEvvaRiaToDragAndDropUseCase @Inject constructor(private val repository: TableRepository) {

    /**
     * Invoke the migration use case.
     *
     * This method performs the following steps:
     * 1. Retrieves the "just lists" from the repository.
     * 2. For each list, retrieves its child items.
     * 3. Converts the entities to state models.
     * 4. Sorts the child items by the new order determined by [sortOrder] and whether the list is ascending.
     * 5. Normalizes the sorted items by assigning them new orders.
     * 6. Updates the repository with the newly ordered and normalized items.
     *
     * @param sortOrder The order by which to sort the child items.
     * @param isAscending Whether the order should be ascending or descending.
     */
    suspend operator fun invoke(sortOrder: SortOrder, isAscending: Boolean) =
        withContext(Dispatchers.IO) {
            // Children of every just list are collected here and written in one call after the
            // loop, so if a read fails nothing has been written yet.
            val result = mutableListOf<TableWithState>()
            // Each list's children are sorted and normalized as their own group, so children of
            // different lists are never ordered against each other.
            repository.getJustLists().forEach { list ->
                val entities = repository.getByParentId(list.id) // get its children
                val selected = entities.toTableWithStates()
                // Sorting must come first because normalize works on the sorted sequence;
                // reversing the steps would keep the old ordering.
                val order = selected.sortTables(sortOrder, isAscending).normalize()
                result.addAll(order)
            }
            // With no just lists, or none with children, this passes an empty list.
            repository.updateList(result.toEntities())
        }
}
