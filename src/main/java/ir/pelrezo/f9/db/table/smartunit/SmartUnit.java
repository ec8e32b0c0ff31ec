/*
 * Mutable row model for the smartUnit table; the status is held as a string.
 */
package ir.pelrezo.f9.db.table.smartunit;

public class SmartUnit {
    public int id;
    public int idDevice;
    public int idSmart;
    public int idSmartUnit;
    public String nameUnitSmart;
    public String statusUnitSmart;
}
