/*
 * Defines the login table name, its columns and its CREATE statement.
 */
package ir.pelrezo.f9.db.table.login;

public interface ILoginSchema {

	String LOGIN_TABLE = "login";
	String COLUMN_ID = "id";
	String COLUMN_ID_LOGIN = "id_login";
	String COLUMN_PASSWORD = "password";
	String COLUMN_AUTOPASSWORD = "autopassword";
	String COLUMN_AUTO_LOGIN = "auto_login";
	String COLUMN_FINGER_PRINT = "finger_print";

	/**
	 * fetchLoginObject reads columns 1 to 5 by position, so this order must match the Login
	 * constructor's parameters.
	 */
	String LOGIN_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + LOGIN_TABLE + " ("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
			+ COLUMN_ID_LOGIN + " INTEGER NOT NULL , "
			+ COLUMN_PASSWORD + " TEXT ,"
			+ COLUMN_AUTOPASSWORD + " TEXT , "
			+ COLUMN_AUTO_LOGIN + " INTEGER , "
			+ COLUMN_FINGER_PRINT + " TEXT )";

	String[] LOGIN_COLUMNS = new String[]{
			COLUMN_ID_LOGIN,
			COLUMN_PASSWORD,
			COLUMN_AUTOPASSWORD,
			COLUMN_AUTO_LOGIN,
			COLUMN_FINGER_PRINT
	};

}
