/*
 * Renumbers listPosition to each row's index in list order, so positions 5, 9, 2 become 0, 1, 2.
 */
package app.db.util

import com.quaronix.listsformagazine.db.entity.TableEntity

fun List<TableEntity>.reindex(): List<TableEntity> =
    mapIndexed { i, t -> t.copy(listPosition = i) }
