/*
 * Turns a route's per-floor legs into step-by-step text. analyze must run before
 * buildDescriptions. analyze cuts each leg into straight segments and merges runs of nearly
 * collinear segments on the same floor into nodes. buildDescriptions then walks each pair of
 * adjacent nodes: a floor change yields a walk-and-ride step plus an arrival step, otherwise the
 * turn is classified from the angle cosine and the cross-product sign. It ends with an arrival
 * step and puts a compass direction on the first step. The builder keeps its nodes, steps and
 * pending floor-change index between these calls.
 */
package com.norbetor.android.analysis.navi;

import android.annotation.SuppressLint;

import com.norbetor.android.analysis.search.FMSearchAnalyser;
import com.norbetor.android.analysis.search.FMSearchResult;
import com.norbetor.android.analysis.search.facility.FMSearchFacilityByCircleRequest;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMMath;

import java.util.ArrayList;

/**
 * 导航语义化解析分析
 */
class NaviDescriptionBuilder {
    /**
     * A last node at most this long (3) is folded into the previous walking step.
     */
    private static float minStepLength = 3;
    /**
     * Segments shorter than 0.1 are dropped, so tiny point jitter does not create turns.
     */
    private static float minSegmentLength = 0.1f;
    /**
     * cos 5° (about 0.996); segments whose direction cosine exceeds this in absolute value are
     * merged, so a reversal also counts as collinear.
     */
    private static float collinearCos = (float) Math.cos(FMMath.degreeToRad(5));
    /**
     * cos 10° (about 0.985) and cos 80° (about 0.174) split turns into straight (under 10°), ahead
     * (10°–80°), turn (80°–100°), behind (100°–170°) and back (170° and more).
     */
    private static float forwardCos = (float) Math.cos(FMMath.degreeToRad(10));
    private static float perpendicularCos = (float) Math.cos(FMMath.degreeToRad(80));
    /**
     * cos 22.5° and cos 67.5° split the compass into 45° sectors centred on the eight directions.
     */
    private static float northArcCos = (float) Math.cos(FMMath.degreeToRad(22.5));
    private static float eastArcCos = (float) Math.cos(FMMath.degreeToRad(67.5));
    /**
     * North is +y; directionName measures every heading against it.
     */
    private static FMMapCoord northVector = new FMMapCoord(0.0, 1.0, 0.0);
    private static String distancePrefix = "直行";
    private static String aheadStraightLabel = "继续直行";
    private static String fallbackLabel = "后退";
    private static String rightTurnLabel = "右转";
    private static String leftTurnLabel = "左转";
    private static String aheadRightLabel = "右前方 继续直行";
    private static String aheadLeftLabel = "左前方 继续直行";
    private static String behindRightLabel = "右后方转";
    private static String behindLeftLabel = "左后方转";
    private static String upArrivalLabel = "上行到达";
    private static String downArrivalLabel = "下行到达";

    private ArrayList<FMNaviResult> naviResults;
    private ArrayList<RouteSegment> segments;
    private ArrayList<MergedSegment> nodes;
    /**
     * Cleared and refilled by each buildDescriptions call and returned as the same object.
     */
    private ArrayList<NaviDescriptionItem> descriptions;

    private FMSearchAnalyser searchAnalyser;
    private FMSearchFacilityByCircleRequest stairRequest;
    /**
     * Index of the node right after a floor change, whose turn step gets a compass prefix; -1 when
     * none is pending.
     */
    private int pendingStairIndex;

    public NaviDescriptionBuilder(FMSearchAnalyser analyser) {
        naviResults = new ArrayList<>(0);
        segments = new ArrayList<>();
        nodes = new ArrayList<>();
        pendingStairIndex = -1;
        descriptions = new ArrayList<>();
        searchAnalyser = analyser;
    }

    // 利用分析结果进行语义分析
    public void analyze(ArrayList<FMNaviResult> results) {
        // collectSegments must run first, because buildNodes reads the segments and clears them
        // when done.
        naviResults = results;

        collectSegments();
        buildNodes();
    }

    @SuppressLint("DefaultLocale")
    public ArrayList<NaviDescriptionItem> buildDescriptions() {
        // Requires at least one node. A short last node is folded into the previous walking step
        // when there is one; otherwise it gets its own arrival step.
        descriptions.clear();

        int nodeCount = nodes.size();
        FMMapCoord vector1;
        FMMapCoord vector2;

        MergedSegment segment1, segment2;
        float distance;
        // Each adjacent pair produces steps for the first node only; the last node is handled
        // after the loop.
        for (int i = 0; i < nodeCount - 1; ++i) {
            segment1 = nodes.get(i);
            segment2 = nodes.get(i + 1);

            vector1 = segment1.getDirection();
            vector2 = segment2.getDirection();
            distance = segment1.distance;

            if (segment1.groupId != segment2.groupId) { // 楼层差异
                addStairDescriptions(segment1, segment2, distance, i);

                continue;
            }

            // 获取夹角的cos值
            float cosValue = (float) normalizedDot(vector1.clone(), vector2.clone());
            // 计算行驶方向
            double cross = crossProduct(vector1.clone(), vector2.clone());
            addTurnDescription(segment1, distance, cosValue, cross, i);
        }

        //增加到达终点的描述信息
        segment1 = nodes.get(nodeCount - 1);
        NaviDescriptionItem item;
        distance = segment1.distance;
        // A distance of -1 marks a floor-change arrival step, so a short final node is only folded
        // into a real walking step. Example: a 2 m last node after a 5 m step gives ceil(7) = 7,
        // so that step reads "直行 7米 到达目的地".
        if (distance <= minStepLength && !descriptions.isEmpty()
                && descriptions.get(descriptions.size() - 1).getDistance() >= 0) {
            int beforeCount = descriptions.size() - 1;
            item = descriptions.get(beforeCount);
            float cDistance = distance + item.getDistance();
            // Only when even the sum stays under 3 m after rounding up, e.g. 0.5 + 1.0 gives 2,
            // does the step just read "直行到达目的地".
            if (((int) (Math.ceil(cDistance))) >= minStepLength) { // 累加的距离
                item.text = String.format("%s %d%s %s", distancePrefix, (int) (Math.ceil(cDistance)), "米", "到达目的地");
                item.endDirection = "到达目的地";
                item.startDirection = "前方";
            } else { // 已经是终点位置
                // 直线行驶到达目的地
                item.text = "直行到达目的地";
            }
        } else { // 最后一段距离较长，单独添加到达描述
            // Also the path for a single-node route, where the loop added no steps and this
            // becomes the only one.
            item = new NaviDescriptionItem();

            item.startGroupId = segment1.groupId;
            item.startCoord = segment1.start;
            item.endGroupId = segment1.groupId;
            item.endCoord = segment1.end;
            item.distance = distance;
            item.text = String.format("%s %d%s %s", distancePrefix, (int) (Math.ceil(distance)), "米", "到达目的地");

            descriptions.add(item);
        }

        // 根据当前行驶方向确定起始方向
        String directionName = directionName(nodes.get(0).getDirection());
        item = descriptions.get(0);
        setDirection(item, directionName);

        return descriptions;
    }

    // 楼层变换，出现电梯或扶梯行程，设定当前分组到目标分组的上下行关系。
    @SuppressLint("DefaultLocale")
    private void addStairDescriptions(MergedSegment segment1, MergedSegment segment2, float distance,
                                      int currentIndex) {
        // The next node is the first on the new floor; addTurnDescription uses this index to give
        // it a compass prefix.
        pendingStairIndex = currentIndex + 1;
        String direction = downArrivalLabel;
        // A larger group ID on the next node counts as going up.
        if (segment1.groupId < segment2.groupId) {
            direction = upArrivalLabel;
        }

        // 获取电梯的名称，以结束点为圆心，半径为10的圆范围内搜索电梯楼梯数据
        String name = "直梯|扶梯";
        // Searches a circle of radius 10 around the end of the walk on the current floor; the
        // first hit's name replaces the generic label.
        stairRequest = new FMSearchFacilityByCircleRequest(segment1.groupId, segment1.end, 10.0f);
        ArrayList<FMSearchResult> result = searchAnalyser.executeFMSearchRequest(stairRequest);
        if (!result.isEmpty()) {
            name = (String) result.get(0).get("name");
        }

        // First step: walk this node's distance, then take the lift or escalator.
        NaviDescriptionItem stairDescription = new NaviDescriptionItem();
        stairDescription.startGroupId = segment1.groupId;
        stairDescription.startCoord = segment1.start;
        stairDescription.startDirection = "";
        stairDescription.endGroupId = segment1.groupId;
        stairDescription.endCoord = segment1.end;
        stairDescription.endDirection = name;

        stairDescription.distance = distance;
        int roundDistance = (int) (Math.ceil(distance));
        stairDescription.text = String.format("%s %d%s %s %s", distancePrefix, roundDistance, "米", "乘",
                name);

        descriptions.add(stairDescription);

        // Second step: arrival on the next floor, placed at the next node's start; distance -1
        // keeps it from being merged with the final node.
        stairDescription = new NaviDescriptionItem();
        stairDescription.startGroupId = segment1.groupId;
        stairDescription.startCoord = segment1.end;
        stairDescription.startDirection = direction;
        stairDescription.endGroupId = segment2.groupId;
        stairDescription.endCoord = segment2.start;
        stairDescription.endDirection = "";
        stairDescription.distance = -1;
        stairDescription.text = String.format("%s%s", direction, searchAnalyser.getGroupName(stairDescription.endGroupId).toUpperCase());
        descriptions.add(stairDescription);
    }

    @SuppressLint("DefaultLocale")
    private void addTurnDescription(MergedSegment segment1, float distance, float cosValue,
                                    double cross, int currentIndex) {
        NaviDescriptionItem stairDescription;
        // A negative cross product means the next heading is clockwise from this one, i.e. to the
        // right. Example: north (0,1) to east (1,0) gives 0·0 − 1·1 = −1. A zero cross product
        // falls to the left branch.
        if (cross < 0) { // 行驶方向在右侧，旋转角度为负角度
            stairDescription = new NaviDescriptionItem();

            stairDescription.startGroupId = segment1.groupId;
            stairDescription.startCoord = segment1.start;
            stairDescription.endGroupId = segment1.groupId;
            stairDescription.endCoord = segment1.end;
            stairDescription.distance = distance;

            int roadDistance = (int) (Math.ceil(distance));
            // The checks run in order, so each band excludes those before it. Example: a 45° right
            // turn has cosine 0.707 and reads "右前方 继续直行".
            if (cosValue >= forwardCos) { // 继续直行
                stairDescription.startDirection = "";
                stairDescription.endDirection = aheadStraightLabel;
                stairDescription.text = String.format("%s %d%s %s", distancePrefix, roadDistance, "米",
                        aheadStraightLabel);
            } else if (Math.abs(cosValue) < perpendicularCos) { // 右转
                stairDescription.startDirection = "";
                stairDescription.endDirection = rightTurnLabel;
                stairDescription.text = String.format("%s %d%s %s", distancePrefix, roadDistance, "米",
                        rightTurnLabel);
            } else if ((cosValue >= perpendicularCos) && cosValue <= forwardCos) { // 右前方继续直行
                stairDescription.startDirection = "";
                stairDescription.endDirection = aheadRightLabel;
                stairDescription.text = String.format("%s %d%s %s", distancePrefix, roadDistance, "米",
                        aheadRightLabel);
            } else if ((cosValue > -forwardCos) && (cosValue < -perpendicularCos)) { // 右后方转
                stairDescription.startDirection = "";
                stairDescription.endDirection = behindRightLabel;
                stairDescription.text = String.format("%s %d%s %s", distancePrefix, roadDistance, "米",
                        behindRightLabel);
            } else { // 后退
                stairDescription.startDirection = "";
                stairDescription.endDirection = fallbackLabel;
                stairDescription.text = String.format("%s %d%s %s", distancePrefix, roadDistance, "米",
                        fallbackLabel);
            }

            // Only the first node after a floor change gets the compass prefix; the index is then
            // reset so later nodes do not.
            if (currentIndex == pendingStairIndex) { // 换层后的第一段，补充起始方向
                String directionName = directionName(segment1.getDirection());
                setDirection(stairDescription, directionName);
                pendingStairIndex = -1;
            }

            descriptions.add(stairDescription);
        } else { // 行驶方向在左侧
            stairDescription = new NaviDescriptionItem();
            stairDescription.startGroupId = segment1.groupId;
            stairDescription.startCoord = segment1.start;
            stairDescription.endGroupId = segment1.groupId;
            stairDescription.endCoord = segment1.end;
            stairDescription.distance = distance;

            int roundNum = (int) (Math.ceil(distance));
            if (cosValue >= forwardCos) { // 继续直行
                stairDescription.startDirection = "";
                stairDescription.endDirection = aheadStraightLabel;
                stairDescription.text = String.format("%s %d%s %s", distancePrefix, roundNum, "米",
                        aheadStraightLabel);
            } else if (Math.abs(cosValue) < perpendicularCos) { // 左转
                stairDescription.startDirection = "";
                stairDescription.endDirection = leftTurnLabel;
                stairDescription.text = String.format("%s %d%s %s", distancePrefix, roundNum, "米",
                        leftTurnLabel);
            } else if (cosValue >= perpendicularCos && (cosValue <= forwardCos)) { // 左前方继续直行
                stairDescription.startDirection = "";
                stairDescription.endDirection = aheadLeftLabel;
                stairDescription.text = String.format("%s %d%s %s", distancePrefix, roundNum, "米",
                        aheadLeftLabel);
            } else if ((cosValue > -forwardCos) && (cosValue < -perpendicularCos)) { // 左后方转
                stairDescription.startDirection = "";
                stairDescription.endDirection = behindLeftLabel;
                stairDescription.text = String.format("%s %d%s %s", distancePrefix, roundNum, "米",
                        behindLeftLabel);
            } else { // 后退
                stairDescription.startDirection = "";
                stairDescription.endDirection = fallbackLabel;
                stairDescription.text = String.format("%s %d%s %s", distancePrefix, roundNum, "米",
                        fallbackLabel);
            }

            if (currentIndex == pendingStairIndex) { // 换层后的第一段，补充起始方向
                String directionName = directionName(segment1.getDirection());
                setDirection(stairDescription, directionName);
                pendingStairIndex = -1;
            }

            descriptions.add(stairDescription);
        }
    }

    private String directionName(FMMapCoord toward) {
        // normalizedDot also normalizes toward in place, which changes only its length, so the
        // cross-product sign computed next is unaffected.
        float angleCos = (float) normalizedDot(northVector, toward);
        double cross = crossProduct(toward, northVector);
        // A positive cross of heading × north puts the heading on the east side. Example: (1,0)
        // gives 1 and a cosine of 0, so "东".
        if (cross > 0) {
            if (angleCos >= northArcCos) {
                return "北";
            } else if (Math.abs(angleCos) < eastArcCos) {
                return "东";
            } else if ((angleCos >= eastArcCos) && angleCos <= northArcCos) {
                return "东北";
            } else if ((angleCos > -northArcCos) && (angleCos < -eastArcCos)) {
                return "东南";
            } else {
                return "南";
            }
        } else {
            if (angleCos >= northArcCos) {
                return "北";
            } else if (Math.abs(angleCos) < eastArcCos) {
                return "西";
            } else if ((angleCos >= eastArcCos) && angleCos <= northArcCos) {
                return "西北";
            } else if ((angleCos > -northArcCos) && (angleCos < -eastArcCos)) {
                return "西南";
            } else {
                return "南";
            }
        }
    }

    private void setDirection(NaviDescriptionItem description, String direction) {
        description.startDirection = direction;

        // Prefixes "向" and the direction to the existing text, e.g. "向北" followed by "直行 12米
        // 继续直行".
        description.text = String.format("%s%s%s", "向", direction, description.getText());
    }

    /**
     * Merges runs of segments into nodes. Whether segment i joins the previous node is decided in
     * the previous pass by comparing segments i−1 and i. The last segment always becomes its own
     * node. Example: north 4, north 3, east 5, east 2 gives nodes of 7, 5 and 2.
     */
    private void buildNodes() {

        nodes.clear();

        int segmentCount = segments.size();
        if (segmentCount == 0) {
            return;
        }

        RouteSegment segment1, segment2;
        MergedSegment segment, currentSegment;

        segment = new MergedSegment();
        segment1 = segments.get(0);
        segment.start = segment1.start;
        segment.end = segment1.end;
        segment.distance = segment1.getLength();
        segment.groupId = segment1.groupId;
        nodes.add(segment);

        boolean isAdd = true;
        for (int i = 0; i < segmentCount - 1; ++i) {
            segment1 = segments.get(i);
            segment2 = segments.get(i + 1);

            if (i > 0) {
                currentSegment = new MergedSegment();
                currentSegment.start = segment1.start;
                currentSegment.end = segment1.end;
                currentSegment.distance = segment1.getLength();
                currentSegment.groupId = segment1.groupId;
                // isAdd still holds the comparison of the previous segment with this one, made in
                // the previous pass.
                if (!isAdd) { // 与上一段不同向时新增节点，同向时叠加距离
                    nodes.add(currentSegment);
                } else {
                    segment = nodes.get(nodes.size() - 1);
                    segment.end = currentSegment.end;
                    segment.distance += currentSegment.distance;
                }
            }

            // 同层并且两个线段是同向的
            isAdd = false;
            // Segments on different floors never merge, so each floor starts a new node.
            if (segment1.groupId == segment2.groupId) {

                // 获取夹角的cos值
                float cosValue = (float) normalizedDot(segment1.getDirection(), segment2.getDirection());

                if (Math.abs(cosValue) > collinearCos) { // 同向
                    isAdd = true;
                }
            }
        }

        segment = new MergedSegment();
        segment1 = segments.get(segmentCount - 1);
        segment.start = segment1.start;
        segment.end = segment1.end;
        segment.distance = segment1.getLength();
        segment.groupId = segment1.groupId;
        // With one segment it is already node 0 and must not be added twice.
        if (segmentCount > 1) {
            nodes.add(segment);
        }

        // Segments are only needed for building nodes, so they are cleared once the nodes exist.
        segments.clear();
    }

    private void collectSegments() {
        segments.clear();

        RouteSegment segment;
        for (FMNaviResult result : naviResults) {
            // A leg with fewer than two points has no segment; consecutive legs are never joined,
            // so floor gaps never become segments.
            if (result.getPointList().size() < 2) {
                continue;
            }

            ArrayList<FMMapCoord> points = result.getPointList();

            int count = points.size();
            for (int i = 0; i < count - 1; ++i) {
                segment = new RouteSegment();

                segment.groupId = result.getGroupId();
                segment.start = points.get(i);
                segment.end = points.get(i + 1);

                float length = segment.getLength();
                if (length < minSegmentLength) {
                    continue;
                }

                segments.add(segment);
            }
        }
    }

    private double crossProduct(FMMapCoord v1, FMMapCoord v2) {
        // The z component of the 2D cross product; the coordinates' z values are ignored.
        return v1.x * v2.y - v2.x * v1.y;
    }

    /**
     * Normalizes both vectors in place before the dot product, so the result is the cosine of the
     * angle between them. A zero-length vector gives NaN components, since double division by zero
     * does not throw.
     */
    private double normalizedDot(FMMapCoord v1, FMMapCoord v2) {
        double length = Math.sqrt(v1.x * v1.x + v1.y * v1.y); // 计算模长
        v1.x /= length;
        v1.y /= length;

        length = Math.sqrt(v2.x * v2.x + v2.y * v2.y); // 计算模长
        v2.x /= length;
        v2.y /= length;

        return (v1.x * v2.x + v1.y * v2.y);
    }

    private static class RouteSegment {
        int groupId;
        FMMapCoord start;
        FMMapCoord end;

        public FMMapCoord getDirection() {
            return FMMath.subtract(end, start);
        }

        public float getLength() {

            return (float) FMMath.length(start, end);
        }
    }

    private static class MergedSegment {
        int groupId;
        FMMapCoord start;
        FMMapCoord end;
        /**
         * Sum of the merged segment lengths; the direction is taken from the run's overall start
         * to its end.
         */
        float distance;

        public FMMapCoord getDirection() {
            return FMMath.subtract(end, this.start);
        }
    }
}
