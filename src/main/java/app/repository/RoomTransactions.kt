/*
 * Runs a suspending block in a Room transaction, committing only if the block completes normally.
 */
package app.repository

import androidx.room.RoomDatabase

suspend fun RoomDatabase.runInTransactionSuspend(block: suspend () -> Unit) {
	beginTransaction()
	try {
		block()
		setTransactionSuccessful()
	} finally {
		endTransaction()
	}
}
