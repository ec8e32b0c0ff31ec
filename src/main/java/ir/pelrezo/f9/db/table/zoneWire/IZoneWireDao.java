/*
 * Declares zone-wire storage operations: insert, name update, single fetches by number or by
 * device and number, deletes by device or by device and number, and list fetches.
 */
package ir.pelrezo.f9.db.table.zoneWire;

import java.util.List;

public interface IZoneWireDao {


    boolean updateZoneWire(ZoneWire item);
    boolean addZoneWire(ZoneWire item);
    ZoneWire fetchZoneWire(int id);
    ZoneWire fetchZoneWire();
    ZoneWire fetchZoneWire(int id,int zoneNumb,String devPhone);
    ZoneWire fetchZoneWire(int id,int zoneNumb);
    boolean deleteZoneWireName(int id,int zoneNumb);
    boolean deleteZoneWireName(int id);
    boolean deleteAll();
    List<ZoneWire> fetchZoneWiresList(String devPhone);
    List<ZoneWire> fetchZoneWiresList();
    List<ZoneWire> fetchZoneWiresList(int idDevice);
}
