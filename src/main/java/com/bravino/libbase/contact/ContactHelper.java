/*
 * Reads and writes device contacts through the contacts ContentProvider. query walks every raw
 * contact id and runs a second query on that contact's data rows. It writes one log line per
 * contact, labelling each value by its MIME type. insert builds one batch that creates an empty
 * raw contact, then a name row and a phone row that point back to it, and applies all three in a
 * single applyBatch call. Both use the Context given at construction and need the matching
 * contacts permission.
 */
package com.bravino.libbase.contact;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;

/**
 * 系统通讯录辅助操作类<p>
 *
 * 注意：<p>
 * 1.目前暂时只封装了查询和插入联系人数据的操作<p>
 * 2.读写通讯录需要相应的权限<p>
 */
public class ContactHelper {

    /**
     * 几个常用的记录联系人的路径
     */
    private static final String PATH = "content://com.android.contacts";
    /**
     * Raw-contact and data table URIs, parsed once in the constructor and reused by query and
     * insert.
     */
    private static final String PATH_CONTACTS = "content://com.android.contacts/raw_contacts";
    private static final String PATH_DATA = "content://com.android.contacts/data";

    /**
     * 几个常用的MIME types用于区分存储在data1中的是什么数据
     */
    private static final String MIME_TYPES_NAME = "vnd.android.cursor.item/name";
    /**
     * These match the data table's MIMETYPE column exactly (equals). A data row whose type matches
     * none of the five is left out of the log line.
     */
    private static final String MIME_TYPES_PHONE = "vnd.android.cursor.item/phone_v2";
    private static final String MIME_TYPES_EMAIL = "vnd.android.cursor.item/email_v2";
    private static final String MIME_TYPES_ADDRESS = "vnd.android.cursor.item/postal-address_v2";
    private static final String MIME_TYPES_ORGANIZATION = "vnd.android.cursor.item/organization";

    /**
     * 头像的MIME type，暂时没用到
     */
    private static final String MIME_TYPES_PHOTO = "vnd.android.cursor.item/photo";

    /**
     * Supplies the ContentResolver for each query and insert.
     */
    private Context context;

    private Uri contactsUri;// 系统联系人的路径
    private Uri dataUri;// 系统联系人信息的路径

    /**
     * 初始化Context，并初始化几个常用的属性<p>
     *
     * @param context
     */
    public ContactHelper( Context context ) {
        this.context = context;

        // Parsed once here so that each call reuses the same Uri objects.
        this.contactsUri = Uri.parse(ContactHelper.PATH_CONTACTS);
        this.dataUri = Uri.parse(ContactHelper.PATH_DATA);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 以Log记录的形式查询通讯录数据<p>
     */
    public void query() {
        ContentResolver contentResolver = getContext().getContentResolver();
        // 以Log记录形式的查询
        // 这个查询是通过rid来分组的
        Cursor cursor = contentResolver.query(contactsUri, new String[] { ContactsContract.RawContacts._ID }, null, null, null);
        // One row per raw contact, with only _ID projected. Each row triggers its own data query,
        // so n contacts cost n + 1 queries.
        while ( cursor.moveToNext() ) {// 遍历查询结果集
            StringBuilder builder = new StringBuilder();// 为每个联系人组装联系人信息

            // 获取此联系人的编号
            int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
            // Every line starts with the id. A contact with no matching data rows logs just
            // "id=<n>".
            builder.append("id=" + contactId);
            // 根据联系人id获取具体联系人数据
            Cursor dataCursor = contentResolver.query(Uri.parse(PATH + "/raw_contacts/" + contactId + "/data"),
                            new String[] {ContactsContract.CommonDataKinds.StructuredName.DATA1, ContactsContract.Data.MIMETYPE}, null, null, null);
            // Each matching row appends one part in the provider's row order. A contact with two
            // numbers logs, for example, "id=7,name=X,phone=1,phone=2".
            while ( dataCursor.moveToNext() ) {
                // StructuredName.DATA1 is the generic data1 column. It holds a name, number,
                // address and so on depending on the row's MIME type.
                String data1 = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA1));

                // 根据mimetype区分data1中存入的具体是什么信息，组装到同一条信息内
                if ( dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(MIME_TYPES_NAME) ) {
                    builder.append(",name=" + data1);
                }
                else if ( dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(MIME_TYPES_PHONE) ) {
                    builder.append(",phone=" + data1);
                }
                else if ( dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(MIME_TYPES_EMAIL) ) {
                    builder.append(",email=" + data1);
                }
                else if ( dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(MIME_TYPES_ADDRESS) ) {
                    builder.append(",address=" + data1);
                }
                else if ( dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(MIME_TYPES_ORGANIZATION) ) {
                    builder.append(",organization=" + data1);
                }
            }
            // The inner cursor is closed once per contact, before logging. The outer cursor is
            // closed after the loop.
            dataCursor.close();// 查询联系人具体数据的Cursor
            Log.i("Contacts:", builder.toString());
        }
        cursor.close();// 查询所有联系人索引id的Cursor
    }


    /**
     * 插入一个联系人信息，包括名称与电话<p>
     *
     * @param info 联系人信息，这里主要是名字和电话
     * @throws Exception OperationApplicationException, RemoteException
     */
    public void insert( ContactInfo info ) throws Exception {
        ContentResolver contentResolver = getContext().getContentResolver();

        // 把相关数据转换为ContentProviderOperation集合，用于批量插入
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // 首先在raw_contacts中插入一条空的联系人数据，后续操作引用其返回的id
        ContentProviderOperation operation = ContentProviderOperation.newInsert(contactsUri).withValue("account_name", null).build();
        // 然后分别插入具体某一份信息
        operations.add(operation);// 空联系人
        // The order matters: both data inserts back-reference result index 0, which must be the
        // raw contact insert added just before.
        operations.add(getContentProviderOperation(dataUri, MIME_TYPES_NAME, info.getName()));// 名称
        operations.add(getContentProviderOperation(dataUri, MIME_TYPES_PHONE, info.getPhone()));// 电话号码

        // No exception is caught here. Failures from applyBatch propagate through the throws
        // Exception clause to the caller.
        contentResolver.applyBatch(ContactsContract.AUTHORITY, operations);// 批量操作，一次性添加一个联系人信息
    }


    /**
     * 生成向某个Uri插入一条联系人数据的ContentProviderOperation<p>
     * 通过withValueBackReference()引用批量操作中第一个操作插入的联系人id<p>
     *
     * @param uri 路径
     * @param mimeTypes 类型
     * @param data 值
     */
    private ContentProviderOperation getContentProviderOperation( Uri uri, String mimeTypes, String data ) {
        // RAW_CONTACT_ID is taken from the result of operation 0 in the same batch. This only
        // works inside a batch whose first operation inserts the raw contact. DATA2 gets the same
        // value (a name's given name), except for a phone, where it is the number's type.
        return ContentProviderOperation
                        .newInsert(uri)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0// 第一个操作插入的联系人
                        ).withValue(ContactsContract.Data.MIMETYPE, mimeTypes)
                        .withValue(ContactsContract.Data.DATA1, data)
                        .withValue(ContactsContract.Data.DATA2, MIME_TYPES_PHONE.equals(mimeTypes) ? ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE : data)
                        .build();
    }

}
