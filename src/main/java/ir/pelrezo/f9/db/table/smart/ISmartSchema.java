/*
 * Holds the column names and the create statement for the smartkey table, inherited by its DAO.
 */
package ir.pelrezo.f9.db.table.smart;

public interface ISmartSchema {

    String COLUMN_ID = "id";
    String COLUMN_ID_DEVICE = "id_device";
    String COLUMN_ID_SMART = "id_smart";
    String COLUMN_SMART_NUMBER = "smart_number";
    String COLUMN_NAME_SMART = "name_smart";
    String COLUMN_DEVICE_PHONE_NUMBER = "device_phone_number";
    String SMART_TABLE = "smartkey";

    /**
     * Column order fixes the cursor positions the DAO reads: id at 0, then device id, smart id,
     * smart number, name and phone at 1 to 5.
     */
    String SMART_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + SMART_TABLE + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY" + " AUTOINCREMENT" + " , " +
            COLUMN_ID_DEVICE + " INTEGER NOT NULL" + " , " +
            COLUMN_ID_SMART + " INTEGER" + " ," +
            COLUMN_SMART_NUMBER + " INTEGER" + " , " +
            COLUMN_NAME_SMART + " TEXT" + " , " +
            COLUMN_DEVICE_PHONE_NUMBER + " TEXT" + " )";

}
