/*
 * Plain record for one wireless zone row; the DAO builds it from cursor columns on reads and
 * copies its fields into content values on writes, and toString prints every field.
 */
package ir.pelrezo.f9.db.table.zonewireless;

public class ZoneWireLess {
    /**
     * The constructor never sets id, so it stays 0, including in every object the DAO reads back,
     * since those reads skip column 0.
     */
    public int id, idDevice, idZoneWireLess, zoneWireLessNumber;
    public String nameZoneWireLess;
    public String devicePhoneNumber;
    public ZoneWireLess(int idDevice, int idZoneWireLess, int zoneWireLessNumber, String nameZoneWireLess, String devicePhoneNumber) {
        this.idDevice = idDevice;
        this.idZoneWireLess = idZoneWireLess;
        this.zoneWireLessNumber = zoneWireLessNumber;
        this.nameZoneWireLess = nameZoneWireLess;
        this.devicePhoneNumber = devicePhoneNumber;
    }

    @Override
    public String toString() {
        return "ZoneWireLess{" +
                "id=" + id +
                ", idDevice=" + idDevice +
                ", idZoneWireLess=" + idZoneWireLess +
                ", zoneWireLessNumber=" + zoneWireLessNumber +
                ", nameZoneWireLess='" + nameZoneWireLess + '\'' +
                ", devicePhoneNumber='" + devicePhoneNumber + '\'' +
                '}';
    }
}
