package app.db.util

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaronix.listsformagazine.db.entity.TableEntity

/**
 * A row of BasketTable: a table moved to the basket, with the time it was put there (deleteAt,
 * column putInBasketAt). parentId is the id of the parent basket row, or -1 for a basket root.
 */
@Keep
@Entity(tableName = "BasketTable")
data class BasketEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val updateAt: Long,
    val createAt: Long,
    @ColumnInfo(name = "putInBasketAt")
    @get:JvmName("getPutInBasketAt")
    val deleteAt: Long,
    val parentId: Long,
    val name: String?,
    val level: Int,
    val isListOfList: Boolean,
    val isNotItem: Boolean,
    @get:JvmName("isChecked")
    val checked: Boolean,
    val checkedCount: Int,
    val childCount: Int
) {

    /**
     * Back to a table row for restoring. id 0 lets the table row get its own key. A null
     * tableParentId keeps this row's parentId.
     */
    fun toTableEntity(tableParentId: Long? = null): TableEntity {
        return TableEntity(
            id = 0,
            updateAt = System.currentTimeMillis(),
            createAt = createAt,
            parentId = tableParentId ?: parentId,
            name = name ?: "",
            level = level,
            isListOfList = isListOfList,
            isNotItem = isNotItem,
            checked = checked,
            checkedCount = checkedCount,
            childCount = childCount
        )
    }
}
