/*
 * Holds one zone-wire row as public fields, with a constructor for every field but the
 * database-assigned id, and a readable string form.
 */
package ir.pelrezo.f9.db.table.zoneWire;

public class ZoneWire {

    public int id;
    public int idDevice;
    public int idZoneWire;
    public int zoneWireNumber;
    public String nameZoneWire;
    public String devicePhoneNumber;

    /**
     * Argument order is device id, zone-wire id, number, name, then phone; the id field keeps its
     * default 0.
     */
    public ZoneWire(int idDevice, int idZoneWire, int zoneWireNumber, String nameZoneWire,String devicesPhoneNumber) {
        this.idDevice = idDevice;
        this.idZoneWire = idZoneWire;
        this.zoneWireNumber = zoneWireNumber;
        this.nameZoneWire = nameZoneWire;
        this.devicePhoneNumber=devicesPhoneNumber;
    }

    @Override
    public String toString() {
        return "ZoneWire{" +
                "id=" + id +
                ", idDevice=" + idDevice +
                ", idZoneWire=" + idZoneWire +
                ", zoneWireNumber=" + zoneWireNumber +
                ", nameZoneWire='" + nameZoneWire + '\'' +
                ", devicePhoneNumber='" + devicePhoneNumber + '\'' +
                '}';
    }
}
