/*
 * Each function only hands its arguments to the app.list helpers or maps between TableEntity and
 * TableWithState, a table paired with its selected flag; the sorting, renumbering and counting
 * rules all live in app.list.
 */
package lists

import app.list.SortOrder
import app.list.SortUtilsKt
import app.list.TableWithState
import app.list.countSelected
import app.list.normalize
import app.list.selectedTablesOf
import com.quaronix.listsformagazine.db.entity.TableEntity

/*
 * The list helpers under the names and package the list screen and the widget import.
 */

fun getBasicSortOptions(): List<SortOrder> = SortUtilsKt.getBasicSortOptions()

fun List<TableWithState>.renumber(): List<TableWithState> = normalize()

fun List<TableWithState>.selectedCount(): Int = countSelected(this)

fun List<TableWithState>.selectedEntities(): List<TableEntity> = selectedTablesOf(this)

fun List<TableWithState>.sortTables(sortOrder: SortOrder, sortByChecked: Boolean): List<TableWithState> =
    SortUtilsKt.sortTables(this, sortOrder, sortByChecked)

/**
 * Drops the selection flags and keeps the rows in the same order.
 */
fun List<TableWithState>.toEntities(): List<TableEntity> = map { it.table }

/**
 * Wraps the entity as a row that is unselected unless selected is given.
 */
fun TableEntity.toTableWithState(selected: Boolean = false): TableWithState = TableWithState(this, selected)

/** Replaces the row with entity's id by entity and toggles that row's selection. */
fun List<TableWithState>.updateItem(entity: TableEntity): List<TableWithState> =
    map { if (it.table.id == entity.id) TableWithState(entity, !it.selected) else it }

/**
 * Same delegate as list.sortEntities; both call SortUtilsKt.sortEntities.
 */
fun sortEntities(entityList: List<TableEntity>, sortEvvaRiaMode: SortOrder, isSortByChecked: Boolean): List<TableEntity> =
    SortUtilsKt.sortEntities(entityList, sortEvvaRiaMode, isSortByChecked)

/**
 * Unlike sortEntities, this takes no flag for grouping checked items.
 */
fun sortEntitiesByOrder(entityList: List<TableEntity>, sortMainMode: SortOrder): List<TableEntity> =
    SortUtilsKt.sortEntitiesByOrder(entityList, sortMainMode)
