/*
 * Reads and writes rows of the sections table through the inherited insert, update, delete and
 * rawQuery helpers. Writes fill the shared initialValues field and hand it on through
 * getContentValue. Reads build SQL by string concatenation, walk the cursor kept in the shared
 * cursor field, and map columns 1 to 5 into Sections objects. Single lookups return the last
 * matching row or null, list lookups return null rather than an empty list, and boolean results
 * are true only when a row was affected. Each call overwrites both shared fields, so one instance
 * should not serve overlapping calls.
 */
package ir.pelrezo.f9.db.table.sections;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrezo.f9.db.DbContentProvider;

import java.util.ArrayList;
import java.util.List;

public class SectionsDao extends DbContentProvider implements ISectionsSchema, ISectionsDao {

    private final String TAG = this.getClass().getName();
    /**
     * Reassigned by every query method and closed by it before returning; it carries no data
     * between calls.
     */
    private Cursor cursor;
    /**
     * Set by setContentValue or setUpdateContentValue and handed on by getContentValue, so a
     * setter must run first within the same call.
     */
    private ContentValues initialValues;


    public SectionsDao(SQLiteDatabase mDb) {
        super(mDb);
    }

    /**
     * Inserts all five data columns; a constraint failure is caught and mapped to 0, and any
     * result of 0 or less counts as failure.
     */
    public boolean addSections(Sections sections) {
        long id;
        setContentValue(sections);
        try {
            id = super.insert(SECTIONS_TABLE, getContentValue());
        } catch (SQLiteConstraintException ex) {
            id = 0;
        }
        return id > 0;

    }

    /**
     * Renames by id_sections, not by the row key, so every row sharing that section id on any
     * device gets the new name; a caught constraint error yields false.
     */
    @Override
    public boolean updateSections(Sections sections) {
        setUpdateContentValue(sections);
        int id;
        try {
            id = super.update(SECTIONS_TABLE, getContentValue(), "id_sections=" + sections.idSections, null);
        } catch (SQLiteConstraintException ex) {
            id = 0;
        }

        return id > 0;
    }

    /**
     * Returns null without querying the database.
     */
    @Override
    public Sections fetchSections() {
        return null;
    }


    /**
     * Looks up by section number alone, across all devices.
     */
    @Override
    public Sections fetchSections(int sectionsNumber) {
        // Column positions are offset from this base, so index + 1 is id_device, skipping the id
        // column at 0.
        int index = 0;
        String query = "select * from " + SECTIONS_TABLE +
                " where " + " " + "" + COLUMN_SECTIONS_NUMBER + '=' + sectionsNumber;
        cursor = super.rawQuery(query, null);
        Sections sections = null;
        if (cursor.getCount() > 0)
            if (cursor != null) {
                cursor.moveToFirst();

                // The count check guarantees moveToFirst lands on a row; each pass overwrites
                // sections, so with several matches the last row wins.
                do {
                    sections = new Sections(
                            cursor.getInt(index + 1),
                            cursor.getInt(index + 2),
                            cursor.getInt(index + 3),
                            cursor.getString(index + 4),
                            cursor.getString(index + 5)
                    );
                } while (cursor.moveToNext());
                cursor.close();
                return sections;
            }
        cursor.close();
        return null;
    }

    /**
     * The query filters on device id and section number only, so the phone argument does not
     * affect the result.
     */
    @Override
    public Sections fetchSections(int idDevice, int i_id, String devicePhoneNumber) {
        String query = "select * from " + SECTIONS_TABLE +
                " where " + " " + "" + COLUMN_ID_DEVICE + '=' + idDevice + " AND " + COLUMN_SECTIONS_NUMBER + '=' + i_id;
        cursor = super.rawQuery(query, null);
        Sections sections = null;
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    sections = new Sections(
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
    public Sections fetchSections(int idDevice, int i_id) {
        // For device 3 and number 2 the text is "select * from sections where  id_device=3 AND
        // sections_number=2", and the last matching row or null comes back.
        String query = "select * from " + SECTIONS_TABLE +
                " where " + " " + "" + COLUMN_ID_DEVICE + '=' + idDevice + " AND " + COLUMN_SECTIONS_NUMBER + '=' + i_id;
        cursor = super.rawQuery(query, null);
        Sections sections = null;
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    sections = new Sections(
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

    /**
     * Deletes one device's rows with the given section number; deleting nothing and a caught
     * constraint error both return false.
     */
    @Override
    public boolean deleteSectionsName(int i_id, int sectionsNumber) {
        int delete;
        try {
            delete = super.delete(SECTIONS_TABLE, "id_device=" + i_id + " AND " + COLUMN_SECTIONS_NUMBER + '=' + sectionsNumber, null);
        } catch (SQLiteConstraintException ex) {
            delete = 0;
        }

        return delete > 0;
    }

    /**
     * Removes every section row belonging to the device.
     */
    @Override
    public boolean deleteSectionsName(int i_id) {
        int delete;
        try {
            delete = super.delete(SECTIONS_TABLE, "id_device=" + i_id, null);
        } catch (SQLiteConstraintException ex) {
            delete = 0;
        }
        return delete > 0;
    }

    @Override
    public boolean deleteAll() {
        int delete;
        try {
            // Only rows with id_sections above 0 are removed, so rows holding 0, a negative value
            // or NULL there remain, and an already empty table returns false.
            delete = super.delete(SECTIONS_TABLE, COLUMN_ID_SECTIONS + " >0", null);
        } catch (SQLiteConstraintException ex) {
            delete = 0;
        }
        return delete > 0;
    }

    /**
     * Returns every row, or null rather than an empty list when the table has none.
     */
    @Override
    public List<Sections> fetchSectionsList() {

        List<Sections> list = new ArrayList<>();
        String query = "select * from sections";
        cursor = super.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            Sections scheduling = null;
            cursor.moveToFirst();
            do {
                scheduling = new Sections(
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
        // Still closes a cursor that came back with zero rows.
        if (cursor != null) cursor.close();
        return null;

    }

    /**
     * String.valueOf turns a null argument into the text "null", which is then matched literally
     * against stored phone numbers.
     */
    @Override
    public List<Sections> fetchSectionsList(String devicePhoneNumber) {

        List<Sections> list = new ArrayList<>();
        // quotes are doubled so the value cannot break out of the SQL literal
        String query = "select * from " + SECTIONS_TABLE +
                " where " + COLUMN_DEVICE_PHONE_NUMBER + "='" + String.valueOf(devicePhoneNumber).replace("'", "''") + "'";

        cursor = super.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            Sections scheduling = null;
            cursor.moveToFirst();
            do {
                scheduling = new Sections(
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

    /**
     * Same mapping as the other list methods, limited to one device id.
     */
    @Override
    public List<Sections> fetchSectionsList(int idDevice) {

        List<Sections> list = new ArrayList<>();
        String query = "select * from sections where " + COLUMN_ID_DEVICE + "=" + idDevice;
        cursor = super.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            Sections scheduling = null;
            cursor.moveToFirst();
            do {
                scheduling = new Sections(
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

    /**
     * Copies every data field except id, which SQLite assigns through AUTOINCREMENT.
     */
    private void setContentValue(Sections sections) {

        initialValues = new ContentValues();
        initialValues.put(COLUMN_ID_DEVICE, sections.idDevice);
        initialValues.put(COLUMN_ID_SECTIONS, sections.idSections);
        initialValues.put(COLUMN_SECTIONS_NUMBER, sections.sectionsNumber);
        initialValues.put(COLUMN_NAME_SECTIONS, sections.nameSections);
        initialValues.put(COLUMN_DEVICE_PHONE_NUMBER, sections.devicePhoneNumber);
    }

    /**
     * Only the name is included, so updateSections ignores the other fields of the passed object
     * apart from idSections in its where clause.
     */
    private void setUpdateContentValue(Sections sections) {

        initialValues = new ContentValues();
        initialValues.put(COLUMN_NAME_SECTIONS, sections.nameSections);

    }

    /**
     * Returns the values stored by the most recent setter, or null if none has run on this
     * instance.
     */
    private ContentValues getContentValue() {
        return initialValues;
    }
}
