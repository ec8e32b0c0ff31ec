/*
 * Plain holder for one remote row, whose public fields mirror the remote table's columns and whose
 * toString prints every field, id included.
 */
package ir.pelrezo.f9.db.table.remote;

public class Remote {
    /**
     * Generated key; the constructor never sets it, so it stays 0 unless it is assigned.
     */
    public int id;
    public int idDevice;
    public int idRemote;
    public int remoteNumber;
    public String nameRemote;
    public String devicePhoneNumber;

    /**
     * The remoteName argument is stored in nameRemote.
     */
    public Remote(int idDevice, int idRemote, int remoteNumber, String remoteName, String devicePhoneNumber) {
        this.idDevice = idDevice;
        this.idRemote = idRemote;
        this.remoteNumber = remoteNumber;
        this.nameRemote = remoteName;
        this.devicePhoneNumber = devicePhoneNumber;
    }

    @Override
    public String toString() {
        return "Remote{" +
                "id=" + id +
                ", idDevice=" + idDevice +
                ", idRemote=" + idRemote +
                ", remoteNumber=" + remoteNumber +
                ", nameRemote='" + nameRemote + '\'' +
                ", devicePhoneNumber='" + devicePhoneNumber + '\'' +
                '}';
    }
}
