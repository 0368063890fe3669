package com.quaronix.listsformagazine.interactor

import app.list.SelectWidgetTable
import app.repository.TableRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for retrieving lists that should be available for selection in a widget.
 *
 * This class filters the full set of lists to only return those that are meant to be displayed
 * in the widget (based on their parentId).
 *
 * @property repository The [TableRepository] responsible for retrieving list data.
 *
 * @constructor Injects the [TableRepository] to access the list data.
 */
class GetListsForWidgetUseCase @Inject constructor(private val repository: TableRepository) {

    /**
     * Retrieves the lists that are available for widget selection.
     *
     * This method performs the following steps:
     * 1. Fetches all "just lists" from the repository.
     * 2. Extracts the parent IDs of these lists.
     * 3. Retrieves the corresponding list tables based on their parent IDs.
     * 4. Keeps only the lists whose `parentId` is -1 or among the retrieved `ids`.
     *
     * @return A list of [SelectWidgetTable] objects representing the available lists
     *         that can be selected by a widget.
     */
    suspend operator fun invoke(): List<SelectWidgetTable> = withContext(Dispatchers.IO) {
        // Only these "just lists" are considered; their parents are looked up below so that lists
        // under a missing parent can be dropped.
        val existingLists = repository.getJustLists() // just lists
        val parentIds = existingLists.map { it.parentId }
        // parentIds may hold -1 and repeats, one per list; only the ids of the parents actually
        // returned count below.
        val tables = repository.getByIds(parentIds)
        val ids = tables.map { it.id }
        // -1 marks a top-level list and is kept without a lookup; any other list survives only if
        // its parent was fetched. ids is a List, so each contains is a linear scan.
        return@withContext existingLists
            .filter { it.parentId == -1L || ids.contains(it.parentId) }
            .map { SelectWidgetTable(it) }
    }
}
