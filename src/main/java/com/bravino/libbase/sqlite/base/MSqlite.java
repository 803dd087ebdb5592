/*
 * Wraps a SQLiteOpenHelper and one table name, and offers insert, delete, update, query and raw
 * SQL against that table plus one shared cursor slot. Each write method closes right after
 * running, and close shuts both the stored cursor and the helper, so the next call reopens the
 * database through the helper. setHelper and setTableName must be called first, since getHelper
 * returns null until then.
 */
package com.bravino.libbase.sqlite.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * MSqlite
 */
public class MSqlite {
    private static final String TAG = "MSqlite";

    private Context context;
    private SQLiteOpenHelper helper;
    private Cursor cursor;
    private String tableName;

    public MSqlite(Context context) {
        this.context = context;
    }

    // Get Set ===========================

    protected Context getContext() {
        return context;
    }

    protected SQLiteOpenHelper getHelper() {
        return helper;
    }

    protected void setHelper(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    protected String getTableName() {
        return tableName;
    }

    protected void setTableName(String tableName) {
        this.tableName = tableName;
    }

    protected SQLiteDatabase getDatabase() {
        // Writes go through here as well. SQLiteOpenHelper's readable database is normally the
        // same writable one unless the database can only be opened read-only.
        return getReadableDatabase();
    }

    protected Cursor getCursor() {
        return cursor;
    }

    protected void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    protected SQLiteDatabase getWritableDatabase() {
        return getHelper().getWritableDatabase();
    }

    protected SQLiteDatabase getReadableDatabase() {
        return getHelper().getReadableDatabase();
    }

    //===========================================

    protected void insert(String nullColumnHack, ContentValues values) {
        // SQLite needs a column named in nullColumnHack to insert a row when values is empty.
        getDatabase().insert(getTableName(), nullColumnHack, values);
        close();
        Log.d(TAG, getTableName() + "表增加了一条数据 ");
    }

    /**
     * 删除
     */
    protected void delete(String whereClause, String[] whereArgs) {
        getDatabase().delete(getTableName(), whereClause, whereArgs);
        close();
        Log.d(TAG, getTableName() + "表删除了一条数据 ");
    }

    /**
     * 更新
     */
    protected void update(ContentValues values, String whereClause, String[] whereArgs) {
        getDatabase().update(getTableName(), values, whereClause, whereArgs);
        close();
        Log.d(TAG, getTableName() + "表更新了一条数据 ");
    }

    /**
     * 查询
     */
    protected Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        // This does not close anything; the live cursor should be stored with setCursor so that
        // close releases it.
        return getDatabase().query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * 执行原生SQL语句
     */
    protected void execSQL(String sql) {
        getDatabase().execSQL(sql);
        close();
    }

    /**
     * 关闭
     */
    protected void close() {
        // The cursor slot may hold a cursor that is already closed, so it is only closed when
        // still open.
        if (getCursor() != null && !getCursor().isClosed()) {
            getCursor().close();
        }
        if (getHelper() != null) {
            // Closing the helper closes its open database, so any later call opens it again.
            getHelper().close();
        }
    }

}
