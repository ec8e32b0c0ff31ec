/*
 * Empty class that declares no fields or methods at all.
 */
package ir.pelrezo.f9.db.table.unit;

public class UnitDao {
}
