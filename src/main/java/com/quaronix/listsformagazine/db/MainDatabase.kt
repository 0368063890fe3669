package com.quaronix.listsformagazine.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.db.dao.BasketDao
import app.db.dao.TableDao
import app.db.util.BasketEntity
import com.quaronix.listsformagazine.db.entity.TableEntity

/**
 * The Room database of folders, lists and items (TableEntity) and of the basket (BasketTable).
 * The implementation is MainDatabase_Impl, written by hand in the shape Room generates.
 */
@Database(entities = [TableEntity::class, BasketEntity::class], version = 1, exportSchema = false)
abstract class MainDatabase : RoomDatabase() {

    abstract fun tableDao(): TableDao

    abstract fun basketDao(): BasketDao
}
