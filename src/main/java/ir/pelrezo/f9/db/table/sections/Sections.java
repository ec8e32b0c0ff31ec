/*
 * Plain data holder for one sections row; the DAO reads and writes its public fields directly.
 */
package ir.pelrezo.f9.db.table.sections;

public class Sections {



    public int id;
    public int idDevice;
    public int idSections;
    public String devicePhoneNumber;
    public int sectionsNumber;
    public String nameSections;

    /**
     * Arguments follow the table's column order, so the DAO can pass cursor columns 1 to 5 in
     * sequence; id stays 0 because none of the DAO reads set it.
     */
    public Sections(int idDevice, int idSections, int sectionsNumber, String nameSections, String phone) {
        this.idDevice = idDevice;
        this.idSections = idSections;
        this.sectionsNumber = sectionsNumber;
        this.nameSections = nameSections;
        this.devicePhoneNumber = phone;
    }


    @Override
    public String toString() {
        return "Sections{" +
                "id=" + id +
                ", idDevice=" + idDevice +
                ", idSections=" + idSections +
                ", sectionsNumber=" + sectionsNumber +
                ", devicePhoneNumber='" + devicePhoneNumber + '\'' +
                ", nameSections='" + nameSections + '\'' +
                '}';
    }
}
