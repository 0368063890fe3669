/*
 * Loads one table and its direct children on the IO dispatcher. It returns the table as stored and
 * the children sorted by the user's settings.
 */
package com.quaronix.listsformagazine.interactor

import list.sortEntities
import app.repository.TableRepository
import app.settings.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEditListItemsUseCase @Inject constructor(
    private val preferences: SettingsRepository,
    private val repository: TableRepository
) {

    /**
     * The sort mode and check-sorting flag are read from preferences on each call, so a settings
     * change takes effect on the next load.
     */
    suspend operator fun invoke(id: Long): TableWithChildren = withContext(Dispatchers.IO) {
        val table = repository.getById(id)
        val children = repository.getByParentId(id)

        return@withContext TableWithChildren(
            table,
            sortEntities(
                entities = children,
                sortMode = preferences.getSortEvvaRiaMode(),
                sortListOfListByCheck = preferences.isSortByChecked()
            )
        )
    }
}
