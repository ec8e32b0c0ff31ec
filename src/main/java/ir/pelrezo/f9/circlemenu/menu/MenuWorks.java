/*
 * Abstract base with a single setView hook that subclasses supply, possibly as an empty body.
 */
package ir.pelrezo.f9.circlemenu.menu;

public abstract class MenuWorks {

    public abstract void setView();

}
