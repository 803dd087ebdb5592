package com.bravino.libbase.sqlite.db;

/**
 * IDB
 */
public interface IDB {
}
