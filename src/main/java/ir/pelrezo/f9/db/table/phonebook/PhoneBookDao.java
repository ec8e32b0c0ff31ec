/*
 * Reads and writes phone book rows through the inherited database helper. Each write first fills
 * the shared initialValues field with a private set method and then hands it over through
 * getContentValue, so that order must hold. Constraint failures on writes and deletes give false;
 * other exceptions reach the caller.
 */
package ir.pelrezo.f9.db.table.phonebook;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrezo.f9.db.DbContentProvider;

public class PhoneBookDao extends DbContentProvider implements IPhoneBookSchema, IPhoneBookDao {

    private Cursor cursor;
    private ContentValues initialValues;


    public PhoneBookDao(SQLiteDatabase db) {
        super(db);
    }

    @Override
    public Boolean addPhoneBook(PhoneBook phoneBook) {
        setContentValue(phoneBook);
        try {
            // Only a positive value returned by insert counts as success.
            return super.insert(PHONEBOOK_TABLE, getContentValue()) > 0;
        } catch (SQLiteConstraintException e) {
            return false;

        }
    }
    @Override
    public PhoneBook fetchPhoneBook() {
        return null;
    }

    @Override
    public PhoneBook fetchPhoneBook(int phoneNumber) {
        PhoneBook phoneBook;

        // The int is spliced straight into the SQL text.
        cursor = super.rawQuery("select * from " + PHONEBOOK_TABLE +
                " where " + COLUMN_PHONE_NUMBER + "=" + phoneNumber, null);

        if (cursor.getCount() > 0 && cursor != null) {
            cursor.moveToFirst();
            do {
                // Positions 1 to 4 follow the create statement's column order, and the row id at
                // position 0 is not copied. If several rows share the number, the last one read is
                // returned.
                phoneBook = new PhoneBook(
                        cursor.getInt(1)
                        , cursor.getInt(2)
                        , cursor.getInt(3)
                        , cursor.getString(4));

            } while (cursor.moveToNext());
            cursor.close();

        } else {
            cursor.close();
            return null;
        }

        return phoneBook;
    }


    @Override
    public boolean deleteAll() {
        boolean result;
        try {
            // Matches only rows with id_phonebook above zero, so rows whose id is zero, negative
            // or null remain.
            result = super.delete(PHONEBOOK_TABLE, COLUMN_ID_PHONEBOOK + " >0", null) > 0;
        } catch (SQLiteConstraintException e) {
            result = false;
        }
        return result;
    }

    @Override
    public Boolean updatePhoneBook(PhoneBook phoneBook) {
        setUpdateContentValue(phoneBook);
        try {
            // Writes only the phone number, to every row with the given phone book id; true means
            // at least one row changed.
            return super.update(PHONEBOOK_TABLE, getContentValue(), COLUMN_ID_PHONEBOOK + "=" + phoneBook.idPhoneBook, null) > 0;
        } catch (SQLiteConstraintException e) {
            return false;

        }
    }

    private void setContentValue(PhoneBook phoneBook) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_ID_DEVICE, phoneBook.idDevice);
        initialValues.put(COLUMN_ID_PHONEBOOK, phoneBook.idPhoneBook);
        initialValues.put(COLUMN_NAME_PHONEBOOK, phoneBook.namePhoneBook);
        initialValues.put(COLUMN_PHONE_NUMBER, phoneBook.phoneNumber);
    }

    private void setUpdateContentValue(PhoneBook phoneBook) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_PHONE_NUMBER, phoneBook.phoneNumber);
    }

    private ContentValues getContentValue() {
        return initialValues;
    }
}
