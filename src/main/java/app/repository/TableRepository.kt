/*
 * Manages a tree of tables linked by parentId (-1 marks the root) and a basket of removed entries,
 * wrapping the table DAO, the basket DAO and the Room database. Most DAO work is moved onto
 * Dispatchers.IO. The suspend methods finish before they return, while the plain methods launch
 * into this repository's own scope and return at once. Several methods walk the tree recursively:
 * restoring a basket entry rebuilds its subtree as tables, sharing renders a subtree as indented
 * text, and count updates climb from a node up to the root.
 */
package app.repository

import androidx.room.withTransaction
import app.db.dao.BasketDao
import app.db.dao.TableDao
import app.db.util.BasketEntity
import app.list.sortEntities
import app.list.sortEntitiesByOrder
import app.settings.SettingsRepository
import com.quaronix.listsformagazine.db.MainDatabase
import com.quaronix.listsformagazine.db.entity.TableEntity
import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext

@Singleton
class TableRepository
@Inject constructor(private val mTableDao: TableDao, private val basketDao: BasketDao, private val db: MainDatabase) : CoroutineScope {

    private val scope = CoroutineScopeProvider()

    // Every launch in this class runs in the context of the CoroutineScopeProvider held in scope,
    // not in the caller's scope.
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // atEnd is passed to the DAO unchanged, and the DAO's Long comes back to the caller once the
    // insert is done.
    suspend fun insert(entity: TableEntity, atEnd: Boolean = true): Long {
        return withContext(Dispatchers.IO) {
            mTableDao.insert(entity, atEnd)
        }
    }

    /** insert with the default placement, under the name the import code calls it by. */
    suspend fun insertTable(table: TableEntity): Long = insert(table)

    suspend fun insertList(list: List<TableEntity>): List<Long> {
        return withContext(Dispatchers.IO) {
            mTableDao.insertAll(list)
        }
    }

    suspend fun insertListGlobal(list: List<TableEntity>): List<Long> {
        return withContext(Dispatchers.IO) {
            mTableDao.insertAll(list)
        }
    }

    // Returns before the restore runs, so callers can't wait for it or see it fail.
    fun restore(basketEntity: BasketEntity) {
        launch(Dispatchers.IO) {
            restoreBasketWithAllChildren(basketEntity)
        }
    }

    // The children are read by the old basket id, and the table made from this entry gets a new id
    // that becomes the children's parentId. For example, basket A (id 5) with child B: A is
    // inserted as, say, 40, B is inserted under 40, then B is deleted, then A. A basket row is
    // deleted only after its whole subtree is restored, so a failure partway leaves the rest of
    // the subtree in the basket.
    private suspend fun restoreBasketWithAllChildren(basketEntity: BasketEntity, parentId: Long? = null) {

        val basketEntities = getBasketByParentId(basketEntity.id)

        val newId = mTableDao.insertTable(basketEntity.toTableEntity(parentId))

        basketEntities.forEach { child ->
            restoreBasketWithAllChildren(child, newId)
        }

        basketDao.delete(basketEntity)
    }

    // All DAO calls made inside work run in one Room transaction and commit or roll back together.
    suspend fun runInTransaction(work: suspend () -> Unit) {
        db.withTransaction {
            work()
        }
    }

    // Each top entity's name is written flush left, followed by its children. Children of a
    // list-of-lists are sorted by sortMainMode, and other children by sortEvvaRiaMode and the
    // checked flag.
    suspend fun shareTables(list: List<TableEntity>, settings: SettingsRepository): String {

        val builder = StringBuilder()

        list.forEachIndexed { index, entity ->
            builder.append(entity.name + "\n")
            val tables = getByParentId(entity.id)
            if (tables.isNotEmpty()) {
                var t = if (entity.isListOfList) tables sortEntitiesByOrder settings.sortMainMode else
                    tables.sortEntities(settings.sortEvvaRiaMode, settings.isSortByChecked)
                t.forEach { table -> appendChildren(builder, table, 0, settings) }
                // The blank separator is added only after an entity that has children and isn't
                // last, so a childless entity is never followed by a blank line.
                if (index < list.size - 1) builder.append("\n")
            }
        }

        return builder.toString()
    }

    // The indent is count spaces plus a marker: "  " for a nested list and " — " for an item. An
    // item two levels down has count 2 and gets "  " + " — " before its name.
    private suspend fun appendChildren(builder: StringBuilder, table: TableEntity, count: Int, settings: SettingsRepository) {
        repeat(count) {
            builder.append(" ")
        }
        builder.append(if (table.isNotItem) "  " else " — ")
        builder.append(table.name + "\n")
        val tables = getByParentId(table.id)
        if (tables.isEmpty()) return
        val t = if (table.isListOfList) tables sortEntitiesByOrder settings.sortMainMode else
            tables.sortEntities(settings.sortEvvaRiaMode, settings.isSortByChecked)
        t.forEach { appendChildren(builder, it, count + 2, settings) }
    }

    // Deletes children before parents, so no basket row is removed while its descendants remain.
    private suspend fun deleteWithAllChildren(basketEntity: BasketEntity) {

        val basketEntities = getBasketsByParentId(basketEntity.id)

        basketEntities.forEach { child ->
            deleteWithAllChildren(child)
        }

        basketDao.delete(basketEntity)
    }

    // Names are gathered from the starting table up to the root, leaf first. The walk stops at -1
    // or at an id with no row.
    private suspend fun tryGetNameByParentId(parentId: Long, arr: MutableList<String>) {

        if (parentId == -1L) return
        val t = getById(parentId)

        if (t != null) {
            arr.add(t.name)
            tryGetNameByParentId(t.parentId, arr)
        }
    }

    // Recomputes checked and child counts for each ancestor up the chain.
    private suspend fun updateAllParents(parentId: Long) {

        withContext(Dispatchers.IO) {

            // Only the first child's isNotItem decides the branch. Three item children with two
            // checked give checkedCount 2 and childCount 3. Two list children with counts (1,4)
            // and (2,3) give 3 and 7. With no children, firstOrNull is null, so the sum branch
            // sets both counts to 0.
            if (parentId == -1L) return@withContext
            val t = getById(parentId) ?: return@withContext
            val e = getByParentId(t.id)

            if (e.firstOrNull()?.isNotItem == false) {
                mTableDao.update(
                    t.copy(
                        updateAt = System.currentTimeMillis(),
                        checkedCount = e.sumOf { if (it.checked) 1 else 0 },
                        childCount = e.size
                    )
                )
            } else {
                mTableDao.update(
                    t.copy(
                        updateAt = System.currentTimeMillis(),
                        checkedCount = e.sumOf { it.checkedCount },
                        childCount = e.sumOf { it.childCount }
                    )
                )
            }
            // Recursion comes after the update so the next ancestor sums this node's new counts.
            updateAllParents(t.parentId)
        }
    }

    private suspend fun getBasketByParentId(parentId: Long): List<BasketEntity> {
        return withContext(Dispatchers.IO) {
            basketDao.getChildren(parentId)
        }
    }

    private suspend fun getBasketsByParentId(parentId: Long): List<BasketEntity> {
        return withContext(Dispatchers.IO) {
            basketDao.getChildren(parentId)
        }
    }

    // Stamps updateAt with the current time before writing.
    fun update(table: TableEntity) {
        launch(Dispatchers.IO) {
            mTableDao.update(table.copy(updateAt = System.currentTimeMillis()))
        }
    }

    fun update(tables: List<TableEntity>) {
        launch(Dispatchers.IO) {
            mTableDao.updateTables(tables.map { it.copy(updateAt = System.currentTimeMillis()) })
        }
    }

    /** updateListPosition under the name the drag-and-drop migrations call it by. */
    fun updateList(tables: List<TableEntity>) = updateListPosition(tables)

    // Writes the tables as given and, unlike update, leaves updateAt untouched.
    fun updateListPosition(tables: List<TableEntity>) {
        launch(Dispatchers.IO) {
            mTableDao.updateTables(tables)
        }
    }

    // Sets the given counts on parentId directly, then recomputes every ancestor above it. The
    // returned Job lets callers join before reading counts.
    fun updateParent(parentId: Long, checkedCount: Int, childCount: Int): Job {

        return launch(Dispatchers.IO) {
            val t = mTableDao.findById(parentId)
            if (t != null) {
                mTableDao.update(
                    t.copy(
                        updateAt = System.currentTimeMillis(),
                        checkedCount = checkedCount, childCount = childCount
                    )
                )
                updateAllParents(t.parentId)
            }
        }
    }

    // Reversing gives the path from root to table, including the table itself: C under B under A
    // becomes "A/B/C". A tableId of -1 or an unknown id gives "".
    suspend fun getTitleByTableId(tableId: Long): String {

        val t = mutableListOf<String>()
        return withContext(Dispatchers.IO) {
            tryGetNameByParentId(tableId, t)
            t.reversed().joinToString("/")
        }
    }

    suspend fun clearBasket(tableEntity: BasketEntity) {
        return withContext(Dispatchers.IO) {
            deleteWithAllChildren(tableEntity)
        }
    }

    suspend fun clearBaskets() {
        // Unlike its neighbours, this runs the DAO call in the caller's context without switching
        // to IO.
        return basketDao.deleteAll()
    }

    // Launched and not awaited; time is passed straight to deleteOlderThan.
    fun deleteExpireBasket(time: Long) {
        launch(Dispatchers.IO) {
            basketDao.deleteOlderThan(time)
        }
    }

    fun deleteList(tables: List<TableEntity>) {
        launch(Dispatchers.IO) {
            mTableDao.deleteAll(tables)
        }
    }

    suspend fun deleteListWithChildren(list: List<TableEntity>): List<TableEntity> {
        return withContext(Dispatchers.IO) {
            mTableDao.deleteWithDescendants(list)
        }
    }

    suspend fun getAll(): List<TableEntity> {
        return withContext(Dispatchers.IO) {
            mTableDao.getAll()
        }
    }

    // withContext only covers obtaining the Flow; it does not set where the Flow is later
    // collected.
    suspend fun getAllBasketEntity(): Flow<List<BasketEntity>> {
        return withContext(Dispatchers.IO) {
            basketDao.observeAll()
        }
    }

    suspend fun getById(id: Long): TableEntity? {
        // -1 returns null at once with no query, which is what ends the walks to the root.
        return if (id == -1L) null
        else withContext(Dispatchers.IO) {
            mTableDao.findById(id)
        }
    }

    suspend fun getByIds(id: List<Long>): List<TableEntity> {
        return withContext(Dispatchers.IO) {
            mTableDao.getTablesByIds(id)
        }
    }

    suspend fun getByParentId(parentId: Long): List<TableEntity> {
        return withContext(Dispatchers.IO) {
            mTableDao.getChildren(parentId)
        }
    }

    // Not a suspend call; the DAO's Flow is returned without a dispatcher switch.
    fun getFlowByParentId(parentId: Long): Flow<List<TableEntity>> {
        return mTableDao.observeChildren(parentId)
    }

    suspend fun getJustLists(): List<TableEntity> {

        return withContext(Dispatchers.IO) {
            mTableDao.getTablesByType(false)
        }
    }

    suspend fun getMainBasketCountFlow(): Flow<Int> {
        return withContext(Dispatchers.IO) {
            basketDao.observeRootCount()
        }
    }

    suspend fun getWithNotification(): List<TableEntity> {
        return withContext(Dispatchers.IO) {
            mTableDao.getAllWithNotification()
        }
    }
}
