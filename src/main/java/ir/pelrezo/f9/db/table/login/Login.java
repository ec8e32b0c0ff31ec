/*
 * Mutable record for one login row; the constructor leaves id at 0, and fetchLoginObject does not
 * read it either.
 */
package ir.pelrezo.f9.db.table.login;

public class Login {

	public int id,idLogin,autoLogin;
	public String password,autoPassword,fingerPrint;

	public Login(int idLogin, String password, String autoPassword, int autoLogin, String fingerPrint) {
		this.idLogin = idLogin;
		this.password = password;
		this.autoPassword = autoPassword;
		this.autoLogin = autoLogin;
		this.fingerPrint = fingerPrint;
	}
}
