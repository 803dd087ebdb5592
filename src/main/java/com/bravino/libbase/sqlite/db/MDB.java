/*
 * Maps objects of type O to and from rows of the table by reflection, matching declared field
 * names against the list held in columnName. Writes copy only fields whose name is a listed
 * column, and reads set each listed column's field from the cursor as a string, so mapped fields
 * must be String. The column list must be set before hasColumn, toContentValues or toObject run.
 * Reading rows also needs a no-argument constructor on cla.
 */
package com.bravino.libbase.sqlite.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bravino.libbase.sqlite.base.ECSqlite;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * MDB
 */
public abstract class MDB<O> extends ECSqlite implements IDB {
    private static final String TAG = "MDB";
    private List<String> columnName;

    public MDB(Context context) {
        super(context);
    }

    protected List<String> getColumnName() {
        return columnName;
    }

    protected void setColumnName(List<String> columnName) {
        this.columnName = columnName;
    }

    /**
     * 持久化
     */
    public void insert(String nullColumnHack, O o) {
        try {
            // Any reflection or database failure is printed and swallowed, and no row is inserted.
            insert(nullColumnHack, toContentValues(o));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有
     */
    public List<O> query(Class<O> cla) {
        return query(cla, null);
    }

    public List<O> query(Class<O> cla, String sortOrder) {
        List<O> list = new ArrayList<O>();
        try {
            // sortOrder is passed as the ORDER BY clause, for example "name desc"; null leaves the
            // order unspecified.
            setCursor(query(sortOrder));
            if (getCursor() != null && getCursor().getCount() > 0) {
                while (getCursor().moveToNext()) {
                    // A new instance is created for each row and filled from the cursor's current
                    // position.
                    list.add(toObject(getCursor(), cla.newInstance()));
                }
                close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean hasColumn(String keyColumnName) {
        boolean result = false;
        // The match is exact and case-sensitive, so "Name" does not match a column "name".
        for (int i = 0; i < getColumnName().size(); i++) {
            if (getColumnName().get(i).equals(keyColumnName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * object转 ContentValues
     */
    protected ContentValues toContentValues(O o) throws Exception {
        ContentValues values = new ContentValues();
        Class<?> cla = o.getClass();
        // getDeclaredFields leaves out inherited fields, so only fields declared on the runtime
        // class itself are mapped.
        Field[] fields = cla.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            String name = field.getName();
            if (hasColumn(name)) {
                // A listed column backed by a non-String field throws ClassCastException here,
                // which aborts the whole conversion.
                String value = (String) field.get(o);
                // Null fields are left out, so the column gets its default on insert and keeps its
                // value on update.
                if (value != null) {
                    values.put(name, value);
                }
            }
        }
        return values;
    }

    /**
     * cursor转对象
     */
    protected O toObject(Cursor cursor, O o) throws Exception {
        if (cursor != null) {
            for (int i = 0; i < getColumnName().size(); i++) {
                String columnName = getColumnName().get(i);
                // Every listed column must appear in the cursor, since a missing one yields index
                // -1.
                String value = cursor.getString(cursor.getColumnIndex(columnName));
                Class<?> cla = o.getClass();
                Field[] fields = cla.getDeclaredFields();
                for (int j = 0; j < fields.length; j++) {
                    Field field = fields[j];
                    field.setAccessible(true);
                    if (columnName.equals(field.getName())) {
                        // The value is always a String (or null), so the target field must accept
                        // a String.
                        field.set(o, value);
                        // Only the first declared field with the column's name is set.
                        break;
                    }
                }
            }
        }
        return o;
    }
}
