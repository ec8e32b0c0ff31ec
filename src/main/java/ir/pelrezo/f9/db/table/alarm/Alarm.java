/*
 * Mutable row model for the alarm table, with one public field per column.
 */
package ir.pelrezo.f9.db.table.alarm;

public class Alarm {
    public int id;
    public int idDevice;
    public int idAlarm;
    public String nameAlarm;
    public int statusAlarm;
}
