/*
 * Contract for reading and writing the login table, implemented by LoginDao.
 */
package ir.pelrezo.f9.db.table.login;

public interface ILoginDao {

    boolean addLogin(Login record);

    boolean updateLogin(Login record);

    Login fetchLoginObject();

    int fetchLoginRawCount();

    boolean deleteAll();
}
