/*
 * Base for the table DAOs: it holds the SQLiteDatabase passed in and forwards each call to the
 * matching SQLiteDatabase method with no added logic, so results and errors are those of that
 * method.
 */
package ir.pelrezo.f9.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class DbContentProvider {

    public SQLiteDatabase mDb;

    public DbContentProvider(SQLiteDatabase db) {
        this.mDb = db;
    }

    /**
     * A null selection removes every row of the table.
     */
    public int delete(String table, String selection, String[] selectionArgs) {
        return mDb.delete(table,selection,selectionArgs);
    }

    public long insert(String table, ContentValues values) {
        // nullColumnHack is null, so empty values cannot be inserted; the result is the new row
        // id, or -1 when the insert fails.
        return mDb.insert(table,null,values);
    }

    public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String orderBy) {
        // Passes no GROUP BY or HAVING, and the returned Cursor stays open until the caller closes
        // it.
        return mDb.query(table, projection, selection, selectionArgs, null, null, orderBy);
    }

    public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String orderBy,String limit) {
        return mDb.query(table, projection, selection, selectionArgs, null, null, orderBy,limit);
    }

    public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder,String limit) {
        return mDb.query(table, projection, selection, selectionArgs, groupBy, having, sortOrder,limit);
    }

    public int update(String table, ContentValues values, String selection, String[] selectionArgs) {
        return mDb.update(table,values,selection,selectionArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDb.rawQuery(sql, selectionArgs);
    }

    public void exeSQL(String sql) {
        mDb.execSQL(sql);
    }


}
