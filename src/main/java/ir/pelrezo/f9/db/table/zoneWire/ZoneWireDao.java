/*
 * Stores and reads zone-wire rows through the inherited database helper. Writes go through the
 * shared initialValues field: a private setter fills it, then getContentValue hands it to insert
 * or update. Reads keep their query in the shared cursor field, copy columns 1 to 5 into ZoneWire
 * objects and close the cursor. Constraint failures on writes come back as false, and list fetches
 * return null rather than an empty list when nothing matches.
 */
package ir.pelrezo.f9.db.table.zoneWire;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrezo.f9.db.DbContentProvider;

import java.util.ArrayList;
import java.util.List;

public class ZoneWireDao extends DbContentProvider implements IZoneWireDao,
        IZoneWireSchema {
    private final String TAG = getClass().getName();
    /**
     * Shared by all writes on this instance and replaced by each setter call.
     */
    private ContentValues initialValues;
    /**
     * Holds the latest query's cursor; each fetch below closes it before returning.
     */
    private Cursor cursor;

    public ZoneWireDao(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public boolean addZoneWire(ZoneWire item) {
        setContentValue(item);
        boolean ok = false;
        try {
            // Sends all five data columns; a returned row id above zero counts as success,
            // anything else or a constraint error gives false.
            long up = super.insert(ZONE_WIRE_TABLE, getContentValue());
            if (up > 0)
                ok = true;
        } catch (SQLiteConstraintException e) {
        }
        return ok;
    }

    @Override
    public boolean updateZoneWire(ZoneWire item) {
        setUpdateContentValue(item);
        boolean ok = false;
        try {
            // Finds rows by id_zone_wire, not the row id, and rewrites only the name, because
            // setUpdateContentValue puts no other column; every row sharing that id_zone_wire is
            // renamed.
            int up = super.update(ZONE_WIRE_TABLE, getContentValue(),
                    IZoneWireSchema.COLUMN_ID_ZONE_WIRE + "=" + item.idZoneWire, null);
            if (up > 0)
                ok = true;
        } catch (SQLiteConstraintException e) {
        }
        return ok;
    }

    @Override
    public ZoneWire fetchZoneWire(int zoneNumb) {
        ZoneWire z = null;
        // Filters on the zone-wire number alone, across all devices, so with several matches the
        // loop leaves the last row read in z; no match returns null.
        cursor = super.rawQuery(
                "select * from " + ZONE_WIRE_TABLE + " where  "
                        + COLUMN_ZONE_WIRE_NUMBER + "=" + zoneNumb, null);
        if ((cursor.getCount() > 0) && (cursor != null)) {
            cursor.moveToFirst();
            do {
                // Indexes 1 to 5 follow the creation order after the id column: device id,
                // zone-wire id, number, name, phone.
                z = new ZoneWire(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5));
            } while (cursor.moveToNext());

        }
        cursor.close();
        return z;
    }

    @Override
    public ZoneWire fetchZoneWire(int id, int zoneNumb, String devPhone) {
        ZoneWire z = null;
        // Matches on device id and zone-wire number; for example id 3 and zoneNumb 2 give where
        // id_device=3 AND zone_wire_number=2.
        cursor = super.rawQuery(
                "select * from " + ZONE_WIRE_TABLE + " where  " + COLUMN_ID_DEVICE + "=" + id + " AND " + COLUMN_ZONE_WIRE_NUMBER + "=" + zoneNumb, null);
        if ((cursor.getCount() > 0) && (cursor != null)) {
            cursor.moveToFirst();
            do {
                z = new ZoneWire(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5));
            } while (cursor.moveToNext());

        }
        cursor.close();
        return z;
    }

    @Override
    public ZoneWire fetchZoneWire(int id, int zoneNumb) {
        ZoneWire z = null;
        // Same device-and-number match as above; the last matching row is returned, or null when
        // none match.
        cursor = super.rawQuery(
                "select * from " + ZONE_WIRE_TABLE + " where  " + COLUMN_ID_DEVICE + "=" + id + " AND " + COLUMN_ZONE_WIRE_NUMBER + "=" + zoneNumb, null);
        if ((cursor.getCount() > 0) && (cursor != null)) {
            cursor.moveToFirst();
            do {
                z = new ZoneWire(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5));
            } while (cursor.moveToNext());

        }
        cursor.close();
        return z;
    }

    @Override
    public ZoneWire fetchZoneWire() {
        return null;
    }


    @Override
    public boolean deleteZoneWireName(int id, int zoneNumb) {
        boolean ok = false;
        try {
            // Removes only one device's rows with the given number; true when at least one row was
            // deleted.
            int delete = super.delete(ZONE_WIRE_TABLE, COLUMN_ID_DEVICE + "=" + id + " AND " + COLUMN_ZONE_WIRE_NUMBER + "=" + zoneNumb, null);
            if (delete > 0)
                ok = true;
        } catch (SQLiteConstraintException e) {
        }
        return ok;
    }

    @Override
    public boolean deleteZoneWireName(int id) {
        boolean ok = false;
        try {
            // Removes every row of the device whatever its number; true when at least one row was
            // deleted.
            int delete = super.delete(ZONE_WIRE_TABLE, COLUMN_ID_DEVICE + "=" + id, null);
            if (delete > 0)
                ok = true;
        } catch (SQLiteConstraintException e) {
        }
        return ok;
    }

    @Override
    public boolean deleteAll() {
        boolean ok = false;
        try {
            // Rows with id_zone_wire zero, negative or NULL do not meet this condition and stay,
            // so the result is false when only such rows exist.
            int up = super.delete(ZONE_WIRE_TABLE, COLUMN_ID_ZONE_WIRE + " >0", null);
            if (up > 0)
                ok = true;
        } catch (SQLiteConstraintException e) {
        }
        return ok;
    }


    @Override
    public List<ZoneWire> fetchZoneWiresList(String devPhone) {
        List<ZoneWire> list = new ArrayList<ZoneWire>();
        // phone number is bound as an argument; a null number is matched as the text "null"
        cursor = super.rawQuery("select * from " + ZONE_WIRE_TABLE + " where " + COLUMN_DEVICE_PHONE_NUMBER + "=?",
                new String[]{String.valueOf(devPhone)});

        // An empty cursor takes the else branch and yields null instead of the empty list built
        // above, so callers need a null check.
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            do {
                ZoneWire z = new ZoneWire(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5));

                list.add(z);
            } while (cursor.moveToNext());
            cursor.close();

            return list;
        } else {
            if (cursor != null)
                cursor.close();
            return null;
        }
    }

    @Override
    public List<ZoneWire> fetchZoneWiresList() {
        List<ZoneWire> list = new ArrayList<ZoneWire>();
        cursor = super.rawQuery("select * from " + ZONE_WIRE_TABLE, null);

        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            do {
                ZoneWire z = new ZoneWire(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5));

                list.add(z);
            } while (cursor.moveToNext());
            cursor.close();

            return list;
        } else {
            if (cursor != null)
                cursor.close();
            return null;
        }
    }

    @Override
    public List<ZoneWire> fetchZoneWiresList(int id) {
        List<ZoneWire> list = new ArrayList<ZoneWire>();
        // Concatenates the numeric device id into the query; for example id 7 gives where
        // id_device=7.
        cursor = super.rawQuery("select * from " + ZONE_WIRE_TABLE + " where " + COLUMN_ID_DEVICE + "=" + id, null);

        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            do {
                ZoneWire z = new ZoneWire(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5));

                list.add(z);
            } while (cursor.moveToNext());
            cursor.close();

            return list;
        } else {
            if (cursor != null)
                cursor.close();
            return null;
        }
    }

    private void setContentValue(ZoneWire item) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_ID_DEVICE, item.idDevice);
        initialValues.put(COLUMN_ID_ZONE_WIRE, item.idZoneWire);
        initialValues.put(COLUMN_ZONE_WIRE_NUMBER, item.zoneWireNumber);
        initialValues.put(COLUMN_NAME_ZONE_WIRE, item.nameZoneWire);
        initialValues.put(COLUMN_DEVICE_PHONE_NUMBER, item.devicePhoneNumber);
    }

    /**
     * Puts only the name, which limits updates to renaming.
     */
    private void setUpdateContentValue(ZoneWire item) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_NAME_ZONE_WIRE, item.nameZoneWire);
    }

    /**
     * Returns what the last setter stored, or null if no setter has run on this instance yet.
     */
    private ContentValues getContentValue() {
        return initialValues;
    }


}
