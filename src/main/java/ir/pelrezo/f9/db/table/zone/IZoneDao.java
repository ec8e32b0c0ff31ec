/*
 * Declares add, update, fetch and bulk-delete operations for stored zone records.
 */
package ir.pelrezo.f9.db.table.zone;

public interface IZoneDao {
    boolean updateZone(Zone item);

    boolean addZone(Zone item);

    Zone fetchZone(int id);

    Zone fetchZone();

    boolean deleteAll();
}
