/*
 * Declares the storage operations for section records: insert, rename, lookups of one record or a
 * list by section number, device id or phone number, and deletes by device, by device and number,
 * or of everything.
 */
package ir.pelrezo.f9.db.table.sections;

import java.util.List;

public interface ISectionsDao {
     boolean addSections(Sections sections);

    boolean updateSections(Sections sections);

    Sections fetchSections(int sectionsNumber);

    Sections fetchSections(int idDevice, int i_id, String devicePhoneNumber);

    boolean deleteSectionsName(int idDevice, int sectionsNumber);

    boolean deleteSectionsName(int idDevice);

    boolean deleteAll();

    List<Sections> fetchSectionsList();

    List<Sections> fetchSectionsList(String devicePhoneNumber);

    List<Sections> fetchSectionsList(int idDevice);

    Sections fetchSections(int idDevice, int sectionsNumber);

    Sections fetchSections();
}
