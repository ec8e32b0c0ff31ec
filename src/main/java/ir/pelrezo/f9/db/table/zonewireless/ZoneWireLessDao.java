/*
 * Reads and writes wireless zone rows through the DbContentProvider base, turning ZoneWireLess
 * objects into ContentValues for inserts and updates and cursor rows back into objects by fixed
 * column index. A write first builds its values into the shared initialValues field and then
 * passes them to the base call. A read opens a cursor into the shared cursor field, copies its
 * rows and closes it. Every write counts only a positive base result as success, and every read
 * that finds no row returns null.
 */
package ir.pelrezo.f9.db.table.zonewireless;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrezo.f9.db.DbContentProvider;

import java.util.ArrayList;
import java.util.List;

public class ZoneWireLessDao extends DbContentProvider implements IZoneWireLessDao, IZoneWireLessSchema {
    private final String TAG = getClass().getName();
    /**
     * Shared by the query methods; each one reassigns it and closes it before returning, so no
     * cursor stays open between calls.
     */
    private Cursor cursor;
    /**
     * Built by setContentValue or setUpdateContentValue and read by getContentValue, so a write
     * must build it earlier in the same call.
     */
    private ContentValues initialValues;

    public ZoneWireLessDao(SQLiteDatabase data) {
        super(data);
    }

    /**
     * Returns true only when the base insert yields a row id above 0; a result of 0 or below, or a
     * constraint violation, gives false, while other exceptions propagate.
     */
    @Override
    public boolean addZoneWireLess(ZoneWireLess zoneWireLess) {
        setContentValue(zoneWireLess);
        long mRowId = 0;
        try {
            mRowId = super.insert(ZONE_WIRE_LESS_TABLE, getContentValue());
            if (mRowId > 0) {
                return true;
            }
        } catch (SQLiteConstraintException eC) {
            return false;
        }
        return false;
    }

    /**
     * Only the name is written, and rows are matched on id_zone_wire_less alone, so every row with
     * that zone id is renamed whatever its device; for example, if two devices both hold zone id
     * 3, both rows get the new name.
     */
    @Override
    public boolean updateZoneWireLess(ZoneWireLess zoneWireLess) {
        setUpdateContentValue(zoneWireLess);
        long mRowId = 0;
        try {
            mRowId = super.update(ZONE_WIRE_LESS_TABLE, getContentValue(), COLUMN_ID_ZONE_WIRE_LESS + "=" + zoneWireLess.idZoneWireLess, null);
            if (mRowId > 0) {
                return true;
            }
        } catch (SQLiteConstraintException eC) {
            return false;
        }
        return false;
    }

    /**
     * Returns null without querying.
     */
    @Override
    public ZoneWireLess fetchZoneWireLess() {
        return null;
    }

    /**
     * Matches on zone number across all devices; the loop overwrites the result on each row, so if
     * number 4 exists for devices 1 and 2, the object built from the last row the cursor yields is
     * returned.
     */
    @Override
    public ZoneWireLess fetchZoneWireLess(int zoneWireLessNumber) {
        ZoneWireLess zoneWireLess = null;
        cursor = super.rawQuery("select * from " + ZONE_WIRE_LESS_TABLE + " where  " +
                COLUMN_ZONE_WIRE_LESS_NUMBER + "=" + zoneWireLessNumber, null);
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    // Indexes 1 to 5 rely on the create statement's column order; reordering the
                    // schema would shift these reads.
                    zoneWireLess =
                            new ZoneWireLess(
                                    cursor.getInt(1),
                                    cursor.getInt(2),
                                    cursor.getInt(3),
                                    cursor.getString(4),
                                    cursor.getString(5));
                } while (cursor.moveToNext());
                cursor.close();
                return zoneWireLess;

            }
        }
        cursor.close();
        return null;
    }

    /**
     * Matches on device id and zone number; as above, the last matching row wins and no match
     * returns null.
     */
    @Override
    public ZoneWireLess fetchZoneWireLess(int idDevice, int zoneWireLessNumber, String devicePhoneNumber) {
        ZoneWireLess zoneWireLess = null;
        cursor = super.rawQuery("select * from " + ZONE_WIRE_LESS_TABLE + " where  " +
                COLUMN_ID_DEVICE + "=" + idDevice + " AND " +
                COLUMN_ZONE_WIRE_LESS_NUMBER + "=" + zoneWireLessNumber, null);
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    zoneWireLess =
                            new ZoneWireLess(
                                    cursor.getInt(1),
                                    cursor.getInt(2),
                                    cursor.getInt(3),
                                    cursor.getString(4),
                                    cursor.getString(5));
                } while (cursor.moveToNext());
                cursor.close();
                return zoneWireLess;

            }
        }
        cursor.close();
        return null;
    }

    /**
     * Same query and result rules as the three-argument lookup.
     */
    @Override
    public ZoneWireLess fetchZoneWireLess(int idDevice, int zoneWireLessNumber) {
        ZoneWireLess zoneWireLess = null;
        cursor = super.rawQuery("select * from " + ZONE_WIRE_LESS_TABLE + " where  " +
                COLUMN_ID_DEVICE + "=" + idDevice + " AND " +
                COLUMN_ZONE_WIRE_LESS_NUMBER + "=" + zoneWireLessNumber, null);
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    zoneWireLess =
                            new ZoneWireLess(
                                    cursor.getInt(1),
                                    cursor.getInt(2),
                                    cursor.getInt(3),
                                    cursor.getString(4),
                                    cursor.getString(5));
                } while (cursor.moveToNext());
                cursor.close();
                return zoneWireLess;

            }
        }
        cursor.close();
        return null;
    }

    /**
     * Returns false whenever nothing matched, so false alone does not signal an error.
     */
    @Override
    public boolean deleteZoneWireLessName(int idDevice, int zoneWireLessNumber) {
        long mRowId = 0;
        try {
            mRowId = super.delete(ZONE_WIRE_LESS_TABLE,
                    COLUMN_ID_DEVICE + "=" + idDevice + " AND " +
                            COLUMN_ZONE_WIRE_LESS_NUMBER + "=" + zoneWireLessNumber
                    , null);
            if (mRowId > 0) {
                return true;
            }
        } catch (SQLiteConstraintException eC) {
            return false;
        }

        return false;
    }

    /**
     * Removes every zone row of the device; a device with no rows gives false.
     */
    @Override
    public boolean deleteZoneWireLessName(int idDevice) {
        long mRowId = 0;
        try {
            mRowId = super.delete(ZONE_WIRE_LESS_TABLE,
                    COLUMN_ID_DEVICE + "=" + idDevice
                    , null);
            if (mRowId > 0) {
                return true;
            }
        } catch (SQLiteConstraintException eC) {
            return false;
        }

        return false;
    }

    /**
     * The condition keeps rows whose id_zone_wire_less is 0, negative or NULL, so a row stored
     * with zone id 0 survives; an empty table gives false.
     */
    @Override
    public boolean deleteAll() {
        long mRowId = 0;
        try {
            mRowId = super.delete(ZONE_WIRE_LESS_TABLE,
                    COLUMN_ID_ZONE_WIRE_LESS + " >0"
                    , null);
            if (mRowId > 0) {
                return true;
            }
        } catch (SQLiteConstraintException eC) {
            return false;
        }
        return false;
    }

    /**
     * Returns null instead of an empty list when the table is empty, so callers need a null check.
     */
    @Override
    public List<ZoneWireLess> fetchZoneWiresLessList() {
        List<ZoneWireLess> zoneWireLessList = new ArrayList<ZoneWireLess>();
        cursor = super.rawQuery("select * from " + ZONE_WIRE_LESS_TABLE, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                ZoneWireLess objZoneWireLess = new ZoneWireLess(
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getString(4),
                        cursor.getString(5));

                zoneWireLessList.add(objZoneWireLess);
            } while (cursor.moveToNext());
            cursor.close();
            return zoneWireLessList;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    @Override
    public List<ZoneWireLess> fetchZoneWiresLessList(String devicePhoneNumber) {
        List<ZoneWireLess> zoneWireLessList = new ArrayList<ZoneWireLess>();
        // String.valueOf turns a null argument into the text "null", which matches only rows
        // holding that literal text, not rows whose phone column is NULL.
        cursor = super.rawQuery("select * from " + ZONE_WIRE_LESS_TABLE + " where " + IZoneWireLessSchema.COLUMN_DEVICE_PHONE_NUMBER + " = ?",
                new String[]{String.valueOf(devicePhoneNumber)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                ZoneWireLess objZoneWireLess = new ZoneWireLess(
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getString(4),
                        cursor.getString(5));

                zoneWireLessList.add(objZoneWireLess);
            } while (cursor.moveToNext());
            cursor.close();
            return zoneWireLessList;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Same null-on-empty rule as the other list queries.
     */
    @Override
    public List<ZoneWireLess> fetchZoneWiresLessList(int idDevice) {
        List<ZoneWireLess> zoneWireLessList = new ArrayList<ZoneWireLess>();
        cursor = super.rawQuery("select * from " + ZONE_WIRE_LESS_TABLE + " where " + IZoneWireLessSchema.COLUMN_ID_DEVICE + " = " + idDevice, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                ZoneWireLess objZoneWireLess = new ZoneWireLess(
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getString(4),
                        cursor.getString(5));

                zoneWireLessList.add(objZoneWireLess);
            } while (cursor.moveToNext());
            cursor.close();
            return zoneWireLessList;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Fills every column except id, which the table assigns; idDevice is a primitive int, so the
     * NOT NULL device column always gets a value, while a null name or phone is stored as NULL.
     */
    private void setContentValue(ZoneWireLess zoneWireLess) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_ID_DEVICE, zoneWireLess.idDevice);
        initialValues.put(COLUMN_ID_ZONE_WIRE_LESS, zoneWireLess.idZoneWireLess);
        initialValues.put(COLUMN_ZONE_WIRE_LESS_NUMBER, zoneWireLess.zoneWireLessNumber);
        initialValues.put(COLUMN_NAME_ZONE_WIRE_LESS, zoneWireLess.nameZoneWireLess);
        initialValues.put(COLUMN_DEVICE_PHONE_NUMBER, zoneWireLess.devicePhoneNumber);
    }


    /**
     * Carries only the name, so an update leaves the device, zone and phone columns unchanged.
     */
    private void setUpdateContentValue(ZoneWireLess zoneWireLess) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_NAME_ZONE_WIRE_LESS, zoneWireLess.nameZoneWireLess);
    }

    /**
     * Returns the values built by the last set call on this instance, or null if neither has run.
     */
    private ContentValues getContentValue() {
        return this.initialValues;
    }
}
