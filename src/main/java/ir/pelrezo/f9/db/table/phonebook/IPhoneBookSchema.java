/*
 * Names the phone book table and its columns, and gives the statement that creates the table.
 */
package ir.pelrezo.f9.db.table.phonebook;

public interface IPhoneBookSchema {

    String PHONEBOOK_TABLE = "phonebook";
    /**
     * Lists the four data columns without the generated id, in a different order from the create
     * statement.
     */
    String[] PHONEBOOK_COLUMNS = {"id_device", "id_phonebook", "name_phonebook", "phone_number"};
    String COLUMN_ID = "id";
    String COLUMN_ID_DEVICE = "id_device";
    String COLUMN_ID_PHONEBOOK = "id_phonebook";
    String COLUMN_NAME_PHONEBOOK = "name_phonebook";
    String COLUMN_PHONE_NUMBER = "phone_number";


    /**
     * This column order sets the positions a select-star cursor returns: id 0, device 1, phone
     * book id 2, phone number 3, name 4.
     */
    String PHONEBOOK_TABLE_CREATE =
            "CREATE TABLE IF NOT EXISTS "+PHONEBOOK_TABLE+" ("
                    + ""+COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT , "
                    + ""+COLUMN_ID_DEVICE+" INTEGER NOT NULL ,"
                    + ""+COLUMN_ID_PHONEBOOK+" INTEGER,"
                    + ""+COLUMN_PHONE_NUMBER+" INTEGER,"
                    + ""+COLUMN_NAME_PHONEBOOK+" TEXT "
                    + ")";

}
