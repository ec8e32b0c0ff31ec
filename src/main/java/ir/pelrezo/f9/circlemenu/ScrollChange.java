/*
 * Turns a move of the selected index from oldVal to newVal into a scroll direction and a menu
 * rotation. Each branch first sets the status on the CursorMenuLayout, 1 for a downward move and 2
 * for an upward one, then hands menuRotation the position it derives from oldVal. The two public
 * methods choose the branch the same way and differ only in which pair of rotation methods they
 * call.
 */
package ir.pelrezo.f9.circlemenu;

public class ScrollChange {
      ManageMenuRotation menuRotation;
      CursorMenuLayout cursorMenuLayout;
    public ScrollChange(ManageMenuRotation menuRotations,CursorMenuLayout cursorMenuLayouts)
    {
        menuRotation=menuRotations;
        cursorMenuLayout=cursorMenuLayouts;
    }

    public void setMenuRotationFiveItem(int oldVal,int newVal){
        if((oldVal==1) && (newVal==0))
        {
            cursorMenuLayout.setStatusScroll((byte) 2);
            menuRotation.UpMenuChangeFiveItem(menuRotation.setUpPosition(oldVal));
        }
        else if((oldVal==5) && (newVal==0))
        { cursorMenuLayout.setStatusScroll((byte) 1);
            // Going from 5 to 0 counts as a wrap forward, so it scrolls down even though newVal is
            // smaller.
            menuRotation.DownMenuChangeFiveItem(menuRotation.setDownPosition(oldVal));}
        else if((oldVal==4) && (newVal==5))
        { cursorMenuLayout.setStatusScroll((byte) 1);
            menuRotation.DownMenuChangeFiveItem(menuRotation.setDownPosition(oldVal));}
        else if((oldVal==0) && (newVal==5))
        {cursorMenuLayout.setStatusScroll((byte) 2);
            // From 0 to 5 is the reverse wrap: newVal is larger, yet it scrolls up.
            menuRotation.UpMenuChangeFiveItem(menuRotation.setUpPosition(oldVal));}
        else if(oldVal<newVal) {
            cursorMenuLayout.setStatusScroll((byte) 1);
            menuRotation.DownMenuChangeFiveItem(menuRotation.setDownPosition(oldVal)); }
        else {
            cursorMenuLayout.setStatusScroll((byte)2);
            menuRotation.UpMenuChangeFiveItem(menuRotation.setUpPosition(oldVal));
        }

    }

    public void setMenuRotation(int oldVal,int newVal){
        if((oldVal==1) && (newVal==0))
        {
            cursorMenuLayout.setStatusScroll((byte) 2);
            menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(oldVal));
        }
        else if((oldVal==5) && (newVal==0))
        { cursorMenuLayout.setStatusScroll((byte) 1);
            menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(oldVal));}
        else if((oldVal==4) && (newVal==5))
        { cursorMenuLayout.setStatusScroll((byte) 1);
            menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(oldVal));}
        else if((oldVal==0) && (newVal==5))
        {cursorMenuLayout.setStatusScroll((byte) 2);
            menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(oldVal));}
        else if(oldVal<newVal) {
            cursorMenuLayout.setStatusScroll((byte) 1);
            menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(oldVal)); }
        else {
            cursorMenuLayout.setStatusScroll((byte)2);
            menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(oldVal));
        }
    }
}
