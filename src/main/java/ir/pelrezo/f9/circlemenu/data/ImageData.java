/*
 * Plain holder for one wheel item: two image resource ids, a description the adapter stores as a
 * tag and reads back as a number, a label and a middle label.
 */
package ir.pelrezo.f9.circlemenu.data;

public class ImageData {

    public int mImageRes_one;
    public int mImageRes_two;


    public String mDesc;


    public String lable;


    public String middle_lable;
    public ImageData(int imageRes_one,int imageRes_two,String desc,String lables,String middle_lable) {
        this.mImageRes_one = imageRes_one;
        this.mImageRes_two = imageRes_two;
        this.mDesc=desc;
        this.lable=lables;
        this.middle_lable = middle_lable;
    }
}
