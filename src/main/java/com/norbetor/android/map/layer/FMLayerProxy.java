/*
 * Hands out layers for one map, first checking the LayerManager registry's per-group lists and
 * otherwise asking each layer class for a fresh object. Group-bound layers are found under their
 * group id, while line and location layers are found under group -1. Layers fetched on a miss are
 * not passed to the registry here. Image, text and polygon layers are always built new. Model
 * queries skip the registry and go straight to JniLayer with the view and database handles.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.marker.FMModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 图层管理器：获取图层时先在registry中已添加的图层里查找，找到则直接返回，
 * 否则重新获取一个新的图层对象
 */
public final class FMLayerProxy {
    private final FMMap map;
    /**
     * The getters read its layersByGroup map directly, while adding, removing and clearing go
     * through its own methods.
     */
    private final LayerManager registry;

    protected FMLayerProxy(FMMap map) {
        this.map = map;
        this.registry = new LayerManager(map);
    }

    public FMFacilityLayer getFMFacilityLayer(int groupId) {
        FMFacilityLayer u = null;
        // Example: if group 2 holds only an image layer, the loop finds nothing, u stays null and
        // a fresh facility layer is fetched; that result may itself be null.
        ArrayList<FMLayer> layers = this.registry.layersByGroup.get(groupId);
        if (layers != null) {
            for (FMLayer l : layers) {
                if (l instanceof FMFacilityLayer) {
                    u = (FMFacilityLayer) l;
                    break;
                }
            }
            if (u == null) {
                // The new layer is returned without being registered, so a later call for the same
                // group fetches again.
                u = FMFacilityLayer.getFMFacilityLayer(map, groupId);
            }
        } else {
            u = FMFacilityLayer.getFMFacilityLayer(map, groupId);
        }
        return u;
    }

    public FMLineLayer getFMLineLayer() {
        FMLineLayer u = null;
        // Line layers are not tied to a floor, so the lookup uses the -1 key, the same default
        // groupId an FMLayer starts with.
        ArrayList<FMLayer> layers = this.registry.layersByGroup.get(-1);
        if (layers != null) {
            for (FMLayer l : layers) {
                if (l instanceof FMLineLayer) {
                    u = (FMLineLayer) l;
                    break;
                }
            }
            if (u == null) {
                u = FMLineLayer.getFMLineLayer(map);
            }
        } else {
            u = FMLineLayer.getFMLineLayer(map);
        }
        return u;
    }

    /**
     * 获取定位图层
     *
     * @return 定位图层指针
     */
    public FMLocationLayer getFMLocationLayer() {
        FMLocationLayer u = null;
        // Like the line layer, the location layer is looked up under group -1.
        ArrayList<FMLayer> layers = this.registry.layersByGroup.get(-1);
        if (layers != null) {
            for (FMLayer l : layers) {
                if (l instanceof FMLocationLayer) {
                    u = (FMLocationLayer) l;
                    break;
                }
            }
            if (u == null) {
                u = FMLocationLayer.getFMLocationLayer(map);
            }
        } else {
            u = FMLocationLayer.getFMLocationLayer(map);
        }
        return u;
    }

    public FMModelLayer getFMModelLayer(int groupId) {
        FMModelLayer u = null;
        // Same pattern as the facility lookup: the first registered FMModelLayer for the group
        // wins, otherwise a fresh one comes from the native lookup.
        ArrayList<FMLayer> layers = this.registry.layersByGroup.get(groupId);
        if (layers != null) {
            for (FMLayer l : layers) {
                if (l instanceof FMModelLayer) {
                    u = (FMModelLayer) l;
                    break;
                }
            }
            if (u == null) {
                u = FMModelLayer.getFMModelLayer(map, groupId);
            }
        } else {
            u = FMModelLayer.getFMModelLayer(map, groupId);
        }
        return u;
    }

    public FMExtentLayer getFMExtentLayer(int groupId) {
        FMExtentLayer u = null;
        // May return null when the group has no registered extent layer and native code reports a
        // zero handle.
        ArrayList<FMLayer> layers = this.registry.layersByGroup.get(groupId);
        if (layers != null) {
            for (FMLayer l : layers) {
                if (l instanceof FMExtentLayer) {
                    u = (FMExtentLayer) l;
                    break;
                }
            }
            if (u == null) {
                u = FMExtentLayer.getFMExtentLayer(map, groupId);
            }
        } else {
            u = FMExtentLayer.getFMExtentLayer(map, groupId);
        }
        return u;
    }

    public FMGroundLayer getFMGroundLayer(int groupId) {
        FMGroundLayer u = null;
        // On a miss this goes through the ground layer's native createLayer path on every call,
        // since the result is not registered.
        ArrayList<FMLayer> layers = this.registry.layersByGroup.get(groupId);
        if (layers != null) {
            for (FMLayer l : layers) {
                if (l instanceof FMGroundLayer) {
                    u = (FMGroundLayer) l;
                    break;
                }
            }
            if (u == null) {
                u = FMGroundLayer.getFMGroundLayer(map, groupId);
            }
        } else {
            u = FMGroundLayer.getFMGroundLayer(map, groupId);
        }
        return u;
    }

    public FMLabelLayer getFMLabelLayer(int groupId) {
        FMLabelLayer u = null;
        // A freshly fetched label layer has an empty label cache, so its getAll loads from native
        // code.
        ArrayList<FMLayer> layers = this.registry.layersByGroup.get(groupId);
        if (layers != null) {
            for (FMLayer l : layers) {
                if (l instanceof FMLabelLayer) {
                    u = (FMLabelLayer) l;
                    break;
                }
            }
            if (u == null) {
                u = FMLabelLayer.getFMLabelLayer(map, groupId);
            }
        } else {
            u = FMLabelLayer.getFMLabelLayer(map, groupId);
        }
        return u;
    }

    /**
     * 创建FMImageLayer对象
     *
     * @param groupId 选项卡ID（楼层ID）
     * @return FMImageLayer对象
     */
    public FMImageLayer createFMImageLayer(int groupId) {
        // Builds a new layer on every call and does not register it; the image layer begins with a
        // zero native handle.
        return new FMImageLayer(map, groupId);
    }

    /**
     * 创建FMTextLayer对象
     *
     * @param groupId 选项卡ID（楼层ID）
     * @return FMTextLayer对象
     */
    public FMTextLayer createFMTextLayer(int groupId) {
        return new FMTextLayer(map, groupId);
    }

    /**
     * 创建FMPolygonLayer对象
     *
     * @param groupId 选项卡ID（楼层ID）
     * @return FMPolygonLayer对象
     */
    public FMPolygonLayer createFMPolygonLayer(final int groupId) {
        return new FMPolygonLayer(map, groupId);
    }

    /**
     * 添加图层
     *
     * @param layer 图层
     */
    public void addLayer(FMLayer layer) {
        registry.addLayer(layer);
    }

    /**
     * 添加图层
     *
     * @param layer 图层
     */
    public void addLayer(int index, FMLayer layer) {
        registry.addLayerAt(index, layer);
    }

    /**
     * 判断图层是否已经存在
     *
     * @param layer Layer图层
     * @return true 存在；false 不存在
     */
    public boolean isContainFMLayer(FMLayer layer) {
        return this.registry.containsLayer(layer);
    }

    /**
     * 获取指定groupId的图层组
     *
     * @param groupId 楼层id
     * @return 图层数组
     */
    public ArrayList<FMLayer> layers(int groupId) {
        return this.registry.getLayers(groupId);
    }

    /**
     * 移除图层
     *
     * @param layer 图层
     */
    public boolean removeLayer(FMLayer layer) {
        return this.registry.removeLayer(layer);
    }

    /**
     * 移除所有图层
     */
    public void removeAll() {
        this.registry.clear();
    }

    /**
     * 清空所有楼层组的图层
     */
    public void clearAll() {
        // Empties each group's list before clearing the map itself, unlike removeAll, which defers
        // to the registry's own clear.
        for (Map.Entry<Integer, ArrayList<FMLayer>> gIter : this.registry.layersByGroup.entrySet()) {
            gIter.getValue().clear();
        }
        this.registry.layersByGroup.clear();
    }

    /**
     * 根据groupId获取模型图层中的所有模型
     *
     * @param groupId 楼层id
     * @return 模型数组
     */
    public ArrayList<FMModel> queryFMModels(int groupId) {
        // Goes straight to native code with the view and database handles, ignoring any model
        // layer held in the registry.
        return JniLayer.getModels(map.getViewHandle(), map.getDBHandle(), groupId);
    }

    /**
     * 通过fid获取模型图层中的模型
     *
     * @param fid 模型fid
     * @return 模型对象
     */
    public FMModel queryFMModelByFid(String fid) {
        return JniLayer.getModelWithFid(map.getViewHandle(), map.getDBHandle(), fid);
    }
}
