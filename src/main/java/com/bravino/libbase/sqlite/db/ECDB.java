package com.bravino.libbase.sqlite.db;

import android.content.Context;

import com.bravino.libbase.sqlite.helper.MSqliteHelper;

import java.util.ArrayList;

/**
 * ECDB
 */
public class ECDB<O> extends MDB<O> {
    /**
     * The leading space lets these be appended straight to a column: "name" + DESC gives "name
     * desc".
     */
    public static final String ASC = " asc";
    public static final String DESC = " desc";
    private static final String TAG = ECDB.class.getSimpleName();
    private StringBuffer sqlBuffer;

    public ECDB(Context context) {
        super(context);
    }

    protected StringBuffer getSqlBuffer() {
        return sqlBuffer;
    }

    protected void setSqlBuffer(StringBuffer sqlBuffer) {
        this.sqlBuffer = sqlBuffer;
    }

    //=========初始化建表语句======================

    /**
     * 创建语句
     */
    public ECDB createSql() {
        // Must run first. It resets both the SQL buffer and the column list that toContentValues
        // and toObject read.
        setSqlBuffer(new StringBuffer());
        setColumnName(new ArrayList<>());
        return this;
    }

    /**
     * 添加主键
     */
    public ECDB addPrimaryKey() {
        // Has no leading comma while every column adds one, so it must come before any column.
        // Example: addPrimaryKey().addText("a", "b") gives "(_id integer primary key
        // autoincrement,a text,b text)".
        getSqlBuffer().append("_id integer primary key autoincrement");
        return this;
    }

    /**
     * 添加字段
     */
    public ECDB addText(String... text) {
        for (int i = 0; i < text.length; i++) {
            // Only columns added here enter the column list. "_id" never does, so object mapping
            // skips it.
            getColumnName().add(text[i]);
            getSqlBuffer().append("," + text[i] + " text");
        }
        return this;
    }

    /**
     * 添加字段
     */
    public ECDB addBlob(String... blob) {
        for (int i = 0; i < blob.length; i++) {
            getColumnName().add(blob[i]);
            getSqlBuffer().append("," + blob[i] + " blob");
        }
        return this;
    }

    /**
     * 添加字段
     */
    public ECDB addInteger(String... integer) {
        for (int i = 0; i < integer.length; i++) {
            getColumnName().add(integer[i]);
            getSqlBuffer().append("," + integer[i] + " integer");
        }
        return this;
    }

    /**
     * 获取创建语句
     */
    public String getSql() {
        return "(" + getSqlBuffer().toString() + ")";
    }


    //=======SqliteHelper======================

    /**
     * 直接创建SqliteHelper对象，注意：包含了主键
     */
    public void create(String dbName, int version, String tableName, String... text) {
        // The varargs are all created as text columns after _id.
        create(dbName, version, tableName, createSql().addPrimaryKey().addText(text).getSql());
    }

    /**
     * 直接创建SqliteHelper对象
     */
    public void create(String dbName, int version, String tableName, String sql) {
        // With hand-written sql, the column list stays as the last createSql() left it, or null,
        // and hasColumn and toObject read it. A lone column name, which Java binds here rather
        // than to the varargs form, is created as that form would.
        if (!sql.startsWith("(")) {
            sql = createSql().addPrimaryKey().addText(sql).getSql();
        }
        setHelper(new MSqliteHelper(getContext(), dbName, version, tableName, sql));
        setTableName(tableName);
    }
}
