/*
 * Holds one zone row as public fields; the constructor fills every field except the
 * database-assigned id.
 */
package ir.pelrezo.f9.db.table.zone;

public class Zone
{

	public int id;
	public int idDevice;
	public int idZone;
	public int zone_number;
	public String nameZone;
	
	public Zone(int idDevice,int idZone,int zone_number,String nameZone)
	{
		this.idDevice=idDevice;
		this.idZone=idZone;
		this.zone_number=zone_number;
		this.nameZone=nameZone;
	}
}
