/*
 * Stores and reads rows of the output table through the DbContentProvider helpers inherited from
 * the superclass, converting between rows and Output objects. Writes first fill the shared
 * initialValues map through a private setter and then hand it to insert or update through
 * getContentValue, so the setter must run first. Queries put integer filters straight into the SQL
 * text and bind the phone number as an argument. They walk the shared cursor field and map columns
 * 1 to 5 onto the Output constructor. A caught constraint exception makes a write return false,
 * and a lookup with no match returns null.
 */
package ir.pelrezo.f9.db.table.output;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrezo.f9.db.DbContentProvider;

import java.util.ArrayList;
import java.util.List;

public class OutputDao extends DbContentProvider implements IOutputSchema, IOutputDao {
    private final String TAG = getClass().getName();
    /**
     * Built fresh by setContentValue or setUpdateContentValue before each write; getContentValue
     * returns whichever of the two ran last.
     */
    private ContentValues initialValues;
    /**
     * Shared by all query methods and overwritten on each call.
     */
    private Cursor cursor;

    public OutputDao(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Inserts all five non-id columns. Returns true when super.insert returns a value above zero,
     * and false when a SQLiteConstraintException is caught.
     */
    @Override
    public boolean addOutput(Output output) {
        boolean result = false;

        setContentValue(output);
        try {
            if (super.insert(OUTPUT_TABLE, getContentValue()) > 0) {
                result = true;
            }
        } catch (android.database.sqlite.SQLiteConstraintException sqle) {

        }

        return result;
    }

    /**
     * Changes only name_output, on every row whose id_output equals output.idOutput, and those
     * rows can belong to several devices. Returns true when at least one row changed.
     */
    @Override
    public boolean updateOutput(Output output) {
        boolean result = false;
        setUpdateContentValue(output);
        try {
            if (super.update(OUTPUT_TABLE, getContentValue(), COLUMN_ID_OUTPUT + "=" + output.idOutput, null) > 0) {
                result = true;
            }
        } catch (android.database.sqlite.SQLiteConstraintException sqle) {
        }

        return result;
    }

    /**
     * Filters on output_number only. The do-while replaces output on each row, so if two devices
     * both have output_number 2, the row visited last is returned.
     */
    @Override
    public Output fetchOutput(int output_number) {
        Output output = null;


        cursor = super.rawQuery("select * from " + OUTPUT_TABLE + " where  " + COLUMN_OUTPUT_NUMBER + "=" + output_number, null);
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    output = new Output(cursor.getInt(1), cursor.getInt(2),
                            cursor.getInt(3), cursor.getString(4), cursor.getString(5));
                } while (cursor.moveToNext());
                cursor.close();
                return output;
            }
        }

        cursor.close();
        return null;
    }

    /**
     * Always returns null without running a query.
     */
    @Override
    public Output fetchOutput() {
        return null;
    }

    /**
     * Selects rows whose id_device equals the first argument and whose output_number equals the
     * second, the same as the two-argument form. Returns the last row visited, or null.
     */
    @Override
    public Output fetchOutput(int id_output, int output_number, String phone_number) {
        Output output = null;


        cursor = super.rawQuery("select * from " + OUTPUT_TABLE + " where  " + COLUMN_ID_DEVICE + "=" + id_output + " AND " + COLUMN_OUTPUT_NUMBER + "=" + output_number, null);
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    output = new Output(cursor.getInt(1), cursor.getInt(2),
                            cursor.getInt(3), cursor.getString(4), cursor.getString(5));
                } while (cursor.moveToNext());
                cursor.close();
                return output;
            }
        }

        cursor.close();
        return null;
    }

    /**
     * The first argument is compared with id_device; if several rows match, the last one visited
     * is returned.
     */
    @Override
    public Output fetchOutput(int id_output, int output_number) {
        Output output = null;


        cursor = super.rawQuery("select * from " + OUTPUT_TABLE + " where  " + COLUMN_ID_DEVICE + "=" + id_output + " AND " + COLUMN_OUTPUT_NUMBER + "=" + output_number, null);
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                do {
                    output = new Output(cursor.getInt(1), cursor.getInt(2),
                            cursor.getInt(3), cursor.getString(4), cursor.getString(5));
                } while (cursor.moveToNext());
                cursor.close();
                return output;
            }
        }

        cursor.close();
        return null;
    }

    /**
     * Deletes the rows that match both id_device and output_number; returns true when at least one
     * row was removed.
     */
    @Override
    public boolean deleteOutputName(int idDevice, int outputNumber) {
        boolean result = false;

        try {
            if (super.delete(OUTPUT_TABLE, COLUMN_ID_DEVICE + "=" + idDevice + " AND " + COLUMN_OUTPUT_NUMBER + "=" + outputNumber, null) > 0) {
                result = true;
            }
        } catch (android.database.sqlite.SQLiteConstraintException sqle) {

        }
        return result;
    }

    /**
     * Removes every output of one device, and returns false when that device had none.
     */
    @Override
    public boolean deleteOutputName(int strIdDevice) {
        boolean result = false;

        try {
            if (super.delete(OUTPUT_TABLE, COLUMN_ID_DEVICE + "=" + strIdDevice, null) > 0) {
                result = true;
            }
        } catch (android.database.sqlite.SQLiteConstraintException sqle) {

        }
        return result;
    }

    @Override
    public boolean deleteAll() {
        boolean result = false;

        try {
            // Only rows with id_output above zero are deleted; a row whose id_output is 0,
            // negative or NULL stays in the table.
            if (super.delete(OUTPUT_TABLE, COLUMN_ID_OUTPUT + " >0", null) > 0) {
                result = true;
            }
        } catch (android.database.sqlite.SQLiteConstraintException sqle) {

        }
        return result;
    }

    /**
     * Returns null, not an empty list, when the table has no rows, so callers must check for null.
     */
    @Override
    public List<Output> fetchOutputList() {
        List<Output> outputList = new ArrayList<>();


        cursor = super.rawQuery("select * from " + OUTPUT_TABLE, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Indexes 1 to 5 follow the column order in OUTPUT_TABLE_CREATE; index 0, the
                    // id, is not read.
                    Output output = new Output(cursor.getInt(1), cursor.getInt(2),
                            cursor.getInt(3), cursor.getString(4), cursor.getString(5));
                    outputList.add(output);
                } while (cursor.moveToNext());
                cursor.close();
                return outputList;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    @Override
    public List<Output> fetchOutputList(String strPhoneNumber) {
        List<Output> outputList = new ArrayList<>();


        // String.valueOf turns a null argument into the text "null", so a null phone number
        // matches only rows storing that text.
        cursor = super.rawQuery("select * from " + OUTPUT_TABLE + " where " + COLUMN_DEVICE_PHONE_NUMBER + "=?",
                new String[]{String.valueOf(strPhoneNumber)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Output output = new Output(cursor.getInt(1), cursor.getInt(2),
                            cursor.getInt(3), cursor.getString(4), cursor.getString(5));
                    outputList.add(output);
                } while (cursor.moveToNext());
                cursor.close();
                return outputList;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    @Override
    public List<Output> fetchOutputList(int strIdDevice) {
        List<Output> outputList = new ArrayList<>();

        // Lists every output of one device id, or returns null when there are none.
        cursor = super.rawQuery("select * from " + OUTPUT_TABLE + " where " + COLUMN_ID_DEVICE + "=" + strIdDevice, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Output output = new Output(cursor.getInt(1), cursor.getInt(2),
                            cursor.getInt(3), cursor.getString(4), cursor.getString(5));
                    outputList.add(output);
                } while (cursor.moveToNext());
                cursor.close();
                return outputList;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Covers every column except id, which AUTOINCREMENT assigns.
     */
    private void setContentValue(Output output) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_ID_DEVICE, output.idDevice);
        initialValues.put(COLUMN_ID_OUTPUT, output.idOutput);
        initialValues.put(COLUMN_OUTPUT_NUMBER, output.output_number);
        initialValues.put(COLUMN_NAME_OUTPUT, output.nameOutput);
        initialValues.put(COLUMN_DEVICE_PHONE_NUMBER, output.devicePhoneNumber);
    }

    /**
     * Only the name goes into the update map, so the other columns keep their values.
     */
    private void setUpdateContentValue(Output output) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_NAME_OUTPUT, output.nameOutput);
    }

    private ContentValues getContentValue() {
        return initialValues;
    }
}
