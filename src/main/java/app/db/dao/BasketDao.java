/*
 * Declares access to BasketTable rows as BasketEntity objects. Two Flows watch all rows and the
 * count of root rows. The methods that take a Continuation are Kotlin suspending calls for
 * inserting, looking up children by parent, and deleting.
 */
package app.db.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.db.util.BasketEntity;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public interface BasketDao {

    Flow<List<BasketEntity>> observeAll();

    Flow<Integer> observeRootCount();

    Object insert(BasketEntity basketEntity, Continuation<? super Long> continuation);

    Object delete(BasketEntity basketEntity, Continuation<? super Unit> continuation);

    Object getChildren(long parentId, Continuation<? super List<BasketEntity>> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteOlderThan(long putInBasketAt, Continuation<? super Unit> continuation);

}
