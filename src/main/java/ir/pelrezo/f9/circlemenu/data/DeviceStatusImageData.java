/*
 * Plain holder for three image resource ids plus description, label and value strings, all public
 * and mutable.
 */
package ir.pelrezo.f9.circlemenu.data;

public class DeviceStatusImageData {

    public int mImageRes_one;
    public int mImageRes_two;
    public int mImageRes_three;
    public String mDesc;
    public String lable;
    public String value;

    /**
     * Copies each argument into its same-named field unchanged, with no checks, so null strings
     * are kept as given.
     */
    public DeviceStatusImageData(int mImageRes_one, int mImageRes_two, int mImageRes_three, String mDesc, String lable, String value) {
        this.mImageRes_one = mImageRes_one;
        this.mImageRes_two = mImageRes_two;
        this.mImageRes_three = mImageRes_three;
        this.mDesc = mDesc;
        this.lable = lable;
        this.value = value;
    }
}
