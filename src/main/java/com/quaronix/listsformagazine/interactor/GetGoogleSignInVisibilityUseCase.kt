/*
 * Emits whether the Google sign-in option should show: true only while the user is signed out and
 * no top-level list exists.
 */
package com.quaronix.listsformagazine.interactor

import app.google.GoogleRepository
import app.repository.TableRepository
import com.quaronix.listsformagazine.db.entity.TableEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class GetGoogleSignInVisibilityUseCase @Inject constructor(
    private val googleRepository: GoogleRepository,
    private val tableRepository: TableRepository
) {

    suspend operator fun invoke(): Flow<Boolean> {
        // Refreshes the account once per invoke, before the flows are built.
        googleRepository.refreshAccount()

        val isSignInFlow = googleRepository.signInState()
        val anyListFlow = tableRepository.getFlowByParentId(TableEntity.ROOT_TABLE_ID).map { it.isNotEmpty() }

        // Any list count above zero maps to the same value, so going from 2 to 3 lists emits false
        // again. distinctUntilChanged drops that repeat.
        return combine(isSignInFlow, anyListFlow) { isSignIn, anyList ->
            return@combine !isSignIn && !anyList
        }.distinctUntilChanged()
    }
}
