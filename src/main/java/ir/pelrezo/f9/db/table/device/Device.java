/*
 * Plain mutable record for one row of the device table. Its public fields are filled from a cursor
 * by DeviceDao, and DeviceDao also copies them into ContentValues.
 */
package ir.pelrezo.f9.db.table.device;

public class Device {

    /**
     * The constructor never sets id, so it stays 0 unless a caller assigns it; DeviceDao's fetch
     * methods skip column 0 and leave it unfilled.
     */
    public int id, idDevice, userType, simType, operator, versionCode;
    public String nameDevice, numberSim, passwordDevice, templateCharge,version;

    /**
     * Parameter order follows the table's column order after id, which DeviceDao relies on when it
     * passes cursor columns 1 to 10 in sequence.
     */
    public Device(int idDevice, String nameDevice, int userType, String numberSim, String passwordDevice,
                  int simType, int operator, String templateCharge,int versionCode,String version) {
        this.idDevice = idDevice;
        this.nameDevice = nameDevice;
        this.userType = userType;
        this.numberSim = numberSim;
        this.passwordDevice = passwordDevice;
        this.simType = simType;
        this.operator = operator;
        this.templateCharge = templateCharge;
        this.versionCode = versionCode;
        this.version = version;
    }

    @Override
    public String toString() {
        return "Device{" +
                "id=" + id +
                ", idDevice=" + idDevice +
                ", nameDevice='" + nameDevice + '\'' +
                ", userType=" + userType +
                ", numberSim='" + numberSim + '\'' +
                ", passwordDevice='" + passwordDevice + '\'' +
                ", simType=" + simType +
                ", operator=" + operator +
                ", templateCharge='" + templateCharge + '\'' +
                ", versionCode=" + versionCode +
                ", version='" + version + '\'' +
                '}';
    }
}
