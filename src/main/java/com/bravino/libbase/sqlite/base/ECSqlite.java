/*
 * Adds table-level helpers over MSqlite: checking that the configured table exists, counting,
 * clearing and dropping it, testing for matching rows, and an insert-or-update keyed on one
 * column. Each helper that opens a cursor stores it with setCursor and ends with close, which also
 * closes the helper's database. Each call therefore reopens the database, and a cursor is not
 * valid across calls. The table name and SQLiteOpenHelper must be set before use.
 */
package com.bravino.libbase.sqlite.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

/**
 * ECSqlite
 */
public class ECSqlite extends MSqlite {
    private static final String TAG = "ECSqlite";

    public ECSqlite(Context context) {
        super(context);
    }

    /**
     * 清空表中数据
     */
    public void clear() {
        // When the table is missing nothing runs; when it exists every row is deleted and the
        // table is kept.
        if (hasTable()) {
            execSQL("delete from " + getTableName());
            Log.d(TAG, "已清空" + getTableName() + "表");
        }
    }

    /**
     * 获取表中数据数
     *
     * @return -1表不存在
     */
    public int size() {
        // -1 means the table is missing or the query gave no cursor; 0 means the table exists but
        // is empty.
        int size = -1;
        if (hasTable()) {
            // query() passes all nulls, so it selects every row and the count comes from the
            // cursor.
            setCursor(query());
            if (getCursor() != null) {
                size = getCursor().getCount();
                Log.i(TAG, getTableName() + "表有" + size + "条数据");
            }
            close();
        }
        return size;
    }

    /**
     * 是否有该表
     */
    protected boolean hasTable() {
        boolean result = false;
        if (!TextUtils.isEmpty(getTableName())) {
            try {
                String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
                // The name is trimmed before binding, so " users" is looked up as "users".
                setCursor(getWritableDatabase().rawQuery(sql, new String[]{getTableName().trim()}));
                if (getCursor().moveToNext()) {
                    int count = getCursor().getInt(0);
                    if (count > 0) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                // Any failure of the lookup is treated as the table not existing.
                Log.d(TAG, getTableName() + "表不存在");
            }
        }
        // close runs even when the table name is empty and no cursor was opened in this call.
        close();
        return result;
    }

    /**
     * 是否有该数据
     */
    public boolean hasData(String[] columns, String selection, String[] selectionArgs) {
        // Only the row count matters; the selected columns are not read.
        setCursor(query(columns, selection, selectionArgs, null, null, null, null));
        boolean result = false;
        if (getCursor() != null && getCursor().getCount() > 0) {
            result = true;
            Log.d(TAG, "有这条数据");
        } else {
            Log.d(TAG, "没有这条数据");
        }
        close();
        return result;
    }

    /**
     * 是否有该数据
     */
    public boolean hasData(String columnName, String value) {
        // For example, ("name", "Tom") becomes columns {"name"}, selection "name=?" and args
        // {"Tom"}.
        return hasData(new String[]{columnName}, columnName + "=?", new String[]{value});
    }

    /**
     * 删除表
     */
    public void drop() {
        if (hasTable()) {
            execSQL("drop table if exists " + getTableName());
            Log.d(TAG, "已删除" + getTableName() + "表");
        }
    }

    /**
     * 更新
     */
    protected void update(ContentValues values, String whereClause) {
        // The where arguments are null, so whereClause must carry literal values and contain no
        // "?" placeholders.
        update(values, whereClause, null);
    }


    /**
     * @see #query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
     */
    protected Cursor query() {
        // All-null arguments select every column of every row, in no guaranteed order.
        return query(null, null, null, null, null, null, null);
    }

    /**
     * @see #query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
     */
    protected Cursor query(String orderBy) {
        return query(null, null, null, null, null, orderBy, null);
    }

    //---------------------------------------------------------------------------------------


    /**
     * 自动根据key插入或更新
     */
    public void add(String keyColumnName, String keyValue,ContentValues values) {
        // An empty table skips the lookup and inserts. Otherwise, rows whose key column equals
        // keyValue are updated, and a new row is inserted when none match. keyColumnName also
        // serves as the nullColumnHack for insert.
        if (size() == 0) {
            insert(keyColumnName,values);
        } else {
            if (hasData(keyColumnName, keyValue)) {
                // Every row carrying this key is updated, not only the first.
                update(values, keyColumnName + "=?", new String[]{keyValue});
            } else {
                insert(keyColumnName,values);
            }
        }
    }
}
