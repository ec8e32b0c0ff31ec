/*
 * Holds the table and column names for wireless zone records and the SQL that creates their table
 * when it is missing.
 */
package ir.pelrezo.f9.db.table.zonewireless;

public interface IZoneWireLessSchema {

        String ZONE_WIRE_LESS_TABLE = "zonewireless";
        String COLUMN_ID = "id";
        String COLUMN_ID_DEVICE = "id_device";
        String COLUMN_ID_ZONE_WIRE_LESS = "id_zone_wire_less";
        String COLUMN_ZONE_WIRE_LESS_NUMBER = "zone_wire_less_number";
        String COLUMN_NAME_ZONE_WIRE_LESS = "name_zone_wire_less";
        String COLUMN_DEVICE_PHONE_NUMBER = "device_phone_number";
        /**
         * Column order here fixes the cursor indexes the DAO reads: 0 id, 1 device id, 2 zone id,
         * 3 zone number, 4 name, 5 phone; only the device id column is NOT NULL.
         */
        String ZONE_WIRE_LESS_TABLE_CREATE =
                "CREATE TABLE IF NOT EXISTS " + ZONE_WIRE_LESS_TABLE + " (" +
                        COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
                        COLUMN_ID_DEVICE + " INTEGER NOT NULL , " +
                        COLUMN_ID_ZONE_WIRE_LESS + " INTEGER ," +
                        COLUMN_ZONE_WIRE_LESS_NUMBER + " INTEGER ," +
                        COLUMN_NAME_ZONE_WIRE_LESS + " TEXT ," +
                        COLUMN_DEVICE_PHONE_NUMBER + " TEXT )";


}
