/*
 * Plain holder for one phone book row, with public fields that mirror the table's columns.
 */
package ir.pelrezo.f9.db.table.phonebook;

public class PhoneBook {
    /**
     * Generated row key; the constructor leaves it at 0.
     */
    public int id;
    public int idDevice;
    public int idPhoneBook;
    public String namePhoneBook;
    public int phoneNumber;

    public PhoneBook(int idDevice, int idPhoneBook, int phoneNumber, String namePhoneBook) {
        this.idDevice = idDevice;
        this.idPhoneBook = idPhoneBook;
        this.namePhoneBook = namePhoneBook;
        this.phoneNumber = phoneNumber;
    }
}
