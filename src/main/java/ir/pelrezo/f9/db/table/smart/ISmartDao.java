/*
 * Declares storage operations for smart records: insert, rename, single or list lookups by smart
 * number, device id or phone number, and deletes by device, by device and number, or of all rows.
 */
package ir.pelrezo.f9.db.table.smart;

import java.util.List;

public interface ISmartDao {
     Boolean updateSmart(Smart smart);

    boolean addSmart(Smart smart);

    Smart fetchSmart(int smartNumber);

    Smart fetchSmart(int idDevice, int smartNumber, String devicePhoneNumber);

    boolean deleteSmartName(int idDevice);

    boolean deleteAll();

    boolean deleteSmartName(int idDevice, int smartNumber);

    List<Smart> fetchSmartList();

    List<Smart> fetchSmartList(String devicePhoneNumber);

    List<Smart> fetchSmartList(int idDevice);

    Smart fetchSmart(int idDevice, int smartNumber);

    Smart fetchSmart();
}
