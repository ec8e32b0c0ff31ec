/*
 * Contract for storing one Alarm and reporting whether the insert succeeded.
 */
package ir.pelrezo.f9.db.table.alarm;

public interface IAlarmDao {
    Boolean addAlarm(Alarm alarm);
}
