@file:JvmName("ItemsUtils")

package app.list

import com.quaronix.listsformagazine.db.entity.TableEntity

/*
 * List helpers over TableWithState and TableEntity, under the names their Kotlin and Java callers
 * use. The sorting itself stays in SortUtilsKt.
 */

fun TableEntity.toTableWithState(selected: Boolean = false): TableWithState = TableWithState(this, selected)

fun List<TableEntity>.toTableWithStates(): List<TableWithState> = map { TableWithState(it, false) }

fun List<TableWithState>.toEntities(): List<TableEntity> = map { it.table }

fun selectedTablesOf(items: List<TableWithState>): List<TableEntity> = items.filter { it.selected }.map { it.table }

fun countSelected(items: List<TableWithState>): Int = items.count { it.selected }

/** Positions become 0 to size-1 in list order; selection is kept. */
fun List<TableWithState>.normalize(): List<TableWithState> =
    mapIndexed { i, item -> item.copyWith(item.table.copy(listPosition = i), item.selected) }

/**
 * A new list where the row with table's id holds table and has its selection toggled; the other
 * rows are kept as they are.
 */
fun replaceTable(items: List<TableWithState>, table: TableEntity): List<TableWithState> =
    items.map { if (it.table.id == table.id) TableWithState(table, !it.selected) else it }

fun TableWithState.copy(table: TableEntity = this.table, selected: Boolean = this.selected): TableWithState =
    copyWith(table, selected)

fun SelectWidgetTable.copy(table: TableEntity = this.table, selected: Boolean = this.isSelected): SelectWidgetTable =
    copy(table, selected)

/** A widget slot; table is null when the widget has no list. */
fun TableSlot(table: TableEntity?, position: Int): TableSlot = TableSlot(table, position, false)

fun getFullSortOptions(): List<SortOrder> = SortUtilsKt.getFullSortOptions()

fun getBasicSortOptions(): List<SortOrder> = SortUtilsKt.getBasicSortOptions()

fun List<TableWithState>.sortTables(sortOrder: SortOrder, sortByChecked: Boolean): List<TableWithState> =
    SortUtilsKt.sortTables(this, sortOrder, sortByChecked)

fun List<TableWithState>.sortTablesByOrder(sortOrder: SortOrder): List<TableWithState> =
    SortUtilsKt.sortTablesByOrder(this, sortOrder)

fun List<TableEntity>.sortEntities(sortOrder: SortOrder, sortByChecked: Boolean): List<TableEntity> =
    SortUtilsKt.sortEntities(this, sortOrder, sortByChecked)

infix fun List<TableEntity>.sortEntitiesByOrder(sortOrder: SortOrder): List<TableEntity> =
    SortUtilsKt.sortEntitiesByOrder(this, sortOrder)
