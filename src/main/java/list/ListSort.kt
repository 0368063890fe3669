package list

import app.list.SortOrder
import app.list.SortUtilsKt
import com.quaronix.listsformagazine.db.entity.TableEntity

/** Sorts list items by the just-list sort mode, checked items grouped when sortListOfListByCheck. */
fun sortEntities(entities: List<TableEntity>, sortMode: SortOrder, sortListOfListByCheck: Boolean): List<TableEntity> =
    SortUtilsKt.sortEntities(entities, sortMode, sortListOfListByCheck)
