package app.db.dao;

import java.util.List;

import a8.d_2;

import app.db.util.BasketEntity;

import kotlinx.coroutines.flow.c_2;

import x7.r_2;

/**
 * Access to BasketTable rows. Roots are rows with parentId -1; deleteOlderThan compares
 * putInBasketAt with a strict less-than.
 */
public interface BasketDao {

    c_2<List<BasketEntity>> observeAll();

    c_2<Integer> observeRootCount();

    Object insert(BasketEntity basketEntity, d_2<? super Long> continuation);

    Object delete(BasketEntity basketEntity, d_2<? super r_2> continuation);

    Object getChildren(long parentId, d_2<? super List<BasketEntity>> continuation);

    Object deleteAll(d_2<? super r_2> continuation);

    Object deleteOlderThan(long putInBasketAt, d_2<? super r_2> continuation);

}
