/*
 * Inserts Alarm rows into the alarm table through the inherited insert helper. addAlarm first
 * copies the alarm's fields into a ContentValues kept in a field, then inserts it. The two steps
 * share that field, so they must run in that order on one instance.
 */
package ir.pelrezo.f9.db.table.alarm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ir.pelrezo.f9.db.DbContentProvider;

public class AlarmDao extends DbContentProvider implements IAlarmSchema, IAlarmDao {
    /**
     * Rebuilt on each setContentValue call and read right after by getContentValue.
     */
    private ContentValues initialValues;
    private Cursor cursor;

    public AlarmDao(SQLiteDatabase sqLiteDatabase) {
        super(sqLiteDatabase);
    }

    @Override
    public Boolean addAlarm(Alarm alarm) {
        // The id field is not copied, so the AUTOINCREMENT key assigns it.
        setContentValue(alarm);
        try {
            // A result above zero counts as success.
            return this.insert(ALARM_TABLE, getContentValue()) > 0;
        } catch (SQLiteConstraintException exception) {
            Log.w("Database", exception.getMessage());
            return false;
        }
    }

    private void setContentValue(Alarm alarm) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_ID_DEVICE, alarm.idDevice);
        initialValues.put(COLUMN_ID_ALARM, alarm.idAlarm);
        initialValues.put(COLUMN_NAME_ALARM, alarm.nameAlarm);
        initialValues.put(COLUMN_STATUS_ALARM, alarm.statusAlarm);
    }

    private ContentValues getContentValue() {
        return this.initialValues;
    }
}
