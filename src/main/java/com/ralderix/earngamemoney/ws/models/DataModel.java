/*
 * Holds one side-menu entry's name, set at construction and read through getName.
 */
package com.ralderix.earngamemoney.ws.models;

/**
 * A side menu entry.
 */
public class DataModel {
    private String name;

    public DataModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
