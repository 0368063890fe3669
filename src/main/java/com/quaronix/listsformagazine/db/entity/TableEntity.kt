/*
 * Room entity for one row in a tree of lists and items, where each row points to its parent
 * through parentId and keeps its level, checked state, child counters, notification data and list
 * position. getType and isEvvaRia classify a row from its two flags. changeChecked returns a
 * changed copy, while removeNotification changes the row in place. The row can be turned into a
 * BasketEntity. It is also passed through a Parcel by hand: writeToParcel and CREATOR must read
 * and write the fields in the same order.
 */
package com.quaronix.listsformagazine.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.db.util.BasketEntity
import app.list.ViewType

@Keep
@Entity(tableName = "TableEntity")
data class TableEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val updateAt: Long,
    val createAt: Long,
    var parentId: Long,
    var name: String,
    val level: Int,
    val isListOfList: Boolean,
    val isNotItem: Boolean = true,
    var checked: Boolean = false,
    var checkedCount: Int = 0,
    var childCount: Int = 0,
    var notificationId: Int = 0,
    var notificationDate: String = "",
    val listPosition: Int = 0
) : Parcelable {

    /**
     * copy gives a new instance with only checked flipped, so the original row keeps its old
     * value.
     */
    fun changeChecked(): TableEntity {
        return copy(checked = !checked)
    }

    fun getType(): ViewType {
        // isListOfList is checked first, so a row with both flags set is treated as ListOfList,
        // not EvvaRia.
        return when {
            isListOfList -> ViewType.ListOfList
            isNotItem -> ViewType.EvvaRia
            else -> ViewType.Item
        }
    }

    /**
     * Matches the EvvaRia branch of getType: it needs isNotItem set and isListOfList clear.
     */
    fun isEvvaRia(): Boolean {
        return !isListOfList && isNotItem
    }

    /**
     * Only id, name and checked are compared, so two rows whose counters, notification or position
     * also differ still count as differing only in checked.
     */
    fun isOnlyCheckedDifferent(table: TableEntity): Boolean {
        return this.checked != table.checked &&
                this.id == table.id &&
                this.name == table.name
    }

    /**
     * Clears the notification fields on this instance, unlike changeChecked, which returns a copy.
     */
    fun removeNotification() {
        this.notificationId = 0
        this.notificationDate = ""
    }

    /**
     * id is passed as 0, and updateAt and deleteAt come from two separate clock reads. A null
     * basketParentId keeps the row's own parentId. Notification fields and listPosition are not
     * carried over.
     */
    fun toBasketEntity(basketParentId: Long? = null): BasketEntity {
        return BasketEntity(
            id = 0,
            updateAt = System.currentTimeMillis(),
            createAt = this.createAt,
            deleteAt = System.currentTimeMillis(),
            parentId = basketParentId ?: parentId,
            name = name,
            level = level,
            isListOfList = isListOfList,
            isNotItem = isNotItem,
            checked = checked,
            checkedCount = checkedCount,
            childCount = childCount
        )
    }

    /**
     * Booleans are written as 1 or 0 ints. Any field added or reordered here must be changed the
     * same way in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(updateAt)
        parcel.writeLong(createAt)
        parcel.writeLong(parentId)
        parcel.writeString(name)
        parcel.writeInt(level)
        parcel.writeInt(if (isListOfList) 1 else 0)
        parcel.writeInt(if (isNotItem) 1 else 0)
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeInt(checkedCount)
        parcel.writeInt(childCount)
        parcel.writeInt(notificationId)
        parcel.writeString(notificationDate)
        parcel.writeInt(listPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Parent id whose children are the top-level lists, which is how the sign-in use case
         * finds whether any list exists.
         */
        const val ROOT_TABLE_ID: Long = -1

        @JvmField
        val CREATOR: Parcelable.Creator<TableEntity> = object : Parcelable.Creator<TableEntity> {
            override fun createFromParcel(parcel: Parcel): TableEntity {
                // The !! on each string throws if a null is read. writeToParcel only writes the
                // non-null name and notificationDate.
                return TableEntity(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<TableEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
