/*
 * Fills a six-slot circular menu with icons and labels through a SimpleImageAdapter, then redraws
 * single slots as the user rotates or selects. It builds a dark and a light ImageData list from
 * parallel arrays of drawables, labels and middle labels, and gives each entry its own index as
 * text in mDesc. The setMenu*Item* methods return the first six entries to show. The rotation
 * methods then overwrite one target slot (and sometimes blank another), using index counters kept
 * in fields between calls. setLabel and setMiddle_label must run before setMenuImageItemDark,
 * which must run before setMenuImageItemLight, and the adapter must be set before any rotation or
 * selection.
 */
package ir.pelrezo.f9.circlemenu;

import android.app.Activity;
import android.util.Log;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.utility.Page;

import java.util.ArrayList;
import java.util.List;

public class ManageMenuRotation {
    private int[] menuImageItemDark;
    private int[] menuImageItemLight;
    private String[] label;
    private String[] middle_label;
    /**
     * Index of the last dark item (length minus one), not the count; the ring counters wrap at
     * this value.
     */
    private int list_size;
    /**
     * Ring indexes into the dark list for the long menu: pointer_up is the last item shown on the
     * upper side and pointer_down the first shown on the lower side.
     */
    private int pointer_up, pointer_down;
    private SimpleImageAdapter simpleImageAdapter;
    /**
     * pos_imge starts at 0 and nothing here changes it, so blanked slots always reuse item 0's
     * background and its mDesc "0". The two device counters start at 3 and 4, and each rotation
     * method tests the other's start value to tell whether that direction has run yet.
     */
    int pos_imge = 0, pos_empty = 0,pos_device_four_item_down=3,pos_device_four_item_up=4;
    int pos_item;
    /**
     * Flags recording which device rotation ran last, so the opposite direction can continue from
     * the index the other one reached.
     */
    boolean up_down=false,down_up=false;
    private List<ImageData> darkItems = new ArrayList<>();
    private List<ImageData> lightItems = new ArrayList<>();
    /**
     * pos is shared by the five-item scroll methods; pos_dwon is shared by the five-item device
     * methods.
     */
    int pos=2,pos_dwon=2;
    /**
     * Slot last passed to changeSelectImageItem; the device rotations place their target and blank
     * slots relative to it.
     */
    private int position = 0;
    private Activity activity;
    /**
     * Slot one step after the incoming item, read to avoid showing the same label twice side by
     * side.
     */
    int next_pos=0;

    public ManageMenuRotation(Activity activity) {
        this.activity = activity;
    }

    public void setSimpleImageAdapter(SimpleImageAdapter simpleImageAdapter) {
        this.simpleImageAdapter = simpleImageAdapter;
    }

    public void setMenuImageItemDark(int[] menuImageItemDark) {
        this.menuImageItemDark = menuImageItemDark;
        list_size = menuImageItemDark.length - 1;
        // Builds darkItems immediately, reading label[i] and middle_label[i], so both arrays must
        // already be set and be at least this long.
        getImageDark();
    }

    public void setMenuImageItemLight(int[] menuImageItemLight) {
        this.menuImageItemLight = menuImageItemLight;
        // getImageLight logs menuImageItemDark.length, so the dark array must be set before this
        // call.
        getImageLight();
    }

    public void setLabel(String[] label) {
        this.label = label;
    }

    public void setMiddle_label(String[] middle_label) {
        this.middle_label = middle_label;
    }

    //change one item when user scroll up in length of 3 item
    public void UpMenuChangeItem(int item) {
        // Advances both window ends by one, wrapping through 0..list_size. With 8 items the window
        // starts with pointer_up 2 and pointer_down 5; one call shows item 3 in the given slot and
        // moves pointer_down to 6.
        if (pointer_up == list_size) {
            pointer_up = 0;
            simpleImageAdapter.setImageBackground(item, getImageDark().get(pointer_up).mImageRes_one, getImageDark().get(pointer_up).mImageRes_two,
                    getImageDark().get(pointer_up).lable, getImageDark().get(pointer_up).middle_lable,
                    getImageDark().get(pointer_up).mDesc);
            pointer_down++;
            // pointer_down only moves to keep the window's far edge in step; it is not drawn here.
            if (pointer_down >= list_size+1) {
                pointer_down = 0;
            }
        } else {
            pointer_up++;
            simpleImageAdapter.setImageBackground(item, getImageDark().get(pointer_up).mImageRes_one, getImageDark().get(pointer_up).mImageRes_two,
                    getImageDark().get(pointer_up).lable, getImageDark().get(pointer_up).middle_lable, getImageDark().get(pointer_up).mDesc);
            pointer_down++;
            if (pointer_down >= list_size+1) {
                pointer_down = 0;
            }
        }
    }
    //rotate the device menu down and blank the item opposite the selected one
    public void DownMenuChangeDevice() {
        up_down=true;
        // Target slot is the one just before the selected slot, going round the six slots:
        // position 0 gives 5, position 3 gives 2.
        if(position==0) pos_item=5;
        else pos_item=position-1;

        // pos_device_four_item_up still holds its start value 4 only until UpMenuChangeDevice
        // first runs. Each decrement wraps below 0 to 5 and turns 4 into 2, so the shown index
        // cycles 2, 1, 0, 5 and never reaches 3 or 4 again.
        if(pos_device_four_item_up==4){
            pos_device_four_item_down--;
            if (pos_device_four_item_down < 0) pos_device_four_item_down = 5;
            else if(pos_device_four_item_down==4) pos_device_four_item_down=2;
        }else{
            // After an up rotation, continue from the index that rotation showed; a copied 4
            // becomes 2, keeping the four-index cycle.
            if(down_up){
                down_up=false;
                pos_device_four_item_down=pos_device_four_item_up;
                if (pos_device_four_item_up < 0) pos_device_four_item_down = 5;
                else if(pos_device_four_item_up==4) pos_device_four_item_down=2;
            }else{
                pos_device_four_item_down--;
                if (pos_device_four_item_down < 0) pos_device_four_item_down = 5;
                else if(pos_device_four_item_down==4) pos_device_four_item_down=2;
            }

        }
        // Blank slot is (position + 4) mod 6, e.g. position 3 gives 1.
        if(position==0) pos_empty=4;
        else if(position==1) pos_empty=5;
        else if(position==2) pos_empty=0;
        else if(position==3) pos_empty=1;
        else if(position==4) pos_empty=2;
        else if(position==5) pos_empty=3;
        simpleImageAdapter.setImageBackground(pos_item, getImageDark().get(pos_device_four_item_down).mImageRes_one, getImageDark().get(pos_device_four_item_down).mImageRes_two,
                getImageDark().get(pos_device_four_item_down).lable, getImageDark().get(pos_device_four_item_down).middle_lable, getImageDark().get(pos_device_four_item_down).mDesc);
        // The blank keeps item 0's background and mDesc but has no icon or labels, so a later
        // changeSelectImageItem on that slot reads index 0.
        simpleImageAdapter.setImageBackground(pos_empty, getImageDark().get(pos_imge).mImageRes_one,0,"","",getImageDark().get(pos_imge).mDesc);
    }
    //rotate the device menu up and blank the item opposite the selected one
    public void UpMenuChangeDevice() {
        down_up=true;
        // Target slot is (position + 2) mod 6, e.g. position 5 gives 1.
        if(position==0) pos_item=2;
        else if(position==1) pos_item=3;
        else if(position==2) pos_item=4;
        else if(position==3) pos_item=5;
        else if(position==4) pos_item=0;
        else if(position==5) pos_item=1;
        // pos_device_four_item_down still holds its start value 3 only until DownMenuChangeDevice
        // first runs. Increments wrap 6 to 0 and turn 3 into 5, so from 4 the shown index goes 5,
        // 0, 1, 2, 5, … over the same four indexes as the down rotation.
        if(pos_device_four_item_down==3){//target item
            pos_device_four_item_up++;
        if(pos_device_four_item_up==6) pos_device_four_item_up=0;
        else if(pos_device_four_item_up==3) pos_device_four_item_up=5;

        }else{
            // After a down rotation, continue from the index that rotation showed; a copied 3
            // becomes 5.
            if(up_down){
                up_down=false;
                pos_device_four_item_up=pos_device_four_item_down;
                if(pos_device_four_item_down==6) pos_device_four_item_up=0;
                else if(pos_device_four_item_down==3) pos_device_four_item_up=5;
            }else{
                pos_device_four_item_up++;
                if(pos_device_four_item_up==6) pos_device_four_item_up=0;
                else if(pos_device_four_item_up==3) pos_device_four_item_up=5;
            }
        }
        if(position==0) pos_empty=4;
        else if(position==1) pos_empty=5;
        else if(position==2) pos_empty=0;
        else if(position==3) pos_empty=1;
        else if(position==4) pos_empty=2;
        else if(position==5) pos_empty=3;
        simpleImageAdapter.setImageBackground(pos_item, getImageDark().get(pos_device_four_item_up).mImageRes_one, getImageDark().get(pos_device_four_item_up).mImageRes_two,
                getImageDark().get(pos_device_four_item_up).lable, getImageDark().get(pos_device_four_item_up).middle_lable, getImageDark().get(pos_device_four_item_up).mDesc);
        simpleImageAdapter.setImageBackground(pos_empty, getImageDark().get(pos_imge).mImageRes_one,0,"","",getImageDark().get(pos_imge).mDesc);

    }
    //change one item when user scroll up in length of 5 item
    public void UpMenuChangeFiveItem(int item) {

            // Cycles pos over 0, 1, 2, 4, 5, skipping 3; from the start value 2 the sequence is 4,
            // 5, 0, 1, 2, 4.
            pos++;
            if(pos==3) pos=pos+1;
            else if(pos>5) pos=0;
            simpleImageAdapter.setImageBackground(item, getImageDark().get(pos).mImageRes_one, getImageDark().get(pos).mImageRes_two,
                    getImageDark().get(pos).lable, getImageDark().get(pos).middle_lable, getImageDark().get(pos).mDesc);

    }
    //change one item when user scroll down in length of 5 item
    public void DownMenuChangeFiveItem(int item) {

        // Reverse of the up cycle over the same shared pos: from 2 it gives 1, 0, 5, 4, 2, again
        // skipping 3.
        pos--;
        if(pos==3) pos=pos-1;
        else if(pos<0) pos=5;
        simpleImageAdapter.setImageBackground(item, getImageDark().get(pos).mImageRes_one, getImageDark().get(pos).mImageRes_two,
                getImageDark().get(pos).lable, getImageDark().get(pos).middle_lable, getImageDark().get(pos).mDesc);

    }
    public void UpMenuChangeFiveItemDevice(int item) {

        // next_pos is (item + 1) mod 6 and the target below is (item + 2) mod 6; any value outside
        // 0..5 leaves next_pos unchanged and item as passed.
        if(item==0) next_pos=1;
        else if(item==1) next_pos=2;
        else if(item==2) next_pos=3;
        else if(item==3) next_pos=4;
        else if(item==4) next_pos=5;
        else if(item==5) next_pos=0;
        if(item == 0) item = 2;
        else  if(item == 1) item = 3;
        else  if(item == 2) item = 4;
        else  if(item == 3) item = 5;
        else  if(item == 4) item = 0;
        else  if(item == 5) item = 1;

        // Advancing from 2 gives 3, which is turned back into 2. The line after drawing then moves
        // 2 to 3, so the next call advances straight to 4; the shown order is 2, 4, 5, 0, 1, 2.
        pos_dwon++;
        if(pos_dwon==3) pos_dwon=2;
        else if(pos_dwon>5) pos_dwon=0;
        // If the chosen item's label already shows in the next slot, item 4 is drawn instead, so
        // neighbouring slots do not repeat a label. compareTo needs a non-null label on the chosen
        // item.
        String p=simpleImageAdapter.getLabelBackground(next_pos);
        if(getImageDark().get(pos_dwon).lable.compareTo(p)==0)
            pos_dwon=4;
        simpleImageAdapter.setImageBackground(item, getImageDark().get(pos_dwon).mImageRes_one, getImageDark().get(pos_dwon).mImageRes_two,
                getImageDark().get(pos_dwon).lable, getImageDark().get(pos_dwon).middle_lable, getImageDark().get(pos_dwon).mDesc);
        if(pos_dwon==2) pos_dwon=pos_dwon+1;

    }
    //change one item when user scroll down in length of 5 item
    public void DownMenuChangeFiveItemDevice(int item) {

        // Normalises before drawing, unlike the up variant: 3 left behind by the up method becomes
        // 2, and a value pushed below 0 by the last call wraps to 5.
        if(pos_dwon==3) pos_dwon=pos_dwon-1;
        else if(pos_dwon<0) pos_dwon=5;
        // Target slot is (item + 4) mod 6, e.g. item 1 gives 5.
        if(item==0) item=4;
        else if(item==1) item=5;
        else if(item==2) item=0;
        else if(item==3) item=1;
        else if(item==4) item=2;
        else if(item==5) item=3;
        simpleImageAdapter.setImageBackground(item, getImageDark().get(pos_dwon).mImageRes_one, getImageDark().get(pos_dwon).mImageRes_two,
                getImageDark().get(pos_dwon).lable, getImageDark().get(pos_dwon).middle_lable, getImageDark().get(pos_dwon).mDesc);
        // Decremented after drawing, so the next down call shows the index one lower.
        pos_dwon--;

    }
    //change one item when user scroll down in length of 3 item
    public void DownMenuChangeItem(int item) {
        // Mirror of UpMenuChangeItem: pointer_down moves back one, wrapping 0 to list_size, and is
        // drawn; pointer_up follows it back so the window keeps its width.
        if (pointer_down == 0) {
            pointer_down = list_size;
            simpleImageAdapter.setImageBackground(item, getImageDark().get(pointer_down).mImageRes_one, getImageDark().get(pointer_down).mImageRes_two,
                    getImageDark().get(pointer_down).lable, getImageDark().get(pointer_down).middle_lable, getImageDark().get(pointer_down).mDesc);
            pointer_up--;
            if (pointer_up < 0) {
                pointer_up = list_size;
            }
        } else {
            pointer_down--;
            simpleImageAdapter.setImageBackground(item, getImageDark().get(pointer_down).mImageRes_one, getImageDark().get(pointer_down).mImageRes_two,
                    getImageDark().get(pointer_down).lable, getImageDark().get(pointer_down).middle_lable, getImageDark().get(pointer_down).mDesc);
            pointer_up--;
            if (pointer_up < 0) {
                pointer_up = list_size;
            }
        }
    }

    public List<ImageData> setMenuItemLong() {
        List<ImageData> items = new ArrayList<>();
        // Returns items 0, 1, 2 followed by the last three, e.g. 0, 1, 2, 5, 6, 7 for 8 items.
        // Needs at least 3 dark items, and pointer_up must still be 0, as it is before any scroll.
        pointer_down=list_size;
        int down_cou=list_size-2;
        for (int i = 0; i <= 2; i++) {
            items.add(new ImageData(getImageDark().get(i).mImageRes_one, getImageDark().get(i).mImageRes_two,
                    getImageDark().get(i).mDesc, getImageDark().get(i).lable, getImageDark().get(i).middle_lable));
           pointer_up++;
        }
        // Three increments from 0 left pointer_up at 3; stepping back makes it 2, the last item
        // actually shown.
        pointer_up--;
        for (int i = down_cou; i <= list_size; i++) {
            items.add(new ImageData(getImageDark().get(i).mImageRes_one, getImageDark().get(i).mImageRes_two,
                    getImageDark().get(i).mDesc, getImageDark().get(i).lable, getImageDark().get(i).middle_lable));
            pointer_down--;
        }
        // Three decrements left pointer_down at list_size - 3; stepping forward points it at the
        // first tail item shown, list_size - 2.
        pointer_down++;
        return items;
    }
    public List<ImageData> setMenuThreeItem() {
        List<ImageData> items = new ArrayList<>();
        // Slots 0 and 1 get items 0 and 1, slot 5 gets item 2, and slots 2–4 become blanks with
        // item 0's background, no icon and empty text.
        for (int i = 0; i <= 5; i++) {
            if (i < 2) {

                items.add(new ImageData(getImageDark().get(i).mImageRes_one, getImageDark().get(i).mImageRes_two,
                        getImageDark().get(i).mDesc, getImageDark().get(i).lable, getImageDark().get(i).middle_lable));
            } else if (i == 5) {
                items.add(new ImageData(getImageDark().get(2).mImageRes_one, getImageDark().get(2).mImageRes_two,
                        getImageDark().get(2).mDesc, getImageDark().get(2).lable, getImageDark().get(2).middle_lable));
            } else {
                items.add(new ImageData(getImageDark().get(0).mImageRes_one, 0,
                        "", "", ""));

            }
        }
        return items;
    }
    public List<ImageData> setMenuTwoItem() {
        List<ImageData> items = new ArrayList<>();
        // Slot 0 gets item 0, slot 5 gets item 1, and the four slots between are blanks like those
        // in setMenuThreeItem.
        for (int i = 0; i <= 5; i++) {
            if (i == 0) {
                items.add(new ImageData(getImageDark().get(0).mImageRes_one, getImageDark().get(0).mImageRes_two,
                        getImageDark().get(0).mDesc, getImageDark().get(0).lable, getImageDark().get(0).middle_lable));
            } else if (i == 5) {
                items.add(new ImageData(getImageDark().get(1).mImageRes_one, getImageDark().get(1).mImageRes_two,
                        getImageDark().get(1).mDesc, getImageDark().get(1).lable, getImageDark().get(1).middle_lable));
            } else {
                items.add(new ImageData(getImageDark().get(0).mImageRes_one, 0,
                        "", "", ""));

            }
        }
        return items;
    }

    /**
     * Stores position for the device rotations. It draws the selected slot from lightItems in white
     * and, except in the two-item DeviceChargeListener case, the other slots from darkItems in grey.
     */
    public void changeSelectImageItem(int item) {
        this.position = item;
        if (Page.getPageNameClass().toString() == Page.PageNameClass.DeviceChargeListener.toString() &&
                menuImageItemLight.length==2) {
            // The value read back for a slot indexes lightItems and darkItems, matching the mDesc of
            // String.valueOf(i) set when the lists are built.
            int i = simpleImageAdapter.getDesBackground(item);
            // Only the selected slot is redrawn here, in white, from lightItems.
            simpleImageAdapter.setImageBackground(item, lightItems.get(i).mImageRes_one, lightItems.get(i).mImageRes_two,
                    lightItems.get(i).lable, lightItems.get(i).middle_lable, lightItems.get(i).mDesc,activity.getResources().getColor(R.color.white));
            for (int ii = 0; ii < darkItems.size(); ii++) {
            }
        } else if (menuImageItemLight.length < 5) {
            int i = simpleImageAdapter.getDesBackground(item);
            simpleImageAdapter.setImageBackground(item, lightItems.get(i).mImageRes_one, lightItems.get(i).mImageRes_two,
                    lightItems.get(i).lable, lightItems.get(i).middle_lable, lightItems.get(i).mDesc,activity.getResources().getColor(R.color.white));
            // Only the first darkItems.size() slots are redrawn here; the next branches cover 5 and 6
            // slots.
            for (int ii = 0; ii < darkItems.size(); ii++) {
                if (ii != item) {
                    int d = simpleImageAdapter.getDesBackground(ii);
                    simpleImageAdapter.setImageBackground(ii, darkItems.get(d).mImageRes_one, darkItems.get(d).mImageRes_two,
                            darkItems.get(d).lable, darkItems.get(d).middle_lable, darkItems.get(d).mDesc,activity.getResources().getColor(R.color.md_grey_700));
                }
            }
        } else if (menuImageItemLight.length == 5) {
                int i = simpleImageAdapter.getDesBackground(item);
                simpleImageAdapter.setImageBackground(item, lightItems.get(i).mImageRes_one, lightItems.get(i).mImageRes_two,
                        lightItems.get(i).lable, lightItems.get(i).middle_lable, lightItems.get(i).mDesc,activity.getResources().getColor(R.color.white));
                // For five items only slots 0–4 are repainted grey, matching the five-slot layout.
                for (int ii = 0; ii < 5; ii++) {
                    if (ii != item) {
                        int d = simpleImageAdapter.getDesBackground(ii);
                        simpleImageAdapter.setImageBackground(ii, darkItems.get(d).mImageRes_one, darkItems.get(d).mImageRes_two,
                                darkItems.get(d).lable, darkItems.get(d).middle_lable, darkItems.get(d).mDesc,activity.getResources().getColor(R.color.md_grey_700));
                    }
                }
        } else {
            int i = simpleImageAdapter.getDesBackground(item);
            simpleImageAdapter.setImageBackground(item, lightItems.get(i).mImageRes_one, lightItems.get(i).mImageRes_two,
                    lightItems.get(i).lable, lightItems.get(i).middle_lable, lightItems.get(i).mDesc,activity.getResources().getColor(R.color.white));
            // Six or more items fill all six slots, so slots 0–5 are repainted; a slot's mDesc may
            // point past index 5 because the long menu shows tail items.
            for (int ii = 0; ii <= 5; ii++) {
                if (ii != item) {
                    int d = simpleImageAdapter.getDesBackground(ii);
                    simpleImageAdapter.setImageBackground(ii, darkItems.get(d).mImageRes_one, darkItems.get(d).mImageRes_two,
                            darkItems.get(d).lable, darkItems.get(d).middle_lable, darkItems.get(d).mDesc,activity.getResources().getColor(R.color.md_grey_700));
                }
            }
        }
    }
    private List<ImageData> getImageLight() {
        Log.i("getImageLight", "menuImageItemDark.length " + menuImageItemDark.length + " lightItems " + lightItems.size());
        // Builds the list only when its size differs from the array length, so repeat calls return
        // the same list. Each entry's mDesc is its index as text, which changeSelectImageItem
        // reads back through the adapter.
        if (lightItems.size() != menuImageItemLight.length) {
            for (int i = 0; i < menuImageItemLight.length; i++) {
                Log.e("getImageLight","label[i]: "+label[i]);
                lightItems.add(new ImageData(R.drawable.background_item_menu_dark,
                        menuImageItemLight[i], String.valueOf(i), label[i], middle_label[i]));
            }
            return lightItems;
        }
        return lightItems;
    }

    public List<ImageData> getImageDark() {
        // Filled lazily here instead of in a constructor, so every caller of getImageDark gets the
        // list even before setMenuImageItemDark has been called again.
        if (darkItems.size() != menuImageItemDark.length) {
            for (int i = 0; i < menuImageItemDark.length; i++) {
                    darkItems.add(new ImageData(R.drawable.background_item_menu_light,
                            menuImageItemDark[i], String.valueOf(i), label[i], middle_label[i]));

            }
            return darkItems;
        }
        return darkItems;
    }
    public int setDownPosition(int pos){
        // Returns the slot three steps ahead, (pos + 3) mod 6; any value outside 0..5 gives 0.
        if (pos == 0) pos = 3;
        else if (pos == 1) pos = 4;
        else if (pos == 2) pos = 5;
        else if (pos == 3) pos = 0;
        else if (pos == 4) pos = 1;
        else if (pos == 5) pos = 2;
        else pos=0;
        return pos;
    }
    public int setUpPosition(int pos){
        // Returns the slot two steps ahead, (pos + 2) mod 6; any value outside 0..5 gives 0.
        if (pos == 0) pos = 2;
        else if (pos == 1) pos = 3;
        else if (pos == 2) pos = 4;
        else if (pos == 3) pos = 5;
        else if (pos == 4) pos = 0;
        else if (pos == 5) pos = 1;
        else pos=0;
        return pos;
    }
}
