/*
 * Names the zone-wire table and its columns, and builds its SQLite creation statement.
 */
package ir.pelrezo.f9.db.table.zoneWire;

public interface IZoneWireSchema {

    String COLUMN_ID = "id";
    String COLUMN_ID_DEVICE = "id_device";
    String COLUMN_ID_ZONE_WIRE = "id_zone_wire";
    String COLUMN_NAME_ZONE_WIRE = "name_zone_wire";
    String COLUMN_DEVICE_PHONE_NUMBER = "device_phone_number";
    String COLUMN_ZONE_WIRE_NUMBER = "zone_wire_number";

    String ZONE_WIRE_TABLE = "zonewire";
    /**
     * This column order fixes the cursor indexes the DAO reads: id at 0, then device id, zone-wire
     * id, zone-wire number, name and phone number.
     */
    String ZONE_WIRE_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + ZONE_WIRE_TABLE +
            " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + COLUMN_ID_DEVICE + " INTEGER NOT NULL , "
            + COLUMN_ID_ZONE_WIRE + " INTEGER ,"
            + COLUMN_ZONE_WIRE_NUMBER + " INTEGER ,"
            + COLUMN_NAME_ZONE_WIRE + " TEXT ,"
            + COLUMN_DEVICE_PHONE_NUMBER + " TEXT )";
}
