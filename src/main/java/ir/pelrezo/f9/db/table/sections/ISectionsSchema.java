/*
 * Holds the column names and SQL text for the sections table, which the DAO inherits by
 * implementing this interface.
 */
package ir.pelrezo.f9.db.table.sections;

public interface ISectionsSchema {
    String COLUMN_ID = "id";
    String COLUMN_ID_DEVICE = "id_device";
    String COLUMN_ID_SECTIONS = "id_sections";
    String COLUMN_SECTIONS_NUMBER = "sections_number";
    String COLUMN_NAME_SECTIONS = "name_sections";
    String COLUMN_DEVICE_PHONE_NUMBER = "device_phone_number";
    String SECTIONS_TABLE = "sections";

    /**
     * The column order here sets the cursor positions the DAO reads: 0 is the auto-increment id,
     * then 1 device id, 2 section id, 3 section number, 4 name and 5 phone number.
     */
    String SECTIONS_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + SECTIONS_TABLE + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY" + " AUTOINCREMENT" + " , " +
            COLUMN_ID_DEVICE + " INTEGER NOT NULL" + " , " +
            COLUMN_ID_SECTIONS + " INTEGER" + " ," +
            COLUMN_SECTIONS_NUMBER + " INTEGER" + " ," +
            COLUMN_NAME_SECTIONS + " TEXT" + " ," +
            COLUMN_DEVICE_PHONE_NUMBER + " TEXT" + " )";


    String ADD_AFTER_TABLE_VER3 = "ALTER TABLE "
            + SECTIONS_TABLE + " ADD COLUMN "
            + COLUMN_DEVICE_PHONE_NUMBER + " INTE" + "TEXTGER" + ";";


}
