package com.obreza.tester.DataBase.database;

import androidx.i.f;

import com.obreza.tester.DataBase.dao.IxDao;

/**
 * Database for storing ix entries
 */
public abstract class AppDataBase extends f {
    /**
     * AppDataBase_Impl implements this and hands back one lazily created, shared IxDao.
     */
    public abstract IxDao getIxDao();
}
