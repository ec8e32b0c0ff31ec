/*
 * Writes and reads the login table through DbContentProvider's helpers, building ContentValues
 * just before each insert or update as the device DAO does. Reads go through the shared cursor
 * field and use at most the first row's data.
 */
package ir.pelrezo.f9.db.table.login;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrezo.f9.db.DbContentProvider;

public class LoginDao extends DbContentProvider implements ILoginSchema, ILoginDao {

	private ContentValues initialValues;
	private Cursor cursor;

	public LoginDao(SQLiteDatabase db) {
		super(db);
	}


	@Override
	public boolean addLogin(Login login) {
		boolean success = false;
		setContentValue(login);
		try {
			long insertId = super.insert(LOGIN_TABLE, getContentValue());
			if (insertId > 0L) {
				success = true;
			}
		} catch (SQLiteConstraintException e) {
			success = false;
		}
		return success;
	}

	@Override
	public boolean updateLogin(Login login) {
		boolean success = false;
		// Only the password column is updated, on every row whose id_login equals login.idLogin.
		setContentValueUpdate(login);
		try {
			int insertId = super.update(LOGIN_TABLE, getContentValue(),
					COLUMN_ID_LOGIN + "=" + login.idLogin, null);
			if (insertId > 0) {
				success = true;
			}

		} catch (SQLiteConstraintException e) {
			success = false;
		}
		return success;
	}


	@Override
	public Login fetchLoginObject() {
		cursor = super.rawQuery("select * from " + LOGIN_TABLE, null);
		if (cursor != null) {
			// Takes the first row only; columns 1 to 5 map to idLogin, password, autoPassword,
			// autoLogin and fingerPrint, and an empty table returns null.
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				Login login = new Login(cursor.getInt(1), cursor.getString(2), cursor.getString(3),
						cursor.getInt(4), cursor.getString(5));
				cursor.close();
				return login;
			}
			cursor.close();
		}
		return null;
	}

	@Override
	public int fetchLoginRawCount() {
		cursor = super.rawQuery("select * from " + LOGIN_TABLE, null);
		if (cursor != null) {
			cursor.moveToFirst();
			// The loop body runs only when there is at least one row and returns the total row
			// count at once; an empty table falls through to 0.
			while (!cursor.isAfterLast()) {
				int count = cursor.getCount();
				cursor.close();
				return count;
			}
			cursor.close();
		} else return 0;
		return 0;
	}


	@Override
	public boolean deleteAll() {
		boolean success = false;
		try {
			// Rows with id_login at or below zero are kept, and the result is false when nothing
			// was deleted.
			int insertId = super.delete(LOGIN_TABLE,COLUMN_ID_LOGIN+" >0",null);
			if (insertId > 0) {
				success = true;
			}

		} catch (SQLiteConstraintException e) {
			success = false;
		}
		return success;
	}


	/**
	 * id is omitted so AUTOINCREMENT fills it.
	 */
	private void setContentValue(Login login) {
		initialValues = new ContentValues();
		initialValues.put(COLUMN_ID_LOGIN, login.idLogin);
		initialValues.put(COLUMN_PASSWORD, login.password);
		initialValues.put(COLUMN_AUTOPASSWORD, login.autoPassword);
		initialValues.put(COLUMN_AUTO_LOGIN, login.autoLogin);
		initialValues.put(COLUMN_FINGER_PRINT, login.fingerPrint);
	}

	private void setContentValueUpdate(Login login) {

		initialValues = new ContentValues();
		initialValues.put(COLUMN_PASSWORD, login.password);
	}

	private ContentValues getContentValue() {
		return initialValues;
	}


}
