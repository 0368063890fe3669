package deeplink

import app.list.ListTarget
import app.list.TableMappingKt
import com.quaronix.listsformagazine.db.entity.TableEntity

/** The screen target that opens this table, or null for an item row. */
fun TableEntity.toListTarget(): ListTarget? = TableMappingKt.toListTarget(this)
