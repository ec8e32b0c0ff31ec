/*
 * Holds the device table's name, column names and CREATE statement, which DeviceDao uses by
 * implementing this interface.
 */
package ir.pelrezo.f9.db.table.device;

public interface IDeviceSchema {

	String DEVICE_TABLE = "device";
	String COLUMN_ID = "id";
	String COLUMN_ID_DEVICE = "id_device";
	String COLUMN_NAME_DEVICE = "name_device";
	String COLUMN_USER_TYPE = "user_type";
	String COLUMN_NUMBER_SIM = "number_sim";
	String COLUMN_PASSWORD_DEVICE = "password_device";
	String COLUMN_SIM_TYPE = "sim_type";
	String COLUMN_OPERATOR = "operator";
	String COLUMN_TEMPLATE_CHARGE = "template_charge";
	String COLUMN_VERSION_CODE = "version_code";
	String COLUMN_VERSION = "version";

	/**
	 * Column order here sets the positions that select * returns, which DeviceDao reads by index 1
	 * to 10; adding or reordering columns shifts those indices.
	 */
	String DEVICE_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + DEVICE_TABLE + " ("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
			+ COLUMN_ID_DEVICE + " INTEGER NOT NULL , "
			+ COLUMN_NAME_DEVICE + " TEXT ,"
			+ COLUMN_USER_TYPE+ " INTEGER , "
			+ COLUMN_NUMBER_SIM+ " TEXT ,"
			+ COLUMN_PASSWORD_DEVICE +" TEXT ,"
			+ COLUMN_SIM_TYPE +" INTEGER ,"
			+ COLUMN_OPERATOR +" INTEGER ,"
			+ COLUMN_TEMPLATE_CHARGE +" TEXT , "
			+ COLUMN_VERSION_CODE +" INTEGER , "
			+ COLUMN_VERSION + " TEXT )";

	/**
	 * Lists eight column names from id_device to template_charge, leaving out id, version_code and
	 * version.
	 */
	String[] LOGIN_COLUMNS = new String[]{
			COLUMN_ID_DEVICE,
			COLUMN_NAME_DEVICE,
			COLUMN_USER_TYPE,
			COLUMN_NUMBER_SIM,
			COLUMN_PASSWORD_DEVICE,
			COLUMN_SIM_TYPE,
			COLUMN_OPERATOR,
			COLUMN_TEMPLATE_CHARGE
	};

}
