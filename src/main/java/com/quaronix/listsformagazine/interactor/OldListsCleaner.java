/*
 * Asks the table repository to delete data older than a fixed age, measured back from the current
 * clock.
 */
package com.quaronix.listsformagazine.interactor;

import kotlin.jvm.internal.Intrinsics;

import app.repository.TableRepository;

import javax.inject.Inject;

public final class OldListsCleaner {

    private final TableRepository repository;

    @Inject
    public OldListsCleaner(TableRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final void deleteOldLists() {
        // 30 days in milliseconds
        long expireTime = System.currentTimeMillis() - 2592000000L;
        // The cutoff is an absolute epoch time, so at now = 3,000,000,000 ms the repository
        // receives 407,200,000 ms.
        repository.deleteExpireBasket(expireTime);
    }
}
