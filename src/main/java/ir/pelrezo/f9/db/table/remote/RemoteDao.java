/*
 * Reads and writes remote rows through the inherited database helper. Writes build column values
 * in the shared initialValues field with a private set method and then hand it over through
 * getContentValue, so the set call must come first. Single-row fetches return the last matching
 * row or null. List fetches return every matching row in cursor order, or null rather than an
 * empty list when nothing matches. Constraint failures on writes and deletes give false; other
 * exceptions reach the caller.
 */
package ir.pelrezo.f9.db.table.remote;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrezo.f9.db.DbContentProvider;

import java.util.ArrayList;
import java.util.List;

public class RemoteDao extends DbContentProvider implements IRemoteSchema, IRemoteDao {

    /**
     * Shared by every fetch method; each call reassigns it and closes it before returning.
     */
    private Cursor cursor;
    private ContentValues initialValues;
    private final String TAG = getClass().getName();


    public RemoteDao(SQLiteDatabase db) {
        super(db);
    }

    @Override
    public boolean addRemote(Remote remote) {
        setContentValue(remote);
        boolean result;
        try {
            // Only a positive value returned by insert counts as success.
            result = super.insert(REMOTE_TABLE, getContentValue()) > 0;
        } catch (SQLiteConstraintException e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean updateRemote(Remote remote) {
        setUpdateContentValue(remote);
        boolean result;
        try {
            // Changes only the name, in every row whose id_remote equals the given remote's; true
            // means at least one row changed.
            result = super.update(REMOTE_TABLE, getContentValue(), COLUMN_ID_REMOTE + "=" + remote.idRemote, null) > 0;
        } catch (SQLiteConstraintException e) {
            result = false;

        }
        return result;

    }

    @Override
    public Remote fetchRemote() {
        return null;
    }

    @Override
    public Remote fetchRemote(int remoteNumber) {
        Remote remoteName;
        // Matches by remote number alone, so remotes of different devices that share a number all
        // match, and only the last one read is kept.
        cursor = super.rawQuery("select * from " + REMOTE_TABLE +
                " where  " + COLUMN_REMOTE_NUMBER + "=" + remoteNumber, null);

        if (cursor.getCount() > 0 && cursor != null) {
            cursor.moveToFirst();
            do {
                // Cursor positions 1 to 5 follow the create statement's order; position 0, the row
                // id, is not copied, so id stays 0.
                remoteName = new Remote(
                        cursor.getInt(1)
                        , cursor.getInt(2)
                        , cursor.getInt(3)
                        , cursor.getString(4)
                        , cursor.getString(5)
                );

            } while (cursor.moveToNext());
            cursor.close();

        } else {
            cursor.close();
            return null;
        }

        return remoteName;
    }

    // phoneNumber is not part of the query
    @Override
    public Remote fetchRemote(int idDevice, int remoteNumber, String phoneNumber) {
        Remote remoteName;
        cursor = super.rawQuery("select * from " + REMOTE_TABLE +
                " where  " + COLUMN_ID_DEVICE + "=" + idDevice + " AND " + COLUMN_REMOTE_NUMBER + "=" + remoteNumber, null);

        if (cursor.getCount() > 0 && cursor != null) {
            cursor.moveToFirst();
            do {
                remoteName = new Remote(
                        cursor.getInt(1)
                        , cursor.getInt(2)
                        , cursor.getInt(3)
                        , cursor.getString(4)
                        , cursor.getString(5)
                );

            } while (cursor.moveToNext());
            cursor.close();

        } else {
            cursor.close();
            return null;
        }

        return remoteName;
    }

    @Override
    public Remote fetchRemote(int idDevice, int remoteNumber) {
        Remote remoteName;
        // Device and number together pick the row; with duplicates, the loop leaves the last one
        // read.
        cursor = super.rawQuery("select * from " + REMOTE_TABLE +
                " where  " + COLUMN_ID_DEVICE + "=" + idDevice + " AND " + COLUMN_REMOTE_NUMBER + "=" + remoteNumber, null);

        if (cursor.getCount() > 0 && cursor != null) {
            cursor.moveToFirst();
            do {
                remoteName = new Remote(
                        cursor.getInt(1)
                        , cursor.getInt(2)
                        , cursor.getInt(3)
                        , cursor.getString(4)
                        , cursor.getString(5)
                );

            } while (cursor.moveToNext());
            cursor.close();

        } else {
            cursor.close();
            return null;
        }

        return remoteName;
    }

    @Override
    public boolean deleteRemoteName(int idDevice, int remoteNumber) {
        boolean result;
        try {
            // Removes the rows of one device with one remote number; true when at least one row
            // was removed.
            result = super.delete(REMOTE_TABLE, COLUMN_ID_DEVICE + "=" + idDevice + " AND " + COLUMN_REMOTE_NUMBER + "=" + remoteNumber, null) > 0;
        } catch (SQLiteConstraintException e) {
            result = false;
        }
        return result;
    }


    @Override
    public boolean deleteRemoteName(int idDevice) {
        boolean result;
        try {
            // Removes every remote that belongs to the device.
            result = super.delete(REMOTE_TABLE, COLUMN_ID_DEVICE + "=" + idDevice, null) > 0;
        } catch (SQLiteConstraintException e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean deleteAll() {
        boolean result;
        try {
            // Matches only rows with id_remote above zero, so rows whose id is zero, negative or
            // null remain.
            result = super.delete(REMOTE_TABLE, COLUMN_ID_REMOTE + " >0", null) > 0;
        } catch (SQLiteConstraintException e) {
            result = false;
        }
        return result;
    }

    @Override
    public List<Remote> fetchRemoteList() {
        List<Remote> remoteList = new ArrayList<>();
        Remote remoteName;

        // There is no filter, so every stored remote is read.
        cursor = super.rawQuery("select * from " + REMOTE_TABLE, null);

        // An empty result returns null, not an empty list, so callers must check for null; the
        // cursor is closed first when it exists.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        cursor.moveToFirst();

        do {
            remoteName = new Remote(
                    cursor.getInt(1)
                    , cursor.getInt(2)
                    , cursor.getInt(3)
                    , cursor.getString(4)
                    , cursor.getString(5)
            );

            remoteList.add(remoteName);

        } while (cursor.moveToNext());
        cursor.close();


        return remoteList;
    }


    @Override
    public List<Remote> fetchRemoteList(String devicePhoneNumber) {
        List<Remote> remoteList = new ArrayList<>();
        Remote remoteName;

        // The phone number is bound as a parameter rather than spliced in. String.valueOf turns a
        // null argument into the text null, which is then matched literally.
        cursor = super.rawQuery("select * from " + REMOTE_TABLE + " where " + COLUMN_DEVICE_PHONE_NUMBER + "=?",
                new String[]{String.valueOf(devicePhoneNumber)});

        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        cursor.moveToFirst();

        do {
            remoteName = new Remote(
                    cursor.getInt(1)
                    , cursor.getInt(2)
                    , cursor.getInt(3)
                    , cursor.getString(4)
                    , cursor.getString(5)
            );

            remoteList.add(remoteName);

        } while (cursor.moveToNext());
        cursor.close();


        return remoteList;
    }

    @Override
    public List<Remote> fetchRemoteList(int idDevice) {
        List<Remote> remoteList = new ArrayList<>();
        Remote remoteName;

        // The device id is an int spliced straight into the SQL.
        cursor = super.rawQuery("select * from " + REMOTE_TABLE + " where " + COLUMN_ID_DEVICE + "=" + idDevice, null);

        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        cursor.moveToFirst();

        do {
            remoteName = new Remote(
                    cursor.getInt(1)
                    , cursor.getInt(2)
                    , cursor.getInt(3)
                    , cursor.getString(4)
                    , cursor.getString(5)
            );

            remoteList.add(remoteName);


        } while (cursor.moveToNext());
        cursor.close();


        return remoteList;
    }


    /**
     * Fills all five data columns for an insert and leaves the id column to autoincrement.
     */
    private void setContentValue(Remote remote) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_ID_DEVICE, remote.idDevice);
        initialValues.put(COLUMN_ID_REMOTE, remote.idRemote);
        initialValues.put(COLUMN_REMOTE_NUMBER, remote.remoteNumber);
        initialValues.put(COLUMN_NAME_REMOTE, remote.nameRemote);
        initialValues.put(COLUMN_DEVICE_PHONE_NUMBER, remote.devicePhoneNumber);
    }

    /**
     * Update values carry only the name, so updateRemote leaves the other columns untouched.
     */
    private void setUpdateContentValue(Remote remote) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_NAME_REMOTE, remote.nameRemote);
    }

    private ContentValues getContentValue() {
        return initialValues;
    }


}
