/*
 * Reads and writes zone rows through the inherited database helper. Each write first fills the
 * shared initialValues field with a private setter and then passes it to insert or update, so the
 * setter must run before getContentValue. A constraint failure is caught and reported as false
 * instead of being thrown.
 */
package ir.pelrezo.f9.db.table.zone;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrezo.f9.db.DbContentProvider;

public class ZoneDao extends DbContentProvider implements IZoneDao,
        IZoneSchema
{

    /**
     * Rebuilt by each write; the last setter called decides what the next insert or update sends.
     */
    private ContentValues initialValues;
    private Cursor cursor;

    public ZoneDao(SQLiteDatabase database)
    {
        super(database);
    }

    @Override
    public boolean updateZone(Zone item)
    {
        setUpdateContentValue(item);
        boolean ok = false;
        try
        {
            // Matches rows by id_zone, not by the row id, and changes only the name, since
            // setUpdateContentValue puts nothing else; every row sharing that id_zone is renamed.
            int up = super.update(ZONE_TABLE, getContentValue(),
                    IZoneSchema.COLUMN_ID_ZONE + "=" + item.idZone, null);
            if (up > 0)
                ok = true;
        } catch (SQLiteConstraintException e)
        {
        }
        return ok;
    }

    @Override
    public boolean addZone(Zone item)
    {
        setContentValue(item);
        boolean ok = false;
        try
        {
            long up = super.insert(ZONE_TABLE, getContentValue());
            if (up > 0)
                ok = true;
        } catch (SQLiteConstraintException e)
        {
        }
        return ok;
    }

    @Override
    public Zone fetchZone(int zoneNumb)
    {
        Zone z = null;
        cursor = super.rawQuery(
                "select * from " + ZONE_TABLE + " where  "
                        + COLUMN_ZONE_NUMBER + "=" + zoneNumb, null);
        if ((cursor.getCount() > 0) && (cursor != null))
        {
            cursor.moveToFirst();
            do
            {
                // Indexes 1 to 4 follow the creation order after the id; with several rows on one
                // zone number the last one read is returned, and with none z stays null.
                z=new Zone(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4));
            } while (cursor.moveToNext());

            cursor.close();
        }
        return z;
    }

    @Override
    public Zone fetchZone() {
        return null;
    }

    @Override
    public boolean deleteAll() {
        boolean ok = false;
        try {
            // Rows whose id_zone is zero, negative or NULL fail this condition and are kept.
            int up = super.delete(ZONE_TABLE, COLUMN_ID_ZONE + " >0", null);
            if (up > 0)
                ok = true;
        } catch (SQLiteConstraintException e) {
        }
        return ok;
    }

    private void setContentValue(Zone item)
    {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_ID_DEVICE, item.idDevice);
        initialValues.put(COLUMN_ID_ZONE, item.idZone);
        initialValues.put(COLUMN_ZONE_NUMBER, item.zone_number);
        initialValues.put(COLUMN_NAME_ZONE, item.nameZone);
    }

    private void setUpdateContentValue(Zone item)
    {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_NAME_ZONE, item.nameZone);
    }

    private ContentValues getContentValue()
    {
        return initialValues;
    }


}
