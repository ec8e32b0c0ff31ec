/*
 * Callback contract for reporting menu item clicks, scrolls and scroll selections by position.
 */
package ir.pelrezo.f9.circlemenu.menu;

public interface MenuListener {
    void click(int item);
    void scroll();
    void ScrollSelect(int item);
}
