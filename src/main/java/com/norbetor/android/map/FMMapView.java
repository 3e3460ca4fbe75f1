/*
 * Turns raw touches on a RelativeLayout into map movement and forwards recognized taps, long
 * presses, flings and double taps to listeners. Each event goes first to an Android
 * GestureDetector driven by the inner MapGestureListener. Then, when map gestures are enabled, it
 * passes through dispatchTouch, which keeps a pointer count and routes one-finger moves to
 * translate and two-finger moves to incline, rotate and zoomBy on the FMMap. A single shared value
 * animation carries the settle after a finger lifts, the double-tap zoom and the fling, and its
 * frames return through updateAnimationFrame. The three enable controllers gate each step.
 */
package com.norbetor.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.norbetor.android.FMDevice;
import com.norbetor.android.map.animator.FMAnimation;
import com.norbetor.android.map.animator.FMDecelerateInterpolator;
import com.norbetor.android.map.animator.FMValueAnimation;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.event.FMGestureHandler;
import com.norbetor.android.map.event.OnFMMapClickListener;
import com.norbetor.android.map.event.OnFMMapLongPressListener;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;
import com.norbetor.android.map.marker.FMNode;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 地图展示视图<br/>
 * 地图Touch事件，实现放大、缩小、平移、倾斜、旋转及双击事件<br/>
 *
 */
public class FMMapView extends RelativeLayout implements FMAnimation.OnFMAnimationListener,FMGestureHandler{
    
    /**
     * Set on ACTION_DOWN and cleared once a second finger lands; a fling starts its flying
     * animation only while it is still true, so a swipe that ends a pinch does not pan.
     */
    private boolean singleFinger = false; // 是否单指操作

    private boolean rotating;

    private boolean scaling;

    private boolean tilting;
    
    /**
     * Raised by onGesture on DOUBLETAP and consumed on the next ACTION_UP, where the zoom
     * animation starts; it stays raised while double tap is disabled.
     */
    private boolean doubleTapPending;

    /**
     * Fingers down as counted from the event stream: +1 on ACTION_DOWN and ACTION_POINTER_DOWN, -1
     * on ACTION_UP and ACTION_POINTER_UP, reset to 0 on ACTION_CANCEL; onPointerMove chooses pan
     * or two-finger handling from it.
     */
    private AtomicInteger pointerCount = new AtomicInteger(0);

    /**
     * Angle of the line between the two fingers at the previous sample, in radians from
     * Math.atan2, so between -π and π.
     */
    private double prevAngle;

    /**
     * Finger spacing in pixels at the previous sample and the divisor of scaleFactor;
     * onSecondaryPointer sets it before the first two-finger move.
     */
    private double prevDistance;

    /**
     * Last rotation step, adjusted when the atan2 angle changed sign; settleGesture negates it as
     * the rotate target of the settle animation.
     */
    private float angleCorrection;

    /**
     * Once a second finger lands or a rotate or scale step happens, one-finger panning is
     * suppressed until the next ACTION_DOWN, so the finger left after a pinch does not drag the
     * map.
     */
    private boolean multiTouched;

    /**
     * Scale ratio of the latest two-finger move and the x target of the settle animation; reset to
     * 1 after that animation starts.
     */
    private float lastScale;

    /**
     * Tilt step of the latest two-finger move and the z target of the settle animation; reset to 0
     * after that animation starts.
     */
    private float lastTilt;

    /**
     * Previous position of pointer 0; each move translates from here to the current point and then
     * overwrites it, so each call pans only by the latest delta.
     */
    private FMScreenCoord downPoint = new FMScreenCoord();

    /**
     * Previous position of pointer 1, used with downPoint to average the vertical movement for
     * tilt.
     */
    private FMScreenCoord prevSecondPoint = new FMScreenCoord();

    /**
     * True once a two-finger move applied tilt, rotate or zoom; settleGesture animates only when
     * it is set, and one-finger moves clear it.
     */
    private boolean gestureChanged = false;

    private float scaleFactor = 1;

    private float rotateAngle = 0;

    private float tiltRadians = 0;

    /**
     * Start value of every settle animation; frames apply x as a ratio and y, z as differences
     * relative to the previous frame.
     */
    private FMMapCoord initialCoord = new FMMapCoord(1, 0, 0);
    
    protected final FMMap map;

    protected final GestureDetector gestureDetector;

    private FMAnimatorEnableController animatorEnableController;

    private FMMapGestureEnableController mapGestureEnableController;

    private FMLayerGestureEnableController layerGestureEnableController;
    
	/**
	 * Shared by the settle, double-tap zoom and fling animations; this view is its listener, so
	 * its frames arrive in updateAnimationFrame.
	 */
	private FMValueAnimation gestureAnimation;
    
    public FMMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The view draws nothing itself, so Android can skip its drawing pass.
        setWillNotDraw(true);

        // 使之响应点击事件
        setClickable(true);
        // 使之响应焦点事件
        setFocusable(true);
        
        // The FMMap receives this view, and MapGestureListener later reaches back to onGesture
        // through map.getFMMapView().
        this.map = new FMMap(this);
        this.gestureDetector = new GestureDetector(context, new MapGestureListener());
        this.animatorEnableController = new FMAnimatorEnableController();
        this.mapGestureEnableController = new FMMapGestureEnableController();
        this.layerGestureEnableController = new FMLayerGestureEnableController();

        gestureAnimation = map.getAnimationFactory()
                .createFMValueAnimation("anim_fm_scene");
    	gestureAnimation.setInterpolator(new FMDecelerateInterpolator());
    	gestureAnimation.setOnFMAnimationListener(this);
    }
    
    public FMMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public FMMapView(Context context) {
        this(context, null);
    }

    public FMMap getFMMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean dispatched = false;
        // Touches are ignored and left unconsumed until the view is clickable and the renderer
        // reports initMapSuccessful. The detector runs before the enable check, so taps, long
        // presses and flings are still recognized while map gestures are off; the event is then
        // consumed without moving the map.
        if(isClickable()&&map.getRender().initMapSuccessful.get()){
            gestureDetector.onTouchEvent(event);
            if (!mapGestureEnableController.isEnableMapGesture()){
                return true;
            }
            dispatchTouch(event);
            dispatched = true;
        }
        return dispatched;
    }
    
    private boolean dispatchTouch(MotionEvent event) {
        
        boolean dispatch = true;
        
        int action = event.getAction();
        // Masking drops the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // for any finger.
        int fmAction = action & MotionEvent.ACTION_MASK;
        switch (fmAction) {
        case MotionEvent.ACTION_DOWN:
            onPointerDown(event);
            break;

        case MotionEvent.ACTION_UP:
            // The count is lowered before each up handler runs, so onPointerUp and
            // onSecondaryPointer see only the fingers still down.
            pointerCount.getAndDecrement();
            onPointerUp(event);
            break;

        case MotionEvent.ACTION_POINTER_UP:
            pointerCount.getAndDecrement();
            onSecondaryPointer(event);
            // After re-baselining on the remaining fingers, a lift that ends a changed two-finger
            // gesture hands its last deltas to the settle animation.
            settleGesture();
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            // Counted before onSecondaryPointer, which baselines angle and distance only when the
            // count is exactly 2.
            pointerCount.getAndIncrement();
            onSecondaryPointer(event);
            break;

        case MotionEvent.ACTION_MOVE:
            onPointerMove(event);
            break;

        case MotionEvent.ACTION_CANCEL:
            // Only the count is cleared, so later moves are dropped until a new ACTION_DOWN.
            pointerCount.set(0);
            break;
    }
        
        return dispatch;
    }
    
    private void onPointerDown(MotionEvent event) {
        // A new touch halts any running settle, fling or zoom animation, so the map stops under
        // the finger.
        stopGestureAnimation();
        pointerCount.getAndIncrement();
        // Each touch starts as a possible one-finger pan with no previous angle or distance.
        multiTouched = false;
        scaling = true;
        rotating = true;
        singleFinger = true;

        gestureChanged = false;

        this.prevDistance = 0;
        this.prevAngle = 0;
        
        downPoint.x = event.getX(0); 
        downPoint.y = event.getY(0);
    }
    
    public void stopGestureAnimation() {
		if (gestureAnimation.isAnimating()) {
			gestureAnimation.stop();
		}
	}
    
    private void onPointerUp(MotionEvent event) {
        if(doubleTapPending){
            // 成功启动双击动画
            if (mapGestureEnableController.isEnableMapDoubleTap()) {
                // Zooms by 1.5 in total because updateAnimationFrame applies the ratio of
                // consecutive Double values; for example, 1 to 1.2 then 1.2 to 1.5 gives 1.2 ×
                // 1.25 = 1.5.
                gestureAnimation.ofDouble(1, 1.5).setDuration(500).start();
                doubleTapPending = false;
            }
        }
    }

    private FMScreenCoord currentPoint = new FMScreenCoord();
    private FMScreenCoord currentSecondPoint = new FMScreenCoord();
    
    private void onPointerMove(MotionEvent event) {
        // Moves after ACTION_CANCEL, or before any ACTION_DOWN, are dropped.
        if (pointerCount.get() == 0) {
            return;
        }

        // Flags are re-derived on every move, so a step applies only the changes seen since the
        // previous sample.
        scaling = false;
        rotating = false;
        tilting = false;
        
        currentPoint.x = event.getX(0);
        currentPoint.y = event.getY(0);
        
        // One finger: pan by the delta from the previous point, unless a second finger already
        // joined this touch.
        if (pointerCount.get() < 2) {
            if(mapGestureEnableController.isEnableMapDrag()) {
                // 单指平移
                if(!multiTouched){
                    // Translate and updateMap run together while holding this view's monitor.
                    synchronized (this) {
                        map.translate(downPoint, currentPoint);
                        map.updateMap();
                    }
                }
            }
            
            // The baseline advances even when dragging is disabled or suppressed, so a later pan
            // starts from the current finger position.
            downPoint.x = currentPoint.x;
            downPoint.y = currentPoint.y;
            gestureChanged = false;
        } else if (pointerCount.get() == 2) {
            currentSecondPoint.x = event.getX(1);
            currentSecondPoint.y = event.getY(1);
            
            float dx = currentPoint.x - currentSecondPoint.x;
            float dy = currentPoint.y - currentSecondPoint.y;
            // yp1 and yp2 are each finger's vertical move since the last sample, and yc is their
            // average.
            float yp1 = currentPoint.y - downPoint.y;
            float yp2 = currentSecondPoint.y - prevSecondPoint.y;
            float yc = (yp1 + yp2) / 2f;
            // Fingers stacked vertically (dx of 0) count as slope 0 and so still allow tilt.
            float slope = dx == 0 ? 0f : dy / dx;
            // 两指接近水平时，竖向平均位移按屏幕高度换算为倾斜弧度
            if (mapGestureEnableController.isEnableMapTilt() && Math.abs(slope) < 0.75f) {
                tiltRadians = (float) (yc / FMDevice.getDeviceHeight() * Math.PI);
                if (tiltRadians != 0) {
                    tilting = true;
                    rotating = false;
                    scaling = false;
                }
            }
            
            double distance = Math.sqrt(dx * dx + dy * dy);// 求两点距离
            double angle = Math.atan2(dy, dx);// 求两点连线的弧度
            
            // Both values are relative to the previous sample: fingers going from 200 to 220 px
            // apart give scaleFactor 1.1, and the angle step is the raw difference of the atan2
            // results.
            rotateAngle = (float) (angle - prevAngle);
            scaleFactor = (float) (distance / prevDistance);
            
            if (mapGestureEnableController.isEnableMapRotate()) {
                if (rotateAngle != 0) {// 只有夹角变化才认为是旋转操作
                    rotating = true;
                    multiTouched = true;
                }
            }
            
            if (mapGestureEnableController.isEnableMapScale()) {
                if (scaleFactor != 1) { // 只有distance变化才认为是缩放操作
                    scaling = true;
                    multiTouched = true;
                }
            }

            // Changes are applied in the order incline, rotate, zoom and drawn once by updateMap;
            // rotate receives the negated angle step.
            if (mapGestureEnableController.isEnableMapTilt()) {
                if (tilting) {
                    map.incline(tiltRadians);
                    gestureChanged = true;
                }
            }
            
            if (mapGestureEnableController.isEnableMapRotate()) {
                if (rotating) {
                    map.rotate(-rotateAngle);
                    gestureChanged = true;
                }
            }
            
            if (mapGestureEnableController.isEnableMapScale()) {
                if (scaling) {
                    map.zoomBy(scaleFactor);
                    gestureChanged = true;
                }
            }
            map.updateMap();
            
            // These last-step values are kept until a finger lifts, where settleGesture turns them
            // into the settle animation.
            lastTilt = tiltRadians;
            // 对angle做效正，从+->-特殊处理
            if(angle < 0 && prevAngle > 0){
                angleCorrection = (float) (-angle - prevAngle);
            }else if(angle > 0 && prevAngle < 0){
                angleCorrection = (float) (prevAngle + angle);
            }else{
                angleCorrection = rotateAngle;
            }
            lastScale = scaleFactor;
            
            // Baselines for the next move.
            prevAngle = angle;
            prevDistance = distance;
            downPoint.x = currentPoint.x;
            downPoint.y = currentPoint.y;
            prevSecondPoint.x = currentSecondPoint.x;
            prevSecondPoint.y = currentSecondPoint.y;
        }
    }

    /**
     * Runs after the count has changed; downPoint is reset to pointer 0 either way, so the next
     * one-finger move does not jump from an older position.
     */
    private void onSecondaryPointer(MotionEvent event) {
        final MotionEvent evt = event;
        downPoint.x = evt.getX(0);
        downPoint.y = evt.getY(0);
        
        if (pointerCount.get() == 2) {// 计算两个触点的距离和角度
            // With two fingers down, this stores the starting angle and spacing that the next move
            // compares against; for example, (100,100) and (300,100) give distance 200 and angle
            // atan2(0, -200) = π.
            multiTouched = true;
            scaling = true;
            rotating = true;
            singleFinger = false;
            
            prevSecondPoint.x = evt.getX(1);
            prevSecondPoint.y = evt.getY(1);
            
            double tempDx = downPoint.x - prevSecondPoint.x;
            double tempDy = downPoint.y - prevSecondPoint.y;
            
            this.prevAngle = Math.atan2(tempDy, tempDx);// 求两点连线的弧度
            this.prevDistance = Math.sqrt(tempDx * tempDx + tempDy * tempDy);// 求两点距离
        }
    }

    /**
     * Runs only after a two-finger move changed the map and only while gesture animation is
     * enabled; otherwise the stored deltas stay until the next move overwrites them.
     */
    private void settleGesture() {
        if (gestureChanged) {
            if (animatorEnableController.isEnableGestureAnimating()) {
                // x is the last scale ratio, y the negated corrected angle and z the last tilt,
                // matching how updateAnimationFrame reads x as a zoom ratio and y, z as rotate and
                // incline differences.
                FMMapCoord fmMapCoord = new FMMapCoord();
                fmMapCoord.z = lastTilt;
                fmMapCoord.y = -angleCorrection;
                fmMapCoord.x = lastScale;
                gestureAnimation.ofPosition(initialCoord,fmMapCoord)
                        .start();

                // Reset so the next lift does not replay the same step.
                gestureChanged = false;
                angleCorrection = 0f;
                lastScale = 1;
                lastTilt = 0;
                tilting = false;
                rotating = false;
                scaling = false;
            }
        }
    }

    @Override
    public boolean onGesture(FMGesture fmGesture, Object eventDispatchee, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, float velocityX, float velocityY){
        // DOUBLETAP and SWIPE report true; SINGLETAP, LONGPRESS and any other gesture report false
        // after any listener is notified.
        boolean triggered = true;
        if(fmGesture == FMGesture.DOUBLETAP){
            // Only marks the tap; the zoom starts on the following ACTION_UP in onPointerUp.
            doubleTapPending = true;
        }else if(fmGesture == FMGesture.SWIPE){
            FMScreenCoord mapCoord = new FMScreenCoord(e2.getX(), e2.getY());
			// 先执行底图的手势，判断是否手势动画滑动
            if (mapGestureEnableController.isEnableMapSwipe()) {
                // Flies from the lift point with the fling velocity, but only if no second finger
                // joined this touch.
                if(singleFinger){
                    gestureAnimation.ofFlying(mapCoord, new FMScreenCoord(velocityX, velocityY)).start();
                }
            }
        }else{
            if (fmGesture == FMGesture.SINGLETAP){
                OnFMMapClickListener onMapClickListener = map.getOnMapClickListener();
                if (onMapClickListener != null) {
                    if (mapGestureEnableController.isEnableMapSingleTap()){
                        // The listener gets the tap's view coordinates; it must be set and single
                        // tap enabled.
                        onMapClickListener.onMapClick(e1.getX(), e1.getY());
                    }
                }
            }else if (fmGesture == FMGesture.LONGPRESS){
                OnFMMapLongPressListener onMapLongPressListener = map.getOnMapLongPressListener();
                if (onMapLongPressListener != null) {
                    if (mapGestureEnableController.isEnableMapLongPress()){
                        onMapLongPressListener.onMapLongPress(e1.getX(), e1.getY());
                    }
                }
            }
            triggered = false;
        }
        return triggered;
    }
    
    /**
     * Places a child at a pixel offset from this view's top-left corner, sized to its content;
     * with no layout rules, RelativeLayout anchors it there.
     */
    public void addComponent(View view, int left, int top) {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.topMargin = top;
        addView(view, params);
    }
    
    /**
     * 获取动画控制器，可以设置地图动画开关
     * 
     * @return  全局动画控制器
     */
    public FMAnimatorEnableController getFMAnimatorEnableController(){
        return animatorEnableController;
    }
    
    /**
     * 获取手势单独控制器，可以设置单个手势控制开关
     * 
     * @return  全局手势控制器
     */
    public FMMapGestureEnableController getFMMapGestureEnableController(){
        return mapGestureEnableController;
    }
    
    FMLayerGestureEnableController getFMLayerGestureEnableController(){
        return layerGestureEnableController;
    }
    
    @Override
    public void beforeAnimation(String pName) {
    }
    
    @Override
    public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
        // Settle frames: x is applied as the ratio of current to last and y, z as differences, so
        // consecutive frames multiply and add up to the totals between the start and target
        // values.
        if(pCurrentValue instanceof FMMapCoord){
            FMMapCoord pLastCooL = (FMMapCoord)pLastValue;
            FMMapCoord pCurrentCoord = (FMMapCoord)pCurrentValue;
            if(mapGestureEnableController.isEnableMapScale()){
                double dx = pCurrentCoord.x / pLastCooL.x;
                map.zoomBy((float)dx);
            }
            
            if(mapGestureEnableController.isEnableMapRotate()){
                double dy = pCurrentCoord.y - pLastCooL.y;
                map.rotate((float)dy);
            }
            
            if(mapGestureEnableController.isEnableMapTilt()){
                double dz = pCurrentCoord.z - pLastCooL.z;
                map.incline((float)dz);
            }
        }else if(pCurrentValue instanceof FMScreenCoord){
            if(mapGestureEnableController.isEnableMapDrag()){
                map.translate((FMScreenCoord)pLastValue, (FMScreenCoord)pCurrentValue);
            }
        }
        else if(pCurrentValue instanceof Double){
            if(mapGestureEnableController.isEnableMapScale()){
                double dif=(Double)pCurrentValue/(Double)pLastValue;
                map.zoomBy((float)dif);
            }
            
        }
        
        // Redraws after every frame, even when every gesture in that frame is disabled.
        map.updateMap();
    }

    @Override
    public void afterAnimation(String pName) {
    }
    
    /**
     * Maps the detector's callbacks onto FMGesture values; for taps and long presses, layers get
     * the first chance through map.pick and map.dispatchGesture, and onGesture handles whatever
     * they do not consume.
     */
    private class MapGestureListener implements GestureDetector.OnDoubleTapListener,GestureDetector.OnGestureListener{
        private boolean tapConsumed = false;
        private boolean doubleTapConsumed = false;
        private boolean longPressConsumed = false;
    
        private boolean scrollConsumed = false;
        private boolean flingConsumed = false;
        
        private FMMapCoord downCoord = new FMMapCoord();
        private FMMapCoord upCoord = new FMMapCoord();
    

        @Override
        public boolean onDown(MotionEvent e) {
            // onTouchEvent ignores the detector's return value, so this result does not decide
            // whether the view consumes the event.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // 检查Layer
            if (layerGestureEnableController.isEnableLayerLongPress()) {
                // Hit-tests the press point; a hit is treated as an FMNode, bound to this map and
                // offered to dispatchGesture.
                Object lastHitedObject = map.pick(e.getX(), e.getY());
                if (lastHitedObject == null) {
                    longPressConsumed = false;
                } else {
                    FMNode node = (FMNode) lastHitedObject;
                    node.setFMMap(FMMapView.this.map);
                    // MapLayer往上分发， Layer--FMMap--MapView
                    if (map.dispatchGesture(FMGesture.LONGPRESS, node, e, null, 0, 0, 0, 0)) {
                        longPressConsumed = true;
                    }
                }
            } else {
                longPressConsumed = false;
            }
            
            // Layer未拦截处理，则给view处理
            if (!longPressConsumed) {
                // 顶层Map，MapView
                map.getFMMapView().onGesture(FMGesture.LONGPRESS, null, e, null,0, 0, 0, 0);
            }
            
            // Cleared so the next long press starts unconsumed.
            longPressConsumed = false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if(layerGestureEnableController.isEnableLayerSwipe()){
                flingConsumed = false;
            }

            // The fling's start and end points are recorded, and SWIPE is then sent straight to
            // onGesture with the fling velocity, without asking layers.
            downCoord.x = e1.getX();
            downCoord.y = e1.getY();
            upCoord.x = e2.getX();
            upCoord.y = e2.getY();
            
            // 分发事件
            map.getFMMapView().onGesture(
                    FMGesture.SWIPE, null, e1, e2, 
                    0, 0, velocityX, velocityY);
            flingConsumed = false;
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // 检查Layer
            if(layerGestureEnableController.isEnableLayerSingleTap()){
                Object lastHitedObject = map.pick(e.getX(), e.getY());
                if (lastHitedObject != null){
                    tapConsumed = false;
                    // Compass hits are always consumed and call the compass listener if one is
                    // set; other hits go to dispatchGesture as FMNode.
                    if (lastHitedObject instanceof FMCompass) {
                        tapConsumed = true;
                        if(map.getOnFMCompassListener() != null){
                            map.getOnFMCompassListener().onCompassClick();
                        }
                    } else {
                        FMNode node = (FMNode) lastHitedObject;
                        node.setFMMap(FMMapView.this.map);
                        // MapLayer往上分发， Layer--FMMap--MapView
                        if (map.dispatchGesture(FMGesture.SINGLETAP, node, e, null, 0, 0, 0, 0)) {
                            tapConsumed = true;
                        }
                    }
                }
            }else{
                tapConsumed = false;
            }
            
            // Layer未拦截处理，则给view处理
            if (!tapConsumed) {
                // 顶层Map，MapView
                map.getFMMapView().onGesture(FMGesture.SINGLETAP, null, e, null,0, 0, 0, 0);
            }
            // Reset so the next tap starts unconsumed.
            tapConsumed = false;
            return true;           
        }

        /**
         * Forwards DOUBLETAP to onGesture when doubleTapConsumed is false, without any layer pick.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // 检查Layer
            if(layerGestureEnableController.isEnableLayerDoubleTap()){
                doubleTapConsumed = false;
            }
            
            // Layer未拦截处理，则给view处理
            if (!doubleTapConsumed) {
                // 顶层Map，MapView
                map.getFMMapView().onGesture(FMGesture.DOUBLETAP, null, e, null,0, 0, 0, 0);
            }
            doubleTapConsumed = false;
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }
}
