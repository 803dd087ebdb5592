package com.bravino.libbase.sqlite.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Owns one table per database file. The table name and column definition are fixed at construction
 * and are used by both create and upgrade.
 */
public class MSqliteHelper extends SQLiteOpenHelper {

    /**
     * The constant TAG.
     */
    private static final String  TAG = "MSqliteHelper";

    /**
     * The Db name.
     */
    private String               dbName;

    /**
     * The Table name.
     */
    private String               tableName;

    /**
     * The Column item.
     */
    private String               columnSql;

    /**
     * 不能直接调用,必须构造参数齐备的.
     * @param context the context context
     * @param name the name name
     * @param factory the factory factory
     * @param version the version version
     */
    private MSqliteHelper (Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     *
     * Instantiates a new M sqlite helper.
     * @param context  the context context
     * @param dbName  the db name
     * @param dbVersion the db version
     * @param tableName the table name
     * @param columnSql the column sql
     */
    public MSqliteHelper(Context context, String dbName, int dbVersion, String tableName, String columnSql) {
        // A null factory selects the default cursor factory. Raising dbVersion above the stored
        // version triggers onUpgrade.
        this(context, dbName, null, dbVersion);
        this.dbName = dbName;
        this.columnSql = columnSql;
        this.tableName = tableName;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        if (sqLiteDatabase != null) {
            createDatabase(sqLiteDatabase);

        }

    }

    /**
     * Create database.
     *
     * @param sqLiteDatabase the sq lite database
     */
    private void createDatabase(SQLiteDatabase sqLiteDatabase) {
        Log.d(TAG, "创建"+ dbName +"数据库");
        // 创建Sql语句
        String sql = "create table if not exists "+tableName+columnSql;
        // columnSql is appended directly after the table name, so it must start with the
        // parenthesised column list, e.g. "(id integer primary key, name text)".
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade: oldVersion -> " +oldVersion );
        Log.d(TAG, "onUpgrade: newVersion -> " +newVersion );

        if (sqLiteDatabase != null) {
            upgradeDatabase(sqLiteDatabase);
        }

    }

    /**
     * Upgrade database.
     *
     * @param sqLiteDatabase the sq lite database
     */
    private void upgradeDatabase(SQLiteDatabase sqLiteDatabase) {
        /**当表格结构有改变的时候也进行数据库重建**/
        Log.d(TAG, "升级"+ tableName +"表");
        // Upgrade drops the table and then recreates it, so every stored row is lost on any
        // version change.
        String deleteSql = "drop table if exists "+tableName;
        sqLiteDatabase.execSQL(deleteSql);
        onCreate(sqLiteDatabase);
    }


}
