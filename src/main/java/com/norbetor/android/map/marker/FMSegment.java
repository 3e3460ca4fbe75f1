package com.norbetor.android.map.marker;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * One piece of a polyline, made of a group id, a layer id and a list of coordinates. The
 * constructor copies the references into its own list, setPoints takes over the caller's list, and
 * clone deep-copies every coordinate, so clearing a clone never touches the original.
 */
public class FMSegment implements Cloneable{
    
    /**
     * Defaults to 1, and the public constructor also fixes layerId at 1.
     */
    private int groupId = 1;
    private int layerId = 1;
    
    /**
     * segment的点数组
     */
    private ArrayList<FMMapCoord> points = new ArrayList<FMMapCoord>();
    
    protected FMSegment(int groupId,int layerId,ArrayList<FMMapCoord> points){
        this.groupId = groupId;
        this.layerId = layerId;
        // Only the references are copied: adding to or removing from the caller's list later has
        // no effect here, but the FMMapCoord objects themselves are shared.
        this.points.addAll(points);
    }
    
    protected int getLayerId() {
        return layerId;
    }

    protected void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    /**
     * Constructor，layerId默认为1
     * 
     * @param groupId
     * @param points
     */
    public FMSegment(int groupId,ArrayList<FMMapCoord> points){
    	this(groupId,1,points);
    }
    
    /**
     * 获取groupId
     * @return
     */
    public int getGroupId(){
        return this.groupId;
    }
    
    /**
     * 设置groupId
     * @param groupId
     */
    public void setGroupId(int groupId){
        this.groupId = groupId;
    }
    /**
     * 获取segment点列表
     * @return
     */
    public ArrayList<FMMapCoord> getPoints(){
        return points;
    }
    /**
     * 设置点列表
     * @param points
     */
    public void setPoints(ArrayList<FMMapCoord> points){
       // Takes the caller's list as it is, so a later clear() also empties that list.
       this.points=points;
    }
    
    public void clear() {
        this.points.clear();
    }
    
    /**
     * Builds a new list sized to match and fills it with an FMMapCoord.clone of each point;
     * FMLineMarker uses this to build its drawSegments.
     */
    public FMSegment clone() {
    	FMSegment obj = null;
    	try {
			obj = (FMSegment) super.clone();
			obj.groupId = this.getGroupId();
			obj.layerId = this.layerId;
			int size = this.points.size();
			obj.points = new ArrayList<FMMapCoord>(size);
			for (FMMapCoord coord : points) {
				obj.points.add(coord.clone());
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
    	return obj;
    }
    
    public String toString(){
    	return "groupId: "+this.groupId+" point size: "+this.points.size();
    }
}
