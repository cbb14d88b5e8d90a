/*
 * Extends the generic contract with an observable list of all rows, lookups by url or id, and
 * delete by url.
 */
package com.obreza.tester.DataBase.dao;

import androidx.lifecycle.LiveData;

import com.obreza.tester.model.ix.SingleIx;

import java.util.List;

public interface IxDao extends BaseDao<SingleIx> {

    LiveData<List<SingleIx>> getAll();

    boolean existsByUrl(String url);


    boolean hasNonLocalId(int id);

    int deleteByUrl(String url);


}
