/*
 * Keeps named FMValueAnimation objects in one process-wide factory: create builds and records an
 * animation under a unique name, get looks it up, and destroy or clear remove entries and destroy
 * the animations, which stops their timer tasks.
 */
package com.norbetor.android.map.animator;

import com.norbetor.android.utils.FMLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * @hide
 * 动画工厂
 *
 */
public class FMAnimationFactory {
    private static FMAnimationFactory instance = null;

    private HashMap<String, FMValueAnimation> animations;

    FMAnimationFactory() {
        animations = new HashMap<String, FMValueAnimation>();
    }

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static FMAnimationFactory getFactory() {
        if (instance == null) {
            synchronized (FMAnimationFactory.class) {
                instance = new FMAnimationFactory();
            }
        }
        return instance;
    }

    /**
     * 根据名字添加动画
     *
     * @param pName 动画名称
     * @return 创建结果
     */
    public FMValueAnimation createFMValueAnimation(String pName) {
        // A second create with a name already in use logs and throws instead of replacing the
        // first animation.
        if (animations.containsKey(pName)) {
            FMLog.le("FMAnimationFactory#createFMValueAnimation", "already exist the name...");
            throw new IllegalArgumentException(
                    "already exist the name...");
        }
        FMValueAnimation animation = new FMValueAnimation(pName);
        animations.put(pName, animation);
        return animation;
    }

    /**
     * 根据动画名称删除动画
     *
     * @param pName 动画名称
     * @return 删除结果
     */
    public boolean destroyFMValueAnimation(String pName) {
        // An unknown name returns false; a known one is unregistered and then stopped.
        FMValueAnimation animation = animations.remove(pName);
        if (animation == null) {
            return false;
        }
        animation.destroy();
        return true;
    }

    /**
     * 根据动画名称获取 FMAnimation
     *
     * @param pName 动画名称必须有效
     * @return 动画接口
     */
    public FMValueAnimation getFMValueAnimation(String pName) {
        return animations.get(pName);
    }

    /**
     * 获取所有动画名称
     *
     * @return 名字数组
     */
    public Set<String> visitNames() {
        // Returns the map's live key view, so later adds and removes show through it.
        return animations.keySet();
    }

    /**
     * 删除所有动画
     */
    public void clear() {
        Collection<FMValueAnimation> list = animations.values();
        // Each animation is destroyed before the map is emptied, so none keeps running without an
        // entry.
        for (FMValueAnimation ani : list) {
            ani.destroy();
        }
        animations.clear();
    }
}
