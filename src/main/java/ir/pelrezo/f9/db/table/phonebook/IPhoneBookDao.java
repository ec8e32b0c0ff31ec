/*
 * Declares the storage operations for phone book rows: add, update, fetch one, and delete all.
 */
package ir.pelrezo.f9.db.table.phonebook;

public interface IPhoneBookDao {

    Boolean addPhoneBook(PhoneBook phoneBook);

    Boolean updatePhoneBook(PhoneBook phoneBook);

    PhoneBook fetchPhoneBook();

    PhoneBook fetchPhoneBook(int phoneNumber);

    boolean deleteAll();

}
