/*
 * Names the smartUnit table and its columns, and holds the SQL that creates the table.
 */
package ir.pelrezo.f9.db.table.smartunit;

public interface ISmartUnitSchema {
    String SMART_UNIT_TABLE = "smartUnit";

    String COLUMN_ID = "id";
    String COLUMN_ID_DEVICE = "id_device";
    String COLUMN_ID_SMART = "id_smart";
    String COLUMN_ID_SMART_UNIT = "id_smart_unit";
    String COLUMN_NAME_SMART_UNIT = "name_smart_unit";
    String COLUMN_STATUS_SMART_UNIT = "status_smart_unit";

    /**
     * IF NOT EXISTS makes running this again harmless; unlike the alarm table, the status column
     * is TEXT, which matches the String status field in SmartUnit.
     */
    String SMART_UNIT_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " +
            SMART_UNIT_TABLE + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
            COLUMN_ID_DEVICE + " INTEGER NOT NULL , " +
            COLUMN_ID_SMART + " INTEGER ," +
            COLUMN_ID_SMART_UNIT + " INTEGER ," +
            COLUMN_NAME_SMART_UNIT + " TEXT , " +
            COLUMN_STATUS_SMART_UNIT + " TEXT " +
            ")";

    /**
     * Lists every column except the auto-assigned id, in the same order SmartUnitDao puts the
     * values.
     */
    String SMART_UNIT_COLUMNS[] = {
            COLUMN_ID_DEVICE,
            COLUMN_ID_SMART,
            COLUMN_ID_SMART_UNIT,
            COLUMN_NAME_SMART_UNIT,
            COLUMN_STATUS_SMART_UNIT
    };
}
