/*
 * Names the output table and its columns and builds its CREATE TABLE statement.
 */
package ir.pelrezo.f9.db.table.output;

public interface IOutputSchema
{
	String OUTPUT_TABLE = "output";
	String COLUMN_ID = "id";
	String COLUMN_ID_DEVICE = "id_device";
	String COLUMN_ID_OUTPUT = "id_output";
	String COLUMN_OUTPUT_NUMBER = "output_number";
	String COLUMN_NAME_OUTPUT = "name_output";
	String COLUMN_DEVICE_PHONE_NUMBER = "device_phone_number";
	
	
	
	/**
	 * OutputDao reads rows by position, so this order fixes the indexes: id at 0, then id_device
	 * at 1 through device_phone_number at 5.
	 */
	String OUTPUT_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + OUTPUT_TABLE + " ("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
			+ COLUMN_ID_DEVICE + " INTEGER NOT NULL , "
			+ COLUMN_ID_OUTPUT + " INTEGER ,"
			+ COLUMN_OUTPUT_NUMBER + " INTEGER ,"
			+ COLUMN_NAME_OUTPUT + " TEXT ,"
			+ COLUMN_DEVICE_PHONE_NUMBER + " TEXT )";

}
