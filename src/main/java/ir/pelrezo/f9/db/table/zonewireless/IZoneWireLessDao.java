/*
 * Declares the storage contract for wireless zone records: inserts, renames, single-record lookups
 * by zone number with or without a device id, deletes by device or by device plus zone, and list
 * queries over all records, one device or one phone number.
 */
package ir.pelrezo.f9.db.table.zonewireless;

import java.util.List;

public interface IZoneWireLessDao {
    public boolean addZoneWireLess(ZoneWireLess zoneWireLess);

    public boolean updateZoneWireLess(ZoneWireLess zoneWireLess);

    public ZoneWireLess fetchZoneWireLess();

    ZoneWireLess fetchZoneWireLess(int zoneWireLessNumber);

    public ZoneWireLess fetchZoneWireLess(int idDevice, int zoneWireLessNumber, String devicePhoneNumber);

    public ZoneWireLess fetchZoneWireLess(int idDevice, int zoneWireLessNumber);

    public boolean deleteZoneWireLessName(int idDevice, int zoneWireLessNumber);

    public boolean deleteZoneWireLessName(int idDevice);

    public boolean deleteAll();

    public List<ZoneWireLess> fetchZoneWiresLessList();

    public List<ZoneWireLess> fetchZoneWiresLessList(String devicePhoneNumber);

    public List<ZoneWireLess> fetchZoneWiresLessList(int idDevice);
}
