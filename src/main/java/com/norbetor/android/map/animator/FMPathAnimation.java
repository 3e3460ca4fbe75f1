/*
 * Moves a marker along a polyline of map coordinates while turning its heading, passing position
 * and angle to updateListener on each 30 ms timer tick. Each segment runs from coords[index] to
 * coords[index + direction] for a time set by its length and speed, while the angle is eased
 * between entries of angles. update moves index on when a segment's time is up and pushes it one
 * step past either end when a pass is over; on the next tick advanceSegment restarts, reverses or
 * stops by repeat mode and count.
 */
package com.norbetor.android.map.animator;

import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;
import java.util.TimerTask;

final class FMPathAnimation extends FMAnimation {
    private FMMapCoord fromCoord;
    private FMMapCoord toCoord;

    private double startAngle;
    private double endAngle;

    private double deltaX;
    private double deltaY;
    private double deltaAngle;

    /**
     * Zero means the segment has had no tick yet; update stamps the clock then, and each new
     * segment restamps it.
     */
    private long startTime;
    private int lastIndex;
    private int index;
    /**
     * Heading per coordinate index; a segment's turn eases from the angle at its old index toward
     * the new one.
     */
    private double[] angles;
    private float speed;
    private ArrayList<FMMapCoord> coords;
    private OnFMPathAnimationUpdateListener updateListener;
    /**
     * +1 walks forward, -1 backward after a REVERSE turn; a negative direction also flips the sign
     * of the reported angle.
     */
    private int direction = 1;
    /**
     * Reused for every tick, so a listener that keeps the position must copy it.
     */
    private FMMapCoord position = new FMMapCoord();

    protected FMPathAnimation() {
        super(null);
    }

    /**
     * 角度变化监听器
     */
    public static interface OnFMPathAnimationUpdateListener {

        /**
         * 坐标,角度更新
         *
         * @param position    位置坐标
         * @param orientation 方向角度值
         */
        void update(FMMapCoord position, float orientation);

    }

    @Override
    public void start() {
        if (!mAnimating.get()) {
            startTime = 0;
            index = 0;
            // Needs at least two points and one angle; destroy empties both, so start after
            // destroy does nothing.
            if (coords.size() < 2 || angles.length == 0) {
                return;
            }

            lastIndex = coords.size() - 1;
            fromCoord = coords.get(index);
            toCoord = coords.get(index + 1);

            startAngle = 0;
            endAngle = angles[index];
            // Duration in ms is length over speed: length 40 at speed 10 gives 4000 ms.
            mDuration = (long) ((getSegmentLength() / speed) * 1000);
            FMLog.le("FMPathAnimation","mDuration: "+mDuration);
            deltaX = toCoord.x - fromCoord.x;
            deltaY = toCoord.y - fromCoord.y;
            deltaAngle = endAngle - startAngle;
            // Must follow setting both angles, because adjustAngle may shift startAngle or
            // endAngle by 360.
            deltaAngle = adjustAngle(deltaAngle);

            mTask = new TimerTask() {
                @Override
                public void run() {
                    update();
                }
            };

            // Set before scheduling, so the first tick after mStartOffset ms passes update's
            // isAnimating check.
            mAnimating.set(true);
            AnimatorTimer.getInstance().scheduleAtFixedRate(mTask, mStartOffset, 30);

            if (getOnFMAnimationListener() != null) {
                getOnFMAnimationListener().beforeAnimation(mName);
            }
        }
    }

    @Override
    protected void update() {
        if (!isAnimating()) {
            return;
        }
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        long currTime = System.currentTimeMillis();
        long goingTime = currTime - startTime;


        if (advanceSegment()) {
            return;
        }


        if (goingTime > mDuration) {

            startAngle = angles[index];
            index += direction;

            // At the end of the path, index steps beyond it, so advanceSegment stops or repeats on
            // the next tick.
            if ((index >= lastIndex && direction > 0)
                    || (index <= 0 && direction < 0)) {
                // With three points lastIndex is 2: after the second segment index becomes 2, is
                // pushed to 3 here, and on the next tick advanceSegment sees 3 > 2.
                index += direction;
                startTime = System.currentTimeMillis();
            } else {
                endAngle = angles[index];
                fromCoord = coords.get(index);
                toCoord = coords.get(index + direction);

                mDuration = (long) ((getSegmentLength() / speed) * 1000);
                FMLog.le("FMPathAnimation","mDuration: "+mDuration);
                deltaX = toCoord.x - fromCoord.x;
                deltaY = toCoord.y - fromCoord.y;
                deltaAngle = endAngle - startAngle;
                deltaAngle = adjustAngle(deltaAngle);

                startTime = System.currentTimeMillis();
            }

        } else {
            position.x = mInterpolator.getInterpolatedValue(goingTime, fromCoord.x,
                    deltaX, mDuration);
            position.y = mInterpolator.getInterpolatedValue(goingTime, fromCoord.y,
                    deltaY, mDuration);
            float angle = (float) mInterpolator.getInterpolatedValue(goingTime,
                    startAngle, deltaAngle, mDuration);
            if (direction < 0) {
                angle = -angle;
            }

            if (updateListener != null) {
                updateListener.update(position, angle);
            }
        }

    }

    @Override
    public void stop() {
        // Cleared first so a tick already running returns early; stop is also reached from
        // advanceSegment on the timer thread.
        mAnimating.set(false);

        startTime = 0;
        lastIndex = 0;
        index = 0;
        direction = 1;
        // Cancelling and purging removes only this task from the shared timer, which other
        // animations keep using.
        if (mTask != null) {
            mTask.cancel();
            AnimatorTimer.getInstance().purge();
            mTask = null;
        }
        if (getOnFMAnimationListener() != null) {
            getOnFMAnimationListener().afterAnimation(mName);
        }
    }

    @Override
    public void destroy() {
        if (isAnimating()) {
            stop();
        }
        angles = new double[0];
        coords.clear();
    }


    /**
     * Starts the segment from index one step in the current direction, with both angles read from
     * angles; a REVERSE turn therefore needs an angle for every coordinate.
     */
    private void setupSegment() {
        fromCoord = coords.get(index);
        toCoord = coords.get(index + direction);

        startAngle = angles[index];
        endAngle = angles[index + direction];
        mDuration = (long) ((getSegmentLength() / speed) * 1000);

        deltaX = toCoord.x - fromCoord.x;
        deltaY = toCoord.y - fromCoord.y;
        deltaAngle = endAngle - startAngle;
        deltaAngle = adjustAngle(deltaAngle);

        startTime = System.currentTimeMillis();
    }

    private void resetToStart() {
        index = 0;
        fromCoord = coords.get(index);
        toCoord = coords.get(index + 1);

        startAngle = angles[index];
        endAngle = angles[index + 1];

        mDuration = (long) ((getSegmentLength() / speed) * 1000);

        deltaX = toCoord.x - fromCoord.x;
        deltaY = toCoord.y - fromCoord.y;
        deltaAngle = endAngle - startAngle;
        deltaAngle = adjustAngle(deltaAngle);

        startTime = System.currentTimeMillis();
    }

    /**
     * Keeps the turn within half a circle by moving one end angle by 360: start 350 and end 10
     * give -340, so start becomes -10 and the turn +20; start 10 and end 350 give 340, so end
     * becomes -10 and the turn -20.
     */
    private double adjustAngle(double angle) {
        if (startAngle > 180 && angle < -180) {
            startAngle -= 360;
            angle = endAngle - startAngle;
        }
        if (startAngle < 180 && angle > 180) {
            endAngle -= 360;
            angle = endAngle - startAngle;
        }

        return angle;
    }

    /**
     * Takes the larger of the x and y distances rather than the straight-line length, so (0,0) to
     * (30,40) measures 40.
     */
    private double getSegmentLength() {
        double dx = Math.abs(toCoord.x - fromCoord.x);
        double dy = Math.abs(toCoord.y - fromCoord.y);
        return (dx > dy) ? dx : dy;
    }

    /**
     * Acts only when index has left 0..lastIndex, and returns true then so that tick draws
     * nothing. RESTART goes back to the first point; any other mode turns around. A positive
     * repeat count drops by one per pass, INFINITE never ends, and zero stops.
     */
    private boolean advanceSegment() {
        boolean segmentEnded = false;
        if (index > lastIndex) {
            segmentEnded = true;
            if (mRepeatMode == RESTART) {
                direction = +1;
                if (mRepeatCount > 0) {
                    --mRepeatCount;
                    resetToStart();
                } else if (mRepeatCount == INFINITE) {
                    resetToStart();
                } else {
                    stop();
                }
            } else {
                direction = -1;
                if (mRepeatCount > 0) {
                    --mRepeatCount;
                    index = lastIndex;
                    setupSegment();
                } else if (mRepeatCount == INFINITE) {
                    index = lastIndex;
                    setupSegment();
                } else {
                    stop();
                }
            }

        } else if (index < 0) {
            segmentEnded = true;
            if (mRepeatMode == RESTART) {
                direction = +1;
                if (mRepeatCount > 0) {
                    --mRepeatCount;
                    resetToStart();
                } else if (mRepeatCount == INFINITE) {
                    resetToStart();
                } else {
                    stop();
                }
            } else {
                direction = +1;
                if (mRepeatCount > 0) {
                    --mRepeatCount;
                    index = 0;
                    setupSegment();
                } else if (mRepeatCount == INFINITE) {
                    index = 0;
                    setupSegment();
                } else {
                    stop();
                }
            }
        }
        return segmentEnded;
    }

}
