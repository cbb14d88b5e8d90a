/*
 * Abstract wrapper for a response that carries one BaseModel subclass, read and replaced through
 * getProxy and setProxy.
 */
package com.obreza.tester.model;

public abstract class SingleBaseModel<Model extends BaseModel> {

    public abstract void setProxy(Model data);

    public abstract Model getProxy();
}
