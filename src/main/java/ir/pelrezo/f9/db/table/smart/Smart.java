/*
 * Plain data holder for one smartkey row, with public fields the DAO reads and writes directly.
 */
package ir.pelrezo.f9.db.table.smart;

public class Smart {



    public int id;
    public int idDevice;
    public int idSmart;
    public String devicePhoneNumber;
    public int smartNumber;
    public String nameSmart;

    /**
     * Arguments follow the table's column order, so the DAO passes cursor columns 1 to 5 in
     * sequence; id stays 0 because no DAO read sets it.
     */
    public Smart(int idDevice, int idSmart, int smartNumber, String nameSmart, String phone) {
        this.idDevice = idDevice;
        this.idSmart = idSmart;
        this.smartNumber = smartNumber;
        this.nameSmart = nameSmart;
        this.devicePhoneNumber = phone;
    }

    @Override
    public String toString() {
        return "Smart{" +
                "id=" + id +
                ", idDevice=" + idDevice +
                ", idSmart=" + idSmart +
                ", smartNumber=" + smartNumber +
                ", nameSmart='" + nameSmart + '\'' +
                ", devicePhoneNumber='" + devicePhoneNumber + '\'' +
                '}';
    }
}
