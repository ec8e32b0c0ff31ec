/*
 * Empty interface that declares no table names, columns or SQL.
 */
package ir.pelrezo.f9.db.table.app;

public interface IAppSchema {
}
