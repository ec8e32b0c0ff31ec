/*
 * Names the remote table and its columns, and gives the statement that creates the table.
 */
package ir.pelrezo.f9.db.table.remote;

public interface IRemoteSchema {

    String REMOTE_TABLE = "remote";
    String COLUMN_ID = "id";
    String COLUMN_ID_DEVICE = "id_device";
    String COLUMN_ID_REMOTE = "id_remote";
    String COLUMN_REMOTE_NUMBER = "remote_number";
    String COLUMN_NAME_REMOTE = "name_remote";
    String COLUMN_DEVICE_PHONE_NUMBER = "device_phone_number";


    /**
     * This column order sets select-star cursor positions: id 0, device 1, remote id 2, remote
     * number 3, name 4, device phone number 5. Only the device column is required, and the device
     * phone number is stored as text.
     */
    String REMOTE_TABLE_CREATE =
            "CREATE TABLE IF NOT EXISTS " + REMOTE_TABLE + " ("
                    + "" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                    + "" + COLUMN_ID_DEVICE + " INTEGER NOT NULL , "
                    + "" + COLUMN_ID_REMOTE + " INTEGER ,"
                    + "" + COLUMN_REMOTE_NUMBER + " INTEGER ,"
                    + "" + COLUMN_NAME_REMOTE + " TEXT ,"
                    + "" + COLUMN_DEVICE_PHONE_NUMBER + " TEXT "
                    + ")";

}
