/*
 * Holds one row of the output table as public fields, with a constructor for every column except
 * id and a toString that prints them all.
 */
package ir.pelrezo.f9.db.table.output;

public class Output {

    /**
     * The constructor leaves id at 0, and OutputDao never assigns it, so objects built from query
     * results keep id 0.
     */
    public int id, idDevice, idOutput, output_number;
    public String nameOutput, devicePhoneNumber;

    public Output(int idDevice, int idOutput, int output_number, String nameOutput, String devicePhoneNumber) {
        this.idDevice = idDevice;
        this.idOutput = idOutput;
        this.output_number = output_number;
        this.nameOutput = nameOutput;
        this.devicePhoneNumber = devicePhoneNumber;
    }

    @Override
    public String toString() {
        return "Output{" +
                "id=" + id +
                ", idDevice=" + idDevice +
                ", idOutput=" + idOutput +
                ", output_number=" + output_number +
                ", nameOutput='" + nameOutput + '\'' +
                ", devicePhoneNumber='" + devicePhoneNumber + '\'' +
                '}';
    }
}
