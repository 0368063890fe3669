/*
 * Saves an edited child list under a parent row, choosing one of two strategies from a stored sort
 * setting. In drag-and-drop mode, updateNewWay keeps matching child rows, inserts new ones,
 * deletes dropped ones and stores the new order. Otherwise, updateOldWay deletes every child and
 * reinserts the whole list. Both paths end by rewriting the parent's name, timestamp, checked
 * count and child count, and both need a non-null fatherEntity.
 */
package com.quaronix.listsformagazine.interactor

import app.db.util.reindex
import app.list.SortOrder
import app.repository.TableRepository
import app.settings.SettingsRepository
import com.quaronix.listsformagazine.db.entity.TableEntity
import javax.inject.Inject

class UpdateEditListUseCase @Inject constructor(
    private val repository: TableRepository,
    private val preferences: SettingsRepository
) {

    suspend fun updateList(
        fatherId: Long,
        fatherEntity: TableEntity?,
        entities: List<TableEntity>?,
        localItems: List<String>,
        listName: String
    ) {

        // Only DRAG_AND_DROP keeps existing row ids; every other SortOrder value takes the
        // delete-and-reinsert path.
        if (preferences.sortEvvaRiaMode == SortOrder.DRAG_AND_DROP) {

            updateNewWay(
                fatherId,
                fatherEntity,
                entities,
                localItems,
                listName
            )

        } else {

            updateOldWay(
                fatherId,
                fatherEntity,
                entities,
                localItems,
                listName
            )
        }

    }

    private suspend fun updateNewWay(
        fatherId: Long,
        fatherEntity: TableEntity?,
        entities: List<TableEntity>?,
        localItems: List<String>,
        listName: String
    ) {

        val timeUpdate = System.currentTimeMillis()
        val realEntities = entities ?: emptyList()

        // Items are matched to stored children by name alone, in localItems order. A repeated name
        // reuses the same existing entity, while an unknown name is inserted once for each time it
        // appears. Example: stored A and B with localItems [B, C] keep B, insert C, and below
        // delete A.
        val updatedEntities = localItems.map { name ->

            val existing = realEntities.filter { e -> e.name == name }

            if (existing.isNotEmpty()) {

                existing.first()

            } else {

                val level = fatherEntity!!.level + 1
                val new = TableEntity(
                    id = 0L,
                    updateAt = timeUpdate,
                    createAt = timeUpdate,
                    parentId = fatherId,
                    name = name,
                    level = level,
                    false,
                    false,
                    checked = false
                )

                // The insert runs inside map, so new rows are written before any deletion, and the
                // generated id is copied in so the position update can address the row.
                val generatedId = repository.insert(new)

                new.copy(id = generatedId)
            }
        }

        val toDelete = realEntities.filter { e ->
            updatedEntities.none { it.name == e.name }
        }

        repository.deleteList(toDelete)
        // The list passed to reindex follows localItems order, which is where the saved order
        // comes from.
        repository.updateListPosition(updatedEntities.reindex())

        // Update father
        repository.update(
            fatherEntity!!.copy(
                updateAt = System.currentTimeMillis(),
                name = listName,
                checkedCount = updatedEntities.count { it.checked },
                childCount = localItems.size
            )
        )
    }

    private suspend fun updateOldWay(
        fatherId: Long,
        fatherEntity: TableEntity?,
        entities: List<TableEntity>?,
        localItems: List<String>,
        listName: String
    ) {
        val timeUpdate = System.currentTimeMillis()
        // All old rows are deleted first. The new rows get id 0, and only createAt and checked
        // carry over, taken from the first old row with the same name.
        entities?.let { repository.deleteList(it) } // Delete

        val newEntities = localItems.map { name ->  // Insert
            val existing = entities?.firstOrNull { it.name == name }

            TableEntity(
                id = 0L,
                updateAt = timeUpdate,
                createAt = existing?.createAt ?: timeUpdate,
                parentId = fatherId,
                name = name,
                level = fatherEntity!!.level + 1,
                false,
                false,
                checked = existing?.checked ?: false
            )
        }

        // Update father
        repository.update(
            fatherEntity!!.copy(
                updateAt = System.currentTimeMillis(),
                name = listName,
                checkedCount = newEntities.count { it.checked },
                childCount = localItems.size
            )
        )

        // Children are inserted after the parent update. Example: old A (checked) and B with
        // localItems [A, C] give checkedCount 1 and childCount 2; childCount also counts repeated
        // names.
        repository.insertList(newEntities)
    }

}
