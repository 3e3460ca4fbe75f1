/*
 * Draws a square image button whose background shows one of two icons, chosen by its selected
 * state. setButtonEffectResource stores the normal and selected icons, and setSelected picks one,
 * falling back to the other and then to a transparent color, and installs it as a LayerDrawable
 * background. The size is given in dp and converted with the device density both for the layout
 * params and in onMeasure. The icons only appear if they are set before setSelected runs, which is
 * the order the factory methods use.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;

class FMImageButton extends ImageButton{

    /**
     * Side length in dp, 40 by default.
     */
    private int mSize = 40;
    /**
     * Kept apart from View's own selected state, because setSelected never calls the superclass.
     */
    private boolean isSelected = false;

    private Drawable mIconDrawable;
    private Drawable mNormalIconDrawable;
    private Drawable mSelectedIconDrawable;

    public FMImageButton(Context pContext) {
        super(pContext);
        init();
    }

    public FMImageButton(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        init();
    }

    /**
     * 创建一个3D控制按钮
     * @param pContext
     * @return
     */
    public static FMImageButton create3DControllerButton(Context pContext, boolean is3DMode){
        FMImageButton mButton = new FMImageButton(pContext);
        // If loading either image throws, the exception is swallowed, both icons stay null, and
        // setSelected installs a transparent background.
        try {
            mButton.setButtonEffectResource(FMMapSDK.getFMResourceManager().getDrawable("pic/3d_normal.png"),
                    FMMapSDK.getFMResourceManager().getDrawable("pic/3d_press.png"));
        }catch (Exception e){

        }
        mButton.setSelected(is3DMode);
        return mButton;
    }

    /**
     * 创建一个多层楼层显示控制按钮
     * @param pContext
     * @param isMulti
     * @return
     */
    public static FMImageButton createMultiFloorControllerButton(Context pContext, boolean isMulti){
        FMImageButton mButton = new FMImageButton(pContext);
        try {
            mButton.setButtonEffectResource(FMMapSDK.getFMResourceManager().getDrawable("pic/3d_normal.png"),
                    FMMapSDK.getFMResourceManager().getDrawable("pic/3d_press.png"));
        }catch (Exception e){

        }
        mButton.setSelected(isMulti);
        return mButton;
    }

    private void init(){
        setSize(mSize);
        // The green color stays until setSelected first installs an icon background.
        this.setBackgroundColor(Color.GREEN);
    }

    /**
     * 自定义按钮背景效果
     */
    public void setButtonEffectResource(Drawable pNormalIconDrawable, Drawable pSelectedIconDrawable){
        // Only stores the icons; the current background changes on the next setSelected call.
        mNormalIconDrawable = pNormalIconDrawable;
        mSelectedIconDrawable = pSelectedIconDrawable;
    }

    public void setSize(int pSize){
        mSize = pSize;
        updateSize();
    }

    public int getSize(){
        return mSize;
    }

    private void setIconDrawable(Drawable pIconDrawable){
        // Skips rebuilding when the same icon object is passed again. The transparent fallback is
        // a new object each time, so it always rebuilds.
        if (mIconDrawable != pIconDrawable) {
            mIconDrawable = pIconDrawable;
            updateBackground();
        }
    }

    @Override
    public void setSelected(boolean pIsSelected) {
        if(pIsSelected){
            setIconDrawable(getSelectedIconDrawable());
        }else{
            setIconDrawable(getNormalIconDrawable());
        }
        this.isSelected = pIsSelected;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs; for example, size 40 at density 1.5 measures 60 by 60 px.
        int p = (int) (mSize * FMDevice.getDeviceDensity());
        setMeasuredDimension(p, p);
    }

    private void updateSize(){
        int p = (int) (mSize * FMDevice.getDeviceDensity());
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // A view not yet attached may have no layout params, so new ones are created; otherwise
        // the existing ones are edited in place.
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(p, p));
        } else {
            params.width = p;
            params.height = p;
        }
        requestLayout();
    }

    private Drawable getSelectedIconDrawable(){
        // Falls back to the normal icon and then to a transparent drawable, so setIconDrawable
        // never receives null.
        if(mSelectedIconDrawable != null)
            return mSelectedIconDrawable;
        else if(mNormalIconDrawable != null)
            return mNormalIconDrawable;
        else
            return new ColorDrawable(Color.TRANSPARENT);

    }

    private Drawable getNormalIconDrawable(){
        // Mirrors getSelectedIconDrawable with the order of preference swapped.
        if(mNormalIconDrawable != null)
            return mNormalIconDrawable;
        else if(mSelectedIconDrawable != null)
            return mSelectedIconDrawable;
        else
            return new ColorDrawable(Color.TRANSPARENT);
    }

    public Drawable getIconDrawable() {
        return mIconDrawable;
    }

    //用当前图标更新背景
    private void updateBackground(){
        LayerDrawable mDrawable = new LayerDrawable(new Drawable[]{ getIconDrawable() });
        setBackgroundCompat(mDrawable);
    }

    //兼容不同SDK版本设置背景
    private void setBackgroundCompat(Drawable drawable){
        // setBackground exists from API 16, and older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }
}
