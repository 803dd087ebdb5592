/*
 * Registers an in-memory provider under the contacts authority, inserts two contacts through
 * ContactHelper, runs its query and checks the lines it logs under the tag "Contacts:". The
 * provider gives out sequential raw contact ids and keeps every other insert as a data row. It
 * answers only two uri shapes: the raw contact listing and the data listing of one raw contact.
 * The expected output therefore follows from the ids and rows the provider recorded during the
 * inserts.
 */
package com.bravino.libbase.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * L1: ContactHelper inserts a contact and reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactHelperTest {

    @Test
    public void insertsAContactAndReadsItBack() throws Exception {
        // Registering under ContactsContract.AUTHORITY routes resolver calls for contacts uris to
        // the Contacts provider below.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        ContactHelper helper = new ContactHelper(RuntimeEnvironment.getApplication());
        helper.insert(new ContactInfo("张三", "13812345678"));
        helper.insert(new ContactInfo("李四", "13987654321"));

        // Clears anything logged during the inserts, so only the query's lines are collected.
        ShadowLog.clear();
        helper.query();
        List<String> read = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Contacts:")) {
            read.add(item.msg);
        }
        // Ids 1 and 2 come from the provider's raw contact counter, in insertion order.
        assertEquals("[id=1,name=张三,phone=13812345678, id=2,name=李四,phone=13987654321]", read.toString());
    }

    /** The contacts provider's raw_contacts and raw_contacts/#/data tables, kept in memory. */
    public static class Contacts extends ContentProvider {
        private final List<ContentValues> data = new ArrayList<>();
        /**
         * Number of raw contacts inserted, which is also the last id given out. The listing query
         * returns ids 1 through this value.
         */
        private int rawContacts;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // An insert on raw_contacts only advances the counter and returns the uri with that
            // id, so the first one gives .../raw_contacts/1. No values are stored for it.
            if ("raw_contacts".equals(uri.getLastPathSegment())) {
                return ContentUris.withAppendedId(uri, ++rawContacts);
            }
            data.add(values);
            // A data row's id is its 1-based position in the list.
            return ContentUris.withAppendedId(uri, data.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> path = uri.getPathSegments();
            // The cursor's columns are exactly the projection the caller asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (path.size() == 1 && "raw_contacts".equals(path.get(0))) {
                for (int id = 1; id <= rawContacts; id++) {
                    cursor.addRow(new Object[]{id});
                }
                return cursor;
            }
            // Matches raw_contacts/{id}/data and returns the stored rows whose raw contact id,
            // read as a string, equals the id segment. For example, raw_contacts/2/data keeps only
            // rows put with raw contact id 2. A projected column the row lacks comes out as null.
            if (path.size() == 3 && "raw_contacts".equals(path.get(0)) && "data".equals(path.get(2))) {
                for (ContentValues row : data) {
                    if (path.get(1).equals(row.getAsString(ContactsContract.Data.RAW_CONTACT_ID))) {
                        Object[] values = new Object[projection.length];
                        for (int i = 0; i < projection.length; i++) {
                            values[i] = row.get(projection[i]);
                        }
                        cursor.addRow(values);
                    }
                }
                return cursor;
            }
            // Any other uri gets a null cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
