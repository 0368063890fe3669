/*
 * Moves list data from an older SQLite database into the table repository, and exports or imports
 * every stored table as JSON. Migration checks a settings flag and whether the old file opens,
 * reads each list with its items into DBJSONModel objects, then inserts one parent TableEntity per
 * list with level-1 children under it. Export serializes everything the repository returns. Import
 * either rebuilds the exported parent/child tree under new ids or falls back to the old model
 * format. The repository and the migration flag are the only state shared between calls.
 */
package com.quaronix.listsformagazine.interactor

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import app.database.DatabaseHelper
import app.repository.TableRepository
import app.settings.SettingsRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quaronix.listsformagazine.db.entity.TableEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

@Singleton
class SerializeManager @Inject constructor(
    private val repository: TableRepository,
    private val preferences: SettingsRepository
) {

    /**
     * Проверяет, можно ли открыть базу по файлу
     */
    private fun canOpenDatabase(context: Context, databaseName: String): Boolean {
        // Opening read-only and closing at once only probes the file; any Throwable, such as a
        // missing or corrupt file, gives false.
        return try {
            val checker = SQLiteDatabase.openDatabase(
                context.getDatabasePath(databaseName).absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY
            ).apply { close() }
            checker != null
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Считываем с базы старую структуру
     */
    private fun readOldModels(context: Context): List<DBJSONModel>? {
        val models: MutableList<DBJSONModel> = mutableListOf()

        // The finally block closes this helper on every path, including the early return for an
        // empty main table.
        val dbHelper = DatabaseHelper(context)
        try {
            val mainDatabase = dbHelper.readableDatabase
            // Each main row gives a list name, the name of the table holding that list's items, a
            // notification id and a notification date.
            val listsCursor = mainDatabase.query(
                "MAIN_TABLE",
                arrayOf(
                    "LIST_NAME",
                    "\u0438\u043d\u0434\u0438\u0444\u0438\u043a\u0430\u0442\u043e\u0440",
                    "notId",
                    "notDate"
                ),
                null,
                null,
                null,
                null,
                null
            )

            // An empty main table yields an empty list: nothing to save, and the old file can go.
            // Only a read error yields null.
            if (listsCursor.count == 0) {
                listsCursor.close()
                return models
            }

            listsCursor.moveToFirst()

            while (!listsCursor.isAfterLast) {
                val listName = listsCursor.getString(0)
                val tableName = listsCursor.getString(1)
                val notificationId = listsCursor.getInt(2)
                val notificationDate = listsCursor.getString(3)

                // Items and their marks start as null and are filled in after the list's own table
                // is read.
                val model = DBJSONModel(
                    listName,
                    tableName,
                    null,
                    null,
                    notificationId,
                    notificationDate
                )

                // The table name comes from the main row itself. If that table is missing,
                // SQLiteException abandons the whole read, and null is returned.
                val tableCursor =
                    mainDatabase.query(listsCursor.getString(1), arrayOf("Item", "\u043e\u0442\u043c\u0435\u0447\u0435\u043d"), null, null, null, null, null, null)
                val items = arrayListOf<String>()
                val conditions = arrayListOf<Int>()
                //Переход в первую запись
                tableCursor.moveToFirst()

                // Items and conditions grow in step, so condition[i] is the mark of item[i]. An
                // empty item table leaves both arrays empty.
                while (!tableCursor.isAfterLast) {
                    items.add(tableCursor.getString(0))
                    conditions.add(tableCursor.getInt(1))
                    tableCursor.moveToNext()
                }
                model.item = items.toTypedArray()
                model.condition = conditions.toTypedArray()
                models.add(model)
                tableCursor.close()
                listsCursor.moveToNext()
            }
            listsCursor.close()
            mainDatabase.close()
            return models
        } catch (exception: SQLiteException) {
            Logger.logError(exception, "There are error during write model")
        } finally {
            dbHelper.close()
        }
        return null
    }

    private suspend fun saveOldModels(
        context: Context,
        models: List<DBJSONModel>?
    ): Boolean {
        // A null list means the read failed. Returning false makes the migration keep the old
        // file.
        if (models == null) {
            return false
        }

        models.forEach {
            // The id is 0, so the repository assigns one. Conditions [1, 0, 1] give checkedCount 2
            // and childCount 3.
            val table = TableEntity(
                id = 0,
                name = it.dbListName ?: "",
                level = 0,
                checked = false,
                createAt = System.currentTimeMillis(),
                updateAt = System.currentTimeMillis(),
                parentId = -1,
                isListOfList = false,
                checkedCount = it.condition?.count { pos -> pos == 1 } ?: 0,
                childCount = it.condition?.size ?: 0
            )
            // The notification is copied only when its id is greater than the current time in
            // milliseconds; otherwise the table keeps its default notification fields.
            if (it.notificationId != null && it.notificationId!! > System.currentTimeMillis()) {
                table.notificationId = it.notificationId!!
                table.notificationDate = it.notificationDate ?: ""
            }
            // The id returned here becomes the parentId of every item of this list.
            val parentId = repository.insertTable(table = table)

            // An item is checked only when the condition at the same index equals 1.
            val items = it.item?.mapIndexed { index, text ->
                TableEntity(
                    id = 0,
                    name = text,
                    level = 1,
                    createAt = System.currentTimeMillis(),
                    updateAt = System.currentTimeMillis(),
                    parentId = parentId,
                    checked = it.condition?.get(index) == 1,
                    isListOfList = false, isNotItem = false
                )
            }
            items?.let {
                repository.insertList(it)
            }
        }
        return true
    }

    /**
     * Copies the rows whose parentId equals oldParentId, giving each id 0 and fresh times, then
     * recurses with that row's old id and its new id. For example, a root with id 5 that is
     * reinserted as 12 gets its child, stored with parent 5, inserted under 12. Rows whose parent
     * chain does not reach the starting id are not copied.
     */
    private suspend fun saveTables(list: List<TableEntity>, oldParentId: Long, newParentId: Long) {
        val childList = list.filter { it.parentId == oldParentId }
        childList.forEach { table ->
            val oldId = table.id
            val newId = repository.insertTable(
                table = table.copy(
                    id = 0,
                    createAt = System.currentTimeMillis(),
                    updateAt = System.currentTimeMillis(),
                    parentId = newParentId
                )
            )
            saveTables(list, oldId, newId)
        }
    }

    //region Export/Import
    suspend fun getModelAsync(): String? = withContext(Dispatchers.IO) {
        // An empty repository exports null rather than an empty JSON array.
        with(repository.getAll()) {
            if (isEmpty()) null else Gson().toJson(this)
        }
    }

    suspend fun setModelToBaseAsync(context: Context, source: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val gson = GsonBuilder().create()
            val tables: Array<TableEntity> = gson.fromJson<Array<TableEntity>>(
                source,
                Array<TableEntity>::class.java
            )
            val tablesList = tables.toList()

            // A non-zero first id selects the tree restore starting from root parent -1. Otherwise
            // the same text is parsed again as old-format models; an empty array also takes this
            // path and returns true.
            if (tablesList.isNotEmpty() && tablesList[0].id != 0L) { //В фоллбэке ID всегда 0
                saveTables(tablesList, oldParentId = -1, newParentId = -1)
                return@withContext true
            }

            val model = gson.fromJson<Array<DBJSONModel>>(source, Array<DBJSONModel>::class.java)
            saveOldModels(context, model.toList())
        } catch (ex: Exception) {
            Logger.logException(ex)
            false
        }
    }
    //endregion

    //region migration

    /**
     * Перенос данных со старой базы в новую.
     */
    suspend fun migrateFromOldDb(context: Context) {
        // Runs once, and only when the old "Base" database opens. A failed read keeps the file
        // and leaves the flag unset, so the next start tries again.
        if (!preferences.isMigrateFromSqlToRoom() && canOpenDatabase(context, "Base")) {
            val models = readOldModels(context)
            if (!saveOldModels(context, models)) return
            context.deleteDatabase("Base")
        }
        // This line is also reached when the file cannot be opened, so later starts skip the
        // check.
        preferences.setMigrateFromSqlToRoom(true) //Если данных не было, то все равно ставим флаг true
    }
    //endregion

    // The names the app, the settings screen and the Drive backup call these by.
    suspend fun load(context: Context) = migrateFromOldDb(context)

    suspend fun serialize(): String? = getModelAsync()

    /**
     * Returns false, not an exception, on bad input.
     */
    suspend fun importList(context: Context, source: String): Boolean = setModelToBaseAsync(context, source)
}
