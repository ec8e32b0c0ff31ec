/*
 * Contract for storing one SmartUnit and reporting whether the insert succeeded.
 */
package ir.pelrezo.f9.db.table.smartunit;

public interface ISmartUnitDao {
    boolean addSmartUnit(SmartUnit smartUnit);
}
