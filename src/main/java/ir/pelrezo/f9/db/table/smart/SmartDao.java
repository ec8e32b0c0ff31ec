/*
 * Reads and writes rows of the smartkey table through the inherited insert, update, delete and
 * rawQuery helpers, in the same way as the sections DAO. Writes fill the shared initialValues
 * field and read it back through getContentValue. Queries concatenate values into SQL, hold the
 * cursor in the shared cursor field and map columns 1 to 5 into Smart objects. Single lookups
 * yield the last matching row or null, list lookups yield null when empty, and boolean results are
 * true only when a row changed.
 */
package ir.pelrezo.f9.db.table.smart;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrezo.f9.db.DbContentProvider;

import java.util.ArrayList;
import java.util.List;

public class SmartDao extends DbContentProvider implements ISmartSchema , ISmartDao {
    /**
     * Set by setContentValue or setUpdateContentValue and then read by getContentValue within one
     * write call.
     */
    private ContentValues initialValues;
    /**
     * Replaced by each query and closed before that query returns.
     */
    private Cursor cursor;

    public SmartDao(SQLiteDatabase mDb) {
        super(mDb);
    }

    /**
     * Returns null without querying the database.
     */
    @Override
    public Smart fetchSmart() {
        return null;
    }

    @Override
    public Boolean updateSmart(Smart smart) {
        int id = 0;
        setUpdateContentValue(smart);

        try {
            id = super.update(SMART_TABLE, getContentValue(), "id_smart=" + smart.idSmart, null);

        } catch (SQLiteConstraintException ex) {
            return false;
        }
        return id > 0;
    }
    @Override
    public boolean addSmart(Smart smart) {
        long id;

        setContentValue(smart);

        try {
            id = super.insert(SMART_TABLE, getContentValue());

        } catch (SQLiteConstraintException ex) {
            id = 0;
        }
        return id > 0;
    }
    @Override
    public Smart fetchSmart(int smartNumber) {
        String query = "select * from " + SMART_TABLE +
                " where " + " " + "" + COLUMN_SMART_NUMBER + '=' + smartNumber;
        cursor = super.rawQuery(query, null);
        Smart sections = null;
        if (cursor.getCount() > 0)
            if (cursor != null) {
                cursor.moveToFirst();

                do {
                    sections = new Smart(
                            cursor.getInt(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getString(4),
                            cursor.getString(5)
                    );
                } while (cursor.moveToNext());
                cursor.close();
                return sections;
            }

        cursor.close();
        return null;
    }

    /**
     * Only device id and smart number reach the query; the phone argument is not used.
     */
    @Override
    public Smart fetchSmart(int idDevice, int smartNumber, String devicePhoneNumber) {
        String query = "select * from " + SMART_TABLE +
                " where " + " " + "" + COLUMN_ID_DEVICE + '=' + idDevice + " AND " + COLUMN_SMART_NUMBER + '=' + smartNumber;
        cursor = super.rawQuery(query, null);
        Smart sections = null;
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    sections = new Smart(
                            cursor.getInt(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getString(4),
                            cursor.getString(5)
                    );
                } while (cursor.moveToNext());
                cursor.close();
                return sections;
            }

        }
        cursor.close();
        return null;
    }

    @Override
    public Smart fetchSmart(int idDevice, int smartNumber) {
        // For device 5 and number 1 this builds "select * from smartkey where  id_device=5 AND
        // smart_number=1" and returns the last matching row, or null when none match.
        String query = "select * from " + SMART_TABLE +
                " where " + " " + "" + COLUMN_ID_DEVICE + '=' + idDevice + " AND " + COLUMN_SMART_NUMBER + '=' + smartNumber;
        cursor = super.rawQuery(query, null);
        Smart sections = null;
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    sections = new Smart(
                            cursor.getInt(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getString(4),
                            cursor.getString(5)
                    );
                } while (cursor.moveToNext());
                cursor.close();
                return sections;
            }

        }
        cursor.close();
        return null;
    }

    @Override
    public boolean deleteSmartName(int i_id) {
        int delete;
        try {
            delete = super.delete(SMART_TABLE, "id_device=" + i_id, null);
        } catch (SQLiteConstraintException ex) {
            delete = 0;
        }
        return delete > 0;
    }

    @Override
    public List<Smart> fetchSmartList() {

        List<Smart> list = new ArrayList<>();
        String query = "select * from smartkey";
        cursor = super.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            Smart scheduling = null;
            cursor.moveToFirst();
            do {
                scheduling = new Smart(
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getString(4),
                        cursor.getString(5)
                );
                list.add(scheduling);
            } while (cursor.moveToNext());
            cursor.close();
            return list;
        }
        // Closes the cursor even when it came back empty.
        if (cursor != null) cursor.close();
        return null;

    }

    @Override
    public List<Smart> fetchSmartList(String devicePhoneNumber) {

        List<Smart> list = new ArrayList<>();
        // quotes are doubled so the value cannot break out of the SQL literal
        String query = "select * from " + SMART_TABLE +
                " where " + COLUMN_DEVICE_PHONE_NUMBER + "='" + String.valueOf(devicePhoneNumber).replace("'", "''") + "'";

        cursor = super.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            Smart scheduling = null;
            cursor.moveToFirst();
            do {
                scheduling = new Smart(
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getString(4),
                        cursor.getString(5)
                );
                list.add(scheduling);
            } while (cursor.moveToNext());
            cursor.close();
            return list;
        }
        if (cursor != null) cursor.close();
        return null;

    }

    @Override
    public List<Smart> fetchSmartList(int idDevice) {

        List<Smart> list = new ArrayList<>();
        String query = "select * from smartkey where " + COLUMN_ID_DEVICE + "=" + idDevice;
        cursor = super.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            Smart scheduling = null;
            cursor.moveToFirst();
            do {
                scheduling = new Smart(
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getString(4),
                        cursor.getString(5)
                );
                list.add(scheduling);
            } while (cursor.moveToNext());
            cursor.close();
            return list;
        }
        if (cursor != null) cursor.close();
        return null;

    }

    @Override
    public boolean deleteAll() {
        int delete;
        try {
            delete = super.delete(SMART_TABLE, COLUMN_ID_SMART + " >0", null);
        } catch (SQLiteConstraintException ex) {
            delete = 0;
        }
        return delete > 0;
    }

    @Override
    public boolean deleteSmartName(int i_id, int smartNumber) {
        int delete;
        try {
            delete = super.delete(SMART_TABLE, "id_device=" + i_id + " AND " + COLUMN_SMART_NUMBER + '=' + smartNumber, null);
        } catch (SQLiteConstraintException ex) {
            delete = 0;
        }
        return delete > 0;
    }

    /**
     * Copies every field except id, which the table assigns.
     */
    private void setContentValue(Smart smart) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_ID_DEVICE, smart.idDevice);
        initialValues.put(COLUMN_ID_SMART, smart.idSmart);
        initialValues.put(COLUMN_SMART_NUMBER, smart.smartNumber);
        initialValues.put(COLUMN_NAME_SMART, smart.nameSmart);
        initialValues.put(COLUMN_DEVICE_PHONE_NUMBER, smart.devicePhoneNumber);

    }

    /**
     * Only the name is stored, so updateSmart changes no other column.
     */
    private void setUpdateContentValue(Smart smart) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_NAME_SMART, smart.nameSmart);

    }

    /**
     * Returns the values from the most recent setter, or null before any has run.
     */
    private ContentValues getContentValue() {
        return initialValues;
    }


}
