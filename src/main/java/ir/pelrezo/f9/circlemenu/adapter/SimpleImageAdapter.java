/*
 * Builds one wheel menu item view per position from a list of ImageData and keeps handles to its
 * two images and two labels so they can be changed later by position. getView inflates
 * wheel_image_item, fills it from the item, and appends its views to four parallel lists.
 * setImageBackground and the getters then address those views by the order in which getView was
 * called. The middle label is shown and filled only when visibleLabel is true at inflation time.
 */
package ir.pelrezo.f9.circlemenu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.data.ImageData;

import java.util.ArrayList;
import java.util.List;

public class SimpleImageAdapter extends CursorMenuLayout.CycleWheelAdapter {

    private LayoutInflater mLayoutInflater;
    private List<ImageData> mMenuItemDatas;
    private Context mContext;

    private ImageView imgView1;
    private ImageView imgView2;

    View root;

    private TextView lable;

    private TextView middle;
    /**
     * Index i of each of these four lists refers to the views from the i-th getView call, and a
     * position beyond the number of calls throws IndexOutOfBoundsException.
     */
    private List<ImageView> imageViewList1 = new ArrayList<ImageView>();
    private List<ImageView> imageViewList2 = new ArrayList<ImageView>();
    private List<TextView> textViewArrayList = new ArrayList<TextView>();
    private List<TextView> textViewMiddleArrayList = new ArrayList<TextView>();
    private boolean visibleLabel = false;



    public SimpleImageAdapter(Context context, List<ImageData> data) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mMenuItemDatas = data;
    }

    public boolean getVisibleLabel() {
        return visibleLabel;
    }

    public void setVisibleLabel(Boolean isShow) {
        this.visibleLabel = isShow;
    }


    /**
     * Replaces the images, labels, tags and text colour of the views stored at position. Resource
     * one lands on the iv_one view and resource two on iv_two, matching getView, because
     * imageViewList1 holds iv_two.
     */
    public void setImageBackground(int position,int ImageResource_One, int ImageResource_two, String label,String md,String id,int color) {
        imageViewList1.get(position).setImageResource(ImageResource_two);
        imageViewList2.get(position).setImageResource(ImageResource_One);
        textViewArrayList.get(position).setText(label);
        textViewArrayList.get(position).setTag(id);
        textViewArrayList.get(position).setTextColor(color);
        textViewMiddleArrayList.get(position).setText(md);
        textViewMiddleArrayList.get(position).setTag(id);
        textViewMiddleArrayList.get(position).setTextColor(color);
    }



    public void setImageBackground(int position,int ImageResource_One, int ImageResource_two, String label,String md,String id) {
        imageViewList1.get(position).setImageResource(ImageResource_two);
        imageViewList2.get(position).setImageResource(ImageResource_One);
        textViewArrayList.get(position).setText(label);
        textViewArrayList.get(position).setTag(id);
        textViewMiddleArrayList.get(position).setText(md);
        textViewMiddleArrayList.get(position).setTag(id);
    }


    public String getLabelBackground(int position) {
        return textViewArrayList.get(position).getText().toString();
    }

    /**
     * Parses the label's tag as a number; getView sets that tag from mDesc and setImageBackground
     * sets it from id, so a non-numeric tag throws NumberFormatException.
     */
    public int getDesBackground(int position) {
        return  Integer.valueOf(textViewArrayList.get(position).getTag().toString());
    }


    public String getMiddleLabelBackground(int position) {
        return textViewMiddleArrayList.get(position).getText().toString();
    }

    /**
     * The middle label gets a tag only from setImageBackground; before that, getTag returns null
     * and toString throws.
     */
    public int getMiddleLableDesBackground(int position) {
        return  Integer.valueOf(textViewMiddleArrayList.get(position).getTag().toString());
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return mMenuItemDatas == null ? 0 : mMenuItemDatas.size();
    }
    ImageData item;
    @Override
    public View getView(View contentView, int position) {
        item = getItem(position);
        // A new view is inflated on every call and contentView is not reused. The new views also
        // overwrite the lable and middle fields, which end up holding the most recently built
        // item.
        root = mLayoutInflater.inflate(R.layout.wheel_image_item,null,false);
        imgView1 = (ImageView) root.findViewById(R.id.wheel_menu_item_iv_one);
        imgView2 = (ImageView) root.findViewById(R.id.wheel_menu_item_iv_two);

        final TextView tv_lable = (TextView) root.findViewById(R.id.tv_label);

        final TextView tv_lable_middle = (TextView) root.findViewById(R.id.tv_label_middle);


        this.lable = tv_lable;
        this.middle = tv_lable_middle;

        imgView1.setImageResource(item.mImageRes_one);
        imgView2.setImageResource(item.mImageRes_two);
        tv_lable.setText(item.lable);
        tv_lable.setTag(item.mDesc);

        // The marquee setup runs later from the view's message queue, and setSelected(true) is
        // what lets a single-line marquee scroll.
        tv_lable.post(new Runnable() {
            @Override
            public void run() {
                tv_lable.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_lable.setSelected(true);
                tv_lable.setSingleLine(true);
            }
        });
        tv_lable_middle.post(new Runnable() {
            @Override
            public void run() {
                tv_lable_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_lable_middle.setSelected(true);
                tv_lable_middle.setSingleLine(true);
            }
        });
        // Views are appended in call order and swapped, so imageViewList1 holds iv_two and
        // imageViewList2 holds iv_one.
        imageViewList1.add(imgView2);
        imageViewList2.add(imgView1);
        textViewArrayList.add(tv_lable);
        textViewMiddleArrayList.add(tv_lable_middle);
        // visibleLabel is read only here, so changing it affects only views inflated afterwards.
        if(getVisibleLabel()){
            tv_lable_middle.setVisibility(View.VISIBLE);
            Log.e("item:", "middle_lable: " + item.middle_lable);


             tv_lable_middle.setText(item.middle_lable);}
        else {
            tv_lable_middle.setVisibility(View.GONE);
        }
        return root;
    }


    @Override
    public ImageData getItem(int position) {
        // Throws for a position outside the list.
        return mMenuItemDatas.get(position);
    }

    public TextView getLable() {
        return lable;
    }

    public TextView getMiddle() {
        return middle;
    }
}
