/*
 * Keeps map layers grouped by group id and mirrors each add and remove into the native engine.
 * Adding a layer records it in its group's list and hands a Runnable to
 * map.batchExecuteInGLThread. That Runnable creates the native layer for the concrete layer type,
 * stores the returned handle, reapplies visibility and pushes the layer's current items. Removing
 * a layer clears its items, drops it from its list and hands over a Runnable that deletes the
 * native layer and zeroes the handle. Fixed internal layer types are refused by removeLayer.
 */
package com.norbetor.android.map.layer;

import android.annotation.SuppressLint;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 针对图层的管理类
 */
class LayerManager {

	/**
	 * Maps each group id to that group's layers in insertion order. A group's list is created on
	 * the first add and stays, possibly empty, after its layers are removed, until clear() runs.
	 */
	@SuppressLint("UseSparseArrays")
	protected HashMap<Integer, ArrayList<FMLayer>> layersByGroup = new HashMap<Integer, ArrayList<FMLayer>>();

	private final FMMap map;

	protected LayerManager(FMMap map) {
		this.map = map;
	}

	/**
	 * The duplicate check compares handles only when the incoming handle is nonzero, so two layers
	 * that both still have handle 0 are both accepted. The native layer is requested before the
	 * layer is appended to the list.
	 */
	public void addLayer(FMLayer layer) {
		int groupId = layer.groupId;
		if (layersByGroup.containsKey(groupId)) {
			ArrayList<FMLayer> items = layersByGroup.get(groupId);
			for (FMLayer item : items) {
				// 句柄为0的图层尚未创建，不视为重复
				if (item.handle == layer.handle && layer.handle != 0) {
					FMLog.e("map addLayer error", "add layer twice!!!");
					return;
				}
			}
			createNativeLayer(layer);
			items.add(layer);
		} else {
			ArrayList<FMLayer> items = new ArrayList<FMLayer>();
			createNativeLayer(layer);
			items.add(layer);
			layersByGroup.put(groupId, items);
		}
	}

	/**
	 * Works like addLayer but inserts at index and returns without logging on a duplicate. The
	 * index must lie in 0..size of the group's list, so for a new group only 0 is accepted by
	 * ArrayList.add.
	 */
	public void addLayerAt(int index, FMLayer layer) {
		int groupId = layer.groupId;
		if (layersByGroup.containsKey(groupId)) {
			ArrayList<FMLayer> items = layersByGroup.get(groupId);
			for (FMLayer item : items) {
				if (item.handle == layer.handle && layer.handle != 0) {
					return;
				}
			}
			createNativeLayer(layer);
			items.add(index, layer);
		} else {
			ArrayList<FMLayer> items = new ArrayList<FMLayer>();
			createNativeLayer(layer);
			items.add(index, layer);
			layersByGroup.put(groupId, items);
		}
	}

	/**
	 * Matches by handle alone, so a layer with handle 0 matches any other layer in the same group
	 * that also has handle 0.
	 */
	public boolean containsLayer(FMLayer layer) {
		int groupId = layer.groupId;
		if (layersByGroup.containsKey(groupId)) {
			ArrayList<FMLayer> items = layersByGroup.get(groupId);
			for (FMLayer item : items) {
				if (item.handle == layer.handle) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * For a known group this returns the manager's own list, so the caller's changes affect the
	 * manager. An unknown group yields a fresh empty list that is not stored.
	 */
	public ArrayList<FMLayer> getLayers(int groupId) {
		if (layersByGroup.containsKey(groupId)) {
			return layersByGroup.get(groupId);
		} else {
			return new ArrayList<FMLayer>();
		}
	}

	/**
	 * Returns false for an unknown group or a fixed layer. Otherwise it returns true even when the
	 * layer was not in the list, because the result of ArrayList.remove is ignored.
	 */
	public boolean removeLayer(FMLayer layer) {
		boolean ret = false;
		int groupId = layer.groupId;
		if (layersByGroup.containsKey(groupId) && !isFixedLayer(layer)) {
			layer.removeAll();
			//删除层前清除所有标注点
			ArrayList<FMLayer> items = layersByGroup.get(groupId);
			items.remove(layer);
			deleteNativeLayer(layer);
			ret = true;
		}
		return ret;
	}

	public void clear() {
		for (ArrayList<FMLayer> items : layersByGroup.values()) {
			// Walks backward because removeLayer removes from this same list. Fixed layers survive
			// that call and are then dropped by items.clear(), with no native deletion.
			for (int i = items.size() - 1; i >= 0; i--) {
				removeLayer(items.get(i));
			}
			items.clear();
		}
		layersByGroup.clear();
	}

	/**
	 * Visibility is read before setLayerHandle and reapplied after it, so the value held while the
	 * layer had no handle reaches the new native layer. A returned handle of 0 leaves the layer
	 * unattached and its items unsent. A layer type not tested here gets no native layer.
	 */
	private void createNativeLayer(final FMLayer target) {
		map.batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				if (target instanceof FMLineLayer) {
					FMLineLayer layer = (FMLineLayer) target;
					boolean isVisible = layer.isVisible;
					// Line layers use a get-or-create call that takes no group id, unlike the
					// other four types.
					long lh = JniLineLayer.getOrCreateLineLayer(map.getViewHandle());
					if (lh != 0) {
						layer.setLayerHandle(lh);
						layer.setVisible(isVisible);
						JniLineLayer.addLines(map.getViewHandle(), lh, layer.getAll());
					}
				} else if (target instanceof FMImageLayer) {
					FMImageLayer layer = (FMImageLayer) target;
					boolean isVisible = layer.isVisible;
					long lh = JniImageMarkerLayer.createImageMarkerLayer(map.getViewHandle(), layer.getLayerGroupId());
					if (lh != 0) {
						layer.setLayerHandle(lh);
						layer.setVisible(isVisible);
						JniImageMarkerLayer.addImageMarkersWithImages(lh, layer.getAll());
					}
				} else if (target instanceof FMLocationLayer) {
					FMLocationLayer layer = (FMLocationLayer) target;
					boolean isVisible = layer.isVisible;
					long lh = JniLocationLayer.createLoactionLayer(map.getViewHandle());
					if (lh != 0) {
						layer.setLayerHandle(lh);
						layer.setVisible(isVisible);
						JniLocationLayer.addLoactionMarkers(lh, layer.getLayerId(), layer.getAll());
					}
				} else if (target instanceof FMTextLayer) {
					FMTextLayer layer = (FMTextLayer) target;
					boolean isVisible = layer.isVisible;
					long lh = JniTextLayer.createTextLayer(map.getViewHandle(), layer.getLayerGroupId());
					if (lh != 0) {
						layer.setLayerHandle(lh);
						layer.setVisible(isVisible);
						JniTextLayer.addTextMarkers(lh, layer.getAll());
					}
				} else if (target instanceof FMPolygonLayer) {
					FMPolygonLayer layer = (FMPolygonLayer) target;
					boolean isVisible = layer.isVisible;
					long lh = JniSurfaceLayer.createLayer(map.getViewHandle(), layer.getLayerGroupId());
					if (lh != 0) {
						layer.setLayerHandle(lh);
						layer.setVisible(isVisible);
						JniSurfaceLayer.addMarkers(lh, layer.getAll());
					}
				}
			}
		});
	}

	/**
	 * The handle is read when the Runnable runs, not when it is handed over. A handle of 0 means
	 * there is no native layer, so the call is skipped.
	 */
	private void deleteNativeLayer(final FMLayer target) {
		map.batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				final long handle = target.handle;
				if (handle != 0) {
					if (target instanceof FMLineLayer) {
						JniLineLayer.deleteLayer(handle);
					} else if (target instanceof FMImageLayer) {
						JniImageMarkerLayer.deleteLayer(handle);
					} else if (target instanceof FMLocationLayer) {
						JniLocationLayer.deleteLayer(handle);
					} else if (target instanceof FMTextLayer) {
						JniTextLayer.deleteTextLayer(handle);
					} else if (target instanceof FMPolygonLayer) {
						JniSurfaceLayer.deleteLayer(handle);
					}
					// After zeroing, the duplicate checks in addLayer no longer match this layer,
					// so it can be added again and get a new native layer.
					target.handle = 0;
				}
			}
		});
	}

	/**
     * 判断图层是否属于内部固定图层。
     * <p>
     * 固定图层不允许删除。
     * @param layer 判断的图层 
     * @return 是否属于内部固定图层
     */
	private boolean isFixedLayer(FMLayer layer) {
		return (layer instanceof FMFacilityLayer
				|| layer instanceof FMLabelLayer
				|| layer instanceof FMModelLayer
				|| layer instanceof FMExtentLayer
				|| layer instanceof FMGroundLayer);
	}
}
