/*
 * Copies the selected tables, with every descendant fetched recursively from the repository, into
 * default shared preferences as a JSON array of nested containers plus a stored list-type name,
 * and later reads them back and reinserts each node under a destination parent. copy picks the
 * type, serializes on the IO dispatcher and shows a toast with the result. pasteTables moves all
 * paste work to IO and switches to Main only for toasts. The two preference-backed fields are the
 * only state the copy and paste paths share, so a paste uses whatever the last successful copy
 * stored.
 */
package app.copy

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.widget.Toast
import app.list.TableWithState
import app.list.toEntities
import app.repository.TableRepository
import app.settings.PreferenceDelegate
import app.ui.extensions.getQuantityText
import logging.Logger
import com.google.gson.Gson
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.db.entity.TableEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies selected tables into the preferences as JSON and pastes them back.
 */
class CopyPasteManager @Inject constructor(val context: Context, private val repository: TableRepository) {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Both fields are written together in copyTables, and a blank copyData makes a paste show the
     * nothing-to-paste toast.
     */
    private var copyData : String by PreferenceDelegate(preferences, "copy_data_key", "")
    private var type : String by PreferenceDelegate(preferences, "copy_type_key", "")

    suspend fun copy(items : List<TableWithState>){
        val selectedItems = items.filter { it.isSelected }
        // Exactly one selected EvvaRia table gives JUST_LIST; otherwise any selected non-item
        // table gives LIST_OF_LIST; two plain item rows give ITEM.
        val type = when {

            // Copy *just list*.
            selectedItems.size == 1 && selectedItems.firstOrNull()?.table?.isEvvaRia() == true -> ListType.JUST_LIST

            // Copy *list of lists*.
            selectedItems.any { it.table.isNotItem } -> ListType.LIST_OF_LIST

            // Copy the list item only.
            else -> ListType.ITEM
        }
        val itemsWithState = items.filter { it.isSelected }

        // An empty selection returns before anything is written, so the previous copy stays
        // available for pasting.
        if(itemsWithState.isEmpty()) {
            Toast.makeText(context, R.string.Just_list_nothing_to_copy, Toast.LENGTH_SHORT).show()
            return
        }
        val isCopySuccess = withContext(Dispatchers.IO) { copyTables(itemsWithState.toEntities(), type) }

        val toast = if (isCopySuccess){
            Toast.makeText(context, context.getQuantityText(R.plurals.copy_utils_copy_items, itemsWithState.size), Toast.LENGTH_SHORT)
        } else {
            Toast.makeText(context, R.string.copy_utils_copy_error, Toast.LENGTH_SHORT)
        }
        toast.show()
    }

    /**
     * Any exception, including one from a repository read, is logged and turned into false;
     * copyData is assigned only after the whole tree has serialized.
     */
    private suspend fun copyTables(items: List<TableEntity>, type: ListType) : Boolean {
        return try {
            val copyContainerList = ArrayList<CopyContainer>(items.size)
            for(entity in items) {
                copyContainerList += getCopyContainer(entity)
            }
            val jsonValue = Gson().toJson(copyContainerList)
            copyData = jsonValue
            this.type = type.name
            true
        } catch (e : Throwable){
            Logger.logError(e)
            false
        }
    }

    /**
     * The recursion is depth-first with one getByParentId call per node, leaves included: a table
     * with two children that each have one child costs five calls.
     */
    private suspend fun getCopyContainer(item: TableEntity) : CopyContainer{

        // Checks table items.
        val childTables = repository.getByParentId(item.id)

        // Checks table sub items.
        val subItems = ArrayList<CopyContainer>(childTables.size)
        for(childTable in childTables) {
            subItems += getCopyContainer(childTable)
        }
        return CopyContainer(item, subItems)
    }

    private suspend fun nothingPasteMessage(): Toast = withContext(Dispatchers.Main) {
        val toast = Toast.makeText(context, R.string.Just_list_nothing_to_paste, Toast.LENGTH_SHORT)
        toast.show()
        return@withContext toast
    }

    /**
     * Each node is inserted with id reset to 0 and parentId set to the given parent, and the id
     * returned by insert becomes the parent of its own children, so the copied tree shape is
     * rebuilt.
     */
    private suspend fun pasteChildren(entity: CopyContainer, parentId: Long) {
        with(entity){
            val insertedItemId = repository.insert(item.copy(id = 0, parentId = parentId))
            if(children.isEmpty()) return
            children.forEach{child->
                pasteChildren(child, insertedItemId)
            }
        }
    }

    private suspend fun pasteTablesInternal(groupId: Long) {
        val type = ListType.fromName(this.type)
        if(copyData.isBlank() || type == null){
            nothingPasteMessage()
            return
        }
        val destinationItem = repository.getById(groupId)
        // A copied ITEM is rejected when groupId is -1 or the target is a list of lists, and a
        // LIST_OF_LIST is rejected when the target is EvvaRia; a missing target with any other id
        // passes these checks.
        if((groupId == -1L && type == ListType.ITEM)
            || (destinationItem != null && destinationItem.isListOfList && type == ListType.ITEM)
            || (destinationItem != null && destinationItem.isEvvaRia() && type == ListType.LIST_OF_LIST)){
            wrongListTypeMessage()
            return
        }
        val results = Gson().fromJson(copyData, Array<CopyContainer>::class.java).toList()
        if(results.isEmpty()){
            nothingPasteMessage()
            return
        }
        // A JUST_LIST pasted into an EvvaRia list unwraps the first container, so its items land
        // directly in the target instead of nesting a second list inside it.
        val itemList : List<CopyContainer> = if(type == ListType.JUST_LIST && destinationItem != null && destinationItem.isEvvaRia()){
            results.first().children
        } else{
            results
        }

        // Pastes items.
        // Not inside repository.runInTransaction: each insert switches to the IO pool and opens
        // its own transaction there, which would wait forever on the connection held around it.
        run {
            for(entity in itemList){
                pasteChildren(entity, groupId)
            }
        }

        // Shows info message.
        withContext(Dispatchers.Main) {
            // The count shown is the number of top-level containers, not every inserted
            // descendant.
            val toast = Toast.makeText(context, context.getQuantityText(R.plurals.copy_utils_paste_items, itemList.size), Toast.LENGTH_SHORT)
            toast.show()
            toast
        }
    }

    private suspend fun wrongListTypeMessage(): Toast = withContext(Dispatchers.Main) {
        val toast = Toast.makeText(context, R.string.copy_wrong_list_type, Toast.LENGTH_SHORT)
        toast.show()
        return@withContext toast
    }

    /**
     * The result is Any because the try branch yields Unit and the catch branch yields a Toast;
     * after a failure partway through, rows already inserted stay, since no transaction wraps
     * them.
     */
    suspend fun pasteTables(groupId: Long): Any = withContext(Dispatchers.IO) {
        try {
            pasteTablesInternal(groupId)
        } catch (ex: Throwable) {
            Logger.logError(ex)
            nothingPasteMessage()
        }
    }

    /**
     * Class for copy/paste.
     *
     * @param item to copy.
     * @param children is a list of copy entities - are list items for inner entities.
     */
    private class CopyContainer(
        val item: TableEntity,
        val children: List<CopyContainer>
    )

    companion object
}
