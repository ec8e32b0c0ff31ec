/*
 * Declares storage operations for remote rows: add, rename, single and list fetches by several
 * keys, and deletes.
 */
package ir.pelrezo.f9.db.table.remote;

import java.util.List;

public interface IRemoteDao {

    boolean addRemote(Remote remote);

    boolean updateRemote(Remote remote);

    Remote fetchRemote();

    /**
     * The implementation matches this value against remote_number, not id_remote.
     */
    Remote fetchRemote(int idRemote);

    Remote fetchRemote(int idDevice, int remoteNumber, String phoneNumber);

    Remote fetchRemote(int idDevice, int remoteNumber);

    boolean deleteRemoteName(int idDevice, int remoteNumber);

    boolean deleteRemoteName(int idDevice);

    boolean deleteAll();

    List<Remote> fetchRemoteList();

    List<Remote> fetchRemoteList(int idDevice);

    List<Remote> fetchRemoteList(String devicePhoneNumber);
}
