/*
 * Generic insert, update and delete contract for one model type.
 */
package com.obreza.tester.DataBase.dao;

public interface BaseDao<Model> {

    long insert(Model model);

    int update(Model model);

    int delete(Model model);
}
