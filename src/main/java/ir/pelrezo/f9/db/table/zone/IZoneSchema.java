/*
 * Names the zone table and its columns, and builds the SQLite statement that creates it with an
 * auto-incrementing row id and a required device id.
 */
package ir.pelrezo.f9.db.table.zone;

public interface IZoneSchema {

public static final String COLUMN_ID = "id";
public static final String COLUMN_ID_DEVICE="id_device";
public static final String COLUMN_ID_ZONE="id_zone";
public static final String COLUMN_ZONE_NUMBER="zone_number";
public static final String COLUMN_NAME_ZONE="name_zone";

public static final String ZONE_TABLE="zone";
public static final String ZONE_TABLE_CREATE="CREATE TABLE IF NOT EXISTS "+ZONE_TABLE+
        " ("+COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT , "
        +COLUMN_ID_DEVICE+" INTEGER NOT NULL , "
        +COLUMN_ID_ZONE+" INTEGER ,"
        +COLUMN_ZONE_NUMBER+" INTEGER ,"
        +COLUMN_NAME_ZONE+" TEXT )";

public static final String []ZONE_COLUMNS={COLUMN_ID_DEVICE,COLUMN_ID_ZONE,COLUMN_ZONE_NUMBER,COLUMN_NAME_ZONE};
}
