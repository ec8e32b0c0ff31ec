package ir.pelrezo.f9.circlemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Wheel menu: the adapter's items (six positions) sit on a ring around the centre of the view and
 * a fixed cursor at the top of the ring marks the selected position. The wheel follows a drag and
 * on release snaps to the nearest slot, so one item always comes to rest under the cursor. Every
 * one-slot step reports onItemSelected once, the 5/0 wrap included. A tap reports onItemClick at
 * once and then turns the tapped item under the cursor, one reported step at a time.
 */
public class CursorMenuLayout extends ViewGroup {

    private static final int SLOTS = 6;
    private static final float SLOT_ANGLE = 360f / SLOTS;
    private static final long SETTLE_DURATION = 250, TAP_DURATION = 300, SPIN_DURATION = 400;

    /** Last scroll direction set by the pages: 0 none, 1 down, 2 up. It picks the spin direction. */
    private static byte sStatusScroll;

    private CycleWheelAdapter mAdapter;
    private OnMenuSelectedListener mOnMenuSelectedListener;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mCountItem = SLOTS;
    private int mStart;
    /**
     * How far the wheel is turned, in degrees. Slot i sits i * SLOT_ANGLE - mRotation clockwise
     * from the cursor, so a growing mRotation brings higher positions under the cursor.
     */
    private float mRotation;
    /** Slot under the cursor as last reported, not wrapped; the position is this mod 6. */
    private int mStep;
    /** Extra turn of the page-switch spin; it never changes mRotation, so nothing is reported. */
    private float mSpinOffset;
    private int mItemSize, mRadius;
    private ValueAnimator mAnimator, mSpinAnimator;

    private final int mTouchSlop;
    private float mDownX, mDownY, mLastAngle;
    private boolean mTouching, mDragging;

    /**
     * Initial selection and onLoad are owed once per setAdapter. They go out after the first layout
     * to listeners registered after that setAdapter, so a previous page's listeners never get them.
     */
    private boolean mLaidOut, mSelectPending, mLoadPending, mSelectFresh, mClickFresh;

    public CursorMenuLayout(Context context) {
        this(context, null);
    }

    public CursorMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CursorMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Drops the old items and asks the adapter for one view per position, in order, at once. The
     * wheel is turned back so that position mStart sits under the cursor.
     */
    public void setAdapter(CycleWheelAdapter adapter) {
        stopAnimations();
        removeAllViews();
        mAdapter = adapter;
        adapter.mWheel = this;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(null, i));
        }
        mStep = mStart;
        mRotation = mStart * SLOT_ANGLE;
        mLaidOut = mSelectFresh = mClickFresh = false;
        mSelectPending = mLoadPending = true;
        placeChildren();
    }

    /** Number of slots shown around the cursor: 3, 5 or 6. The others are hidden. */
    public void setCountItem(int countItem) {
        mCountItem = countItem;
        placeChildren();
    }

    /** Position put under the cursor by the next setAdapter. */
    public void setmStart(int start) {
        mStart = start;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        mOnMenuSelectedListener = listener;
        mSelectFresh = listener != null;
        deliverPending();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
        mClickFresh = listener != null;
        deliverPending();
    }

    /** Starts one turn of the whole wheel in the last scroll direction; false does nothing. */
    public void scrollAnimationStart(boolean spin) {
        if (!spin) return;
        scrollAnimationStop();
        mSpinAnimator = ValueAnimator.ofFloat(0, sStatusScroll == 1 ? -360 : 360);
        mSpinAnimator.setDuration(SPIN_DURATION);
        mSpinAnimator.addUpdateListener(animation -> {
            mSpinOffset = (float) animation.getAnimatedValue();
            placeChildren();
        });
        mSpinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSpinOffset = 0;
                placeChildren();
            }
        });
        mSpinAnimator.start();
    }

    /** Ends the spin with the wheel back where it was. */
    public void scrollAnimationStop() {
        if (mSpinAnimator != null) mSpinAnimator.cancel();
        mSpinAnimator = null;
        mSpinOffset = 0;
        placeChildren();
    }

    public static void setStatusScroll(byte statusScroll) {
        sStatusScroll = statusScroll;
    }

    /** Side of an item in px; 0 until the first measure. */
    public int getItemWidth() {
        return mItemSize;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int size = Math.min(width, height);
        mItemSize = size / 4;
        mRadius = (size - mItemSize) / 2;
        int itemSpec = MeasureSpec.makeMeasureSpec(mItemSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(itemSpec, itemSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren();
        if (!mLaidOut && getChildCount() > 0) {
            mLaidOut = true;
            post(this::deliverPending);
        }
    }

    /** Puts every item on the ring for the current turn and hides those outside mCountItem. */
    private void placeChildren() {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float angle = wrap(i * SLOT_ANGLE - mRotation - mSpinOffset);
            boolean shown = mCountItem >= SLOTS || Math.abs(angle) / SLOT_ANGLE < mCountItem / 2f;
            child.setVisibility(shown ? VISIBLE : INVISIBLE);
            double rad = Math.toRadians(angle);
            int left = Math.round(cx + (float) (mRadius * Math.sin(rad)) - mItemSize / 2f);
            int top = Math.round(cy - (float) (mRadius * Math.cos(rad)) - mItemSize / 2f);
            child.layout(left, top, left + mItemSize, top + mItemSize);
        }
    }

    private void deliverPending() {
        if (!mLaidOut) return;
        if (mSelectPending && mSelectFresh) {
            mSelectPending = false;
            reportSelected();
        }
        if (mLoadPending && mClickFresh) {
            mLoadPending = false;
            mOnMenuItemClickListener.onLoad();
        }
    }

    private void reportSelected() {
        int position = Math.floorMod(mStep, SLOTS);
        if (mOnMenuSelectedListener != null) {
            mOnMenuSelectedListener.onItemSelected(this, getChildAt(position), position);
        }
    }

    /** Turns the wheel and reports each slot that passes under the cursor, one step at a time. */
    private void setRotationAngle(float rotation) {
        mRotation = rotation;
        placeChildren();
        int target = Math.round(rotation / SLOT_ANGLE);
        CycleWheelAdapter adapter = mAdapter;
        while (mStep != target && adapter == mAdapter) {
            mStep += mStep < target ? 1 : -1;
            reportSelected();
        }
    }

    private void animateTo(float rotation, long duration) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mRotation, rotation);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> setRotationAngle((float) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void stopAnimations() {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = null;
        scrollAnimationStop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches are ignored during the page-switch spin and while the wheel is empty.
                mTouching = (mSpinAnimator == null || !mSpinAnimator.isStarted()) && getChildCount() > 0;
                if (!mTouching) return false;
                mDragging = false;
                mDownX = x;
                mDownY = y;
                mLastAngle = angleOf(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mTouching) return false;
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mDragging = true;
                    if (mAnimator != null) mAnimator.cancel();
                }
                if (mDragging) {
                    float angle = angleOf(x, y);
                    // Clockwise finger movement turns the items clockwise.
                    setRotationAngle(mRotation - wrap(angle - mLastAngle));
                    mLastAngle = angle;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mTouching) return false;
                mTouching = false;
                if (mDragging) {
                    settle();
                } else {
                    tap(x, y);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mTouching && mDragging) settle();
                mTouching = false;
                return true;
        }
        return mTouching;
    }

    /** Snaps to the slot already reported as under the cursor. */
    private void settle() {
        animateTo(mStep * SLOT_ANGLE, SETTLE_DURATION);
    }

    /** Clicks the item under (x, y), then turns it under the cursor the shorter way. */
    private void tap(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) continue;
            CycleWheelAdapter adapter = mAdapter;
            if (mOnMenuItemClickListener != null) mOnMenuItemClickListener.onItemClick(child, i);
            // The click may have built a new page on this wheel; then there is nothing to turn.
            if (adapter != mAdapter) return;
            int steps = Math.floorMod(i - mStep, SLOTS);
            if (steps > SLOTS / 2) steps -= SLOTS;
            if (steps != 0 || mRotation != mStep * SLOT_ANGLE) {
                animateTo((mStep + steps) * SLOT_ANGLE, TAP_DURATION);
            }
            return;
        }
    }

    /** Angle of (x, y) around the centre, in degrees, growing clockwise. */
    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    /** Brings an angle into [-180, 180). */
    private static float wrap(float angle) {
        angle %= 360f;
        if (angle >= 180f) angle -= 360f;
        else if (angle < -180f) angle += 360f;
        return angle;
    }

    /** Supplies the wheel's items. Each view is asked for once per setAdapter and then kept. */
    public static abstract class CycleWheelAdapter {
        private CursorMenuLayout mWheel;

        public abstract int getCount();

        public abstract View getView(View contentView, int position);

        public abstract Object getItem(int position);

        /** The items keep their views, so this only lays the wheel out and redraws it again. */
        public void notifyDataSetChanged() {
            if (mWheel != null) mWheel.requestLayout();
        }
    }

    public interface OnMenuSelectedListener {
        void onItemSelected(CursorMenuLayout parent, View view, int position);
    }

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int position);

        /** Called once per setAdapter, after the new items are first laid out. */
        default void onLoad() {
        }
    }
}
