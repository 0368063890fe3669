package app.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quaronix.listsformagazine.db.entity.TableEntity
import extensions.toInt
import kotlinx.coroutines.flow.Flow
import logging.Logger

@Dao
interface TableDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTable(tableEntity: TableEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMany(tableEntities: List<TableEntity>): List<Long>

    @Update
    fun update(tableEntity: TableEntity)

    @Update
    fun updateTables(tableEntities: List<TableEntity>)

    @Delete
    fun deleteTables(tableEntities: List<TableEntity>)

    /**
     * Unfinished tables first, then fewer checked, then non-archived, then most recently modified.
     */
    @Query("SELECT * FROM table_main ORDER BY isDone ASC, checkedCount ASC, isArchive ASC, modifiedAt DESC")
    fun getAll(): List<TableEntity>

    @Query("SELECT * FROM table_main")
    fun getAllTables(): List<TableEntity>

    @Query("SELECT * FROM table_main WHERE isArchive = :isArchive")
    fun getByArchive(isArchive: Boolean): List<TableEntity>

    @Query("SELECT * FROM table_main WHERE id IN (:ids)")
    fun getTablesByIds(ids: List<Long>): List<TableEntity>

    @Query("SELECT * FROM table_main WHERE parentId = :parentId")
    fun getChildren(parentId: Long): List<TableEntity>

    @Query("SELECT * FROM table_main WHERE parentId = :parentId")
    fun observeChildren(parentId: Long): Flow<List<TableEntity>>

    @Query("SELECT * FROM table_main WHERE id = :id LIMIT 1")
    fun findById(id: Long): TableEntity?

    /** Lists (false) or folders (true) that have children. */
    fun getTablesByType(isListOfList: Boolean): List<TableEntity>

    /** Rows that carry a reminder (notificationId != 0). */
    fun getAllWithNotification(): List<TableEntity>

    /** In one transaction: insertAllAndRefresh. */
    fun insertAll(rows: List<TableEntity>): List<Long>

    /** In one transaction: insertAtEdge, after the last sibling when atEnd, else before the first. */
    fun insert(row: TableEntity, atEnd: Boolean): Long

    /** In one transaction: deletes the tables with all their descendants and returns them. */
    fun deleteWithDescendants(tables: List<TableEntity>): List<TableEntity>

    /** In one transaction: deletes the tables and refreshes their parents' counts. */
    fun deleteAll(tables: List<TableEntity>)

    private fun collectDescendants(
        tables: List<TableEntity>,
        out: MutableList<TableEntity>
    ) {
        // Each call handles one tree level and stops at the first level with no children.
        val children = tables.flatMap { getChildren(it.id) }
        if (children.isNotEmpty()) {
            deleteTables(children)
            out.addAll(children)
            collectDescendants(children, out)
        }
    }

    /**
     * Borra un árbol de tablas y todos sus descendientes,
     * y propaga el conteo actualizado hasta la carpeta raíz.
     *
     * @param tables Tablas de primer nivel a borrar.
     * @return Lista completa de tablas borradas (incluye descendientes).
     */
    fun deleteTreeAndRefresh(
        tables: List<TableEntity>
    ): List<TableEntity> {
        val result = mutableListOf<TableEntity>()

        // 1. Borrar tablas raíz
        deleteTables(tables)
        result.addAll(tables)

        // 2. Obtener descendientes (BFS)
        collectDescendants(tables, result)

        // 3. Refrescar conteos de todos los padres únicos
        tables.map { it.parentId }.distinct().forEach { refreshCounts(it) }

        // Roots come first, then descendants level by level.
        return result
    }


    fun deleteAndRefresh(
        tables: List<TableEntity>
    ) {
        // 1. Borrar tablas raíz
        deleteTables(tables)

        // 2. Refrescar conteos de todos los padres únicos
        tables.map { it.parentId }.distinct().forEach { refreshCounts(it) }
    }


    fun insertAtEdge(table: TableEntity, atEnd: Boolean): Long {
        val res = getChildren(table.parentId)

        // Colocar la tabla tras el último hermano o antes del primero
        val init = if (atEnd) res.maxByOrNull { it.listPosition } else res.minByOrNull { it.listPosition }
        // With no siblings the start is -1, so the end gives 0 and the front gives -2. Siblings at
        // 0..4 give 5 or -1.
        var pos = init?.listPosition ?: -1
        if (atEnd) {
            Logger.log("table ${table.name} max position = $pos")
            pos++
        } else {
            Logger.log("table ${table.name} min position = $pos")
            pos--
        }

        val result = insertTable(table.copy(listPosition = pos))

        // Runs after the insert so the new table is counted.
        refreshCounts(table.parentId)

        return result
    }


    fun insertAllAndRefresh(
        tableList: List<TableEntity>
    ): List<Long> {

        // 1. Guardar tablas raíz
        val res = insertMany(tableList)

        // 2. Refrescar conteos de todos los padres únicos
        tableList.map { it.parentId }.distinct().forEach { refreshCounts(it) }

        return res
    }
    /**
     * Recalcula y persiste **una sola vez** el `childCount` y `checkedCount`
     * del [TableEntity] identificado por [parentId], y propaga el cambio
     * hasta la raíz del árbol.
     *
     * - Si los hijos son **ítems directos** → cuenta booleano → 0/1.
     * - Si los hijos son **otras listas** → suma campos numéricos.
     */
    private fun refreshCounts(parentId: Long) {
        // -1 marks a top-level table with no parent.
        if (parentId == -1L) return
        val parent = findById(parentId) ?: return
        val children = getChildren(parent.id)

        // With no children this is false, so both sums are 0.
        val directItems = children.firstOrNull()?.isNotItem == false
        val now = System.currentTimeMillis()
        // Example: item children with two of three checked give checked 2 and child 3. List
        // children with (2,3) and (1,4) give 3 and 7.
        val newChecked = if (directItems) {
            children.sumOf { it.checked.toInt() }
        } else {
            children.sumOf { it.checkedCount }
        }
        val newChild = if (directItems) {
            children.size
        } else {
            children.sumOf { it.childCount }
        }
        update(parent.copy(
            updateAt = now, checkedCount = newChecked, childCount = newChild))
        // The parent is written before recursing, so the grandparent reads the new counts. Stops
        // at -1 or a missing id.
        refreshCounts(parent.parentId)
    }
}
