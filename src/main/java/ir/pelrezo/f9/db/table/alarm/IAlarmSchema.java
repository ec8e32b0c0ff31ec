/*
 * Names the alarm table and its columns, and holds the SQL that creates the table.
 */
package ir.pelrezo.f9.db.table.alarm;

public interface IAlarmSchema {
    String ALARM_TABLE = "alarm";

    String COLUMN_ID = "id";
    String COLUMN_ID_DEVICE = "id_device";
    String COLUMN_ID_ALARM = "id_alarm";
    String COLUMN_NAME_ALARM = "name_alarm";
    String COLUMN_STATUS_ALARM = "status_alarm";

    /**
     * IF NOT EXISTS makes running this again harmless; id_device is the only NOT NULL column
     * besides the auto-assigned id.
     */
    String ALARM_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " +
            ALARM_TABLE + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
            COLUMN_ID_DEVICE + " INTEGER NOT NULL , " +
            COLUMN_ID_ALARM + " INTEGER ," +
            COLUMN_NAME_ALARM + " TEXT , " +
            COLUMN_STATUS_ALARM + " INTEGER " +
            ")";

    /**
     * Lists every column except id, matching the four values AlarmDao puts on insert.
     */
    String ALARM_COLUMNS[] = {
            COLUMN_ID_DEVICE,
            COLUMN_ID_ALARM,
            COLUMN_NAME_ALARM,
            COLUMN_STATUS_ALARM
    };
}
