/*
 * Inserts SmartUnit rows into the smartUnit table through the inherited insert helper.
 * addSmartUnit first copies the unit's fields into a ContentValues kept in a field, then inserts
 * that object. The shared field means setContentValue must run right before getContentValue for
 * each insert.
 */
package ir.pelrezo.f9.db.table.smartunit;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ir.pelrezo.f9.db.DbContentProvider;

public class SmartUnitDao extends DbContentProvider implements ISmartUnitSchema, ISmartUnitDao {
    /**
     * Replaced with a fresh object on each setContentValue call, so values from an earlier unit
     * never carry over.
     */
    private ContentValues initialValues;
    private Cursor cursor;

    public SmartUnitDao(SQLiteDatabase sqLiteDatabase) {
        super(sqLiteDatabase);
    }

    @Override
    public boolean addSmartUnit(SmartUnit smartUnit) {
        // The id field is not copied, so the AUTOINCREMENT key assigns it on insert.
        setContentValue(smartUnit);
        try {
            // A result above zero counts as success; zero or below returns false.
            return this.insert(SMART_UNIT_TABLE, getContentValue()) > 0;
        } catch (SQLiteConstraintException exception) {
            Log.w("Database", exception.getMessage());
            return false;
        }
    }

    private void setContentValue(SmartUnit smartUnit) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_ID_DEVICE, smartUnit.idDevice);
        initialValues.put(COLUMN_ID_SMART, smartUnit.idSmart);
        initialValues.put(COLUMN_ID_SMART_UNIT, smartUnit.idSmartUnit);
        initialValues.put(COLUMN_NAME_SMART_UNIT, smartUnit.nameUnitSmart);
        initialValues.put(COLUMN_STATUS_SMART_UNIT, smartUnit.statusUnitSmart);
    }

    private ContentValues getContentValue() {
        return this.initialValues;
    }

}
