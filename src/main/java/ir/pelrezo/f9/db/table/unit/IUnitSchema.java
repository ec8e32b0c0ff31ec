/*
 * Empty class that declares no fields, constants or methods.
 */
package ir.pelrezo.f9.db.table.unit;

public class IUnitSchema {
}
