/*
 * Describes an image marker: a position, a bitmap, a size in device pixels, an offset mode and a
 * render/anchor style, each enum turned into an int for the native side through getValue. Each
 * update method hands a Runnable to map.batchExecuteInGLThread and then calls map.updateMap(). The
 * Runnable waits until the node's handle is nonzero and then calls the matching JniMarker update.
 * Some update methods also change Java fields. The float animation repeatedly calls updateHeight
 * from a caller-named value animation and needs the custom-height offset mode.
 */
package com.norbetor.android.map.marker;

import android.graphics.Bitmap;

import com.norbetor.android.FMDevice;
import com.norbetor.android.map.animator.FMAnimation;
import com.norbetor.android.map.animator.FMAnimationFactory;
import com.norbetor.android.map.animator.FMValueAnimation;
import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 图片标注对象
 * 
 */
public class FMImageMarker extends FMNode {

	/** 图片标注偏移量模式 */
	public enum FMImageMarkerOffsetMode {
		/**
		 * These ints, not the ordinal positions, are what getFMImageMarkerOffsetModeValue passes
		 * on, so reordering the constants leaves the values unchanged.
		 */
		FMNODE_MODEL_ABOVE(0), FMNODE_EXTENT_ABOVE(1), FMNODE_CUSTOM_HEIGHT(2);
		private int value;

		FMImageMarkerOffsetMode(int id) {
			this.value = id;
		}

		public int getValue() {
			return value;
		}
	}

	/** 图片标注渲染模式 */
	public enum FMImageMarkerRenderMode {
		/** 常规模式 */
		NORMAL(0),
		/** 公告牌模式 */
		BILLBOARD(1);
		private int value;

		FMImageMarkerRenderMode(int pValue) {
			this.value = pValue;
		}

		public int getValue() {
			return value;
		}
	}

	/** 图片标注锚点定位模式 */
	public enum FMImageMarkerAnchorMode {
		/** 底部居中模式 */
		BOTTTOM_CENTER(0),
		/** 正中心模式 */
		CENTER(1);

		private int value;

		FMImageMarkerAnchorMode(int pValue) {
			this.value = pValue;
		}

		public int getValue() {
			return value;
		}

	}

	/**
	 * 图片标注样式，默认是公告牌模式，底部居中样式
	 */
	protected static class ImageMarkerStyle {
		private FMImageMarkerRenderMode renderMode = FMImageMarkerRenderMode.BILLBOARD;
		private FMImageMarkerAnchorMode anchorMode = FMImageMarkerAnchorMode.BOTTTOM_CENTER;

		public ImageMarkerStyle() {
		}

		public FMImageMarkerRenderMode getRenderMode() {
			return renderMode;
		}

		public void setRenderMode(FMImageMarkerRenderMode pRenderMode) {
			this.renderMode = pRenderMode;
		}

		public FMImageMarkerAnchorMode getAnchorMode() {
			return anchorMode;
		}

		public void setAnchorMode(FMImageMarkerAnchorMode pAnchorMode) {
			this.anchorMode = pAnchorMode;
		}

		/**
		 * 获取渲染模式
		 **/
		protected int getRenderModeValue() {
			return this.renderMode.getValue();
		}

		/**
		 * 获取锚点定位
		 **/
		protected int getAnchorModeValue() {
			return this.anchorMode.getValue();
		}
	}

	/**
	 * 图片标注组ID，默认 1
	 */
	private int groupId = 1;
	/**
	 * Null after either protected constructor until setPosition is called. setCustomOffsetHeight,
	 * startFloatAnimation and toString all dereference it.
	 */
	private FMMapCoord position;
	/** 图标的宽和高 **/
	private int markerWidth = 64, markerHeight = 64;
	/** 图标偏移模式模式，默认是模型表面 **/
	private FMImageMarkerOffsetMode offsetMode = FMImageMarkerOffsetMode.FMNODE_MODEL_ABOVE;
	/** 默认的样式是公告牌模式，底部居中样式 **/
	private ImageMarkerStyle imageStyle = new ImageMarkerStyle();
	private Bitmap bitmap;

	protected FMImageMarker() {
		nodeType = 32768L;
	}

	protected FMImageMarker(long handle) {
		this.handle = handle;
		nodeType = 32768L;
	}

	/**
	 * 构造一个图片标注对象
	 * 
	 * @param position
	 *            标注的坐标
	 * @param pBitmap
	 *            标注的图片位图
	 */
	public FMImageMarker(FMMapCoord position, Bitmap pBitmap) {
		this.position = position;
		this.bitmap = pBitmap;
		nodeType = 32768L;
	}

	protected void setPosition(FMMapCoord position) {
		this.position = position;
	}

	protected void setHandle(long handle) {
		this.handle = handle;
	}

	protected void setLayerHandle(long layerHandle) {
		this.layerHandle = layerHandle;
	}

	protected Bitmap getBitmap() {
		return bitmap;
	}

	protected ImageMarkerStyle getImageStyle() {
		return imageStyle;
	}

	protected int getFMImageMarkerOffsetModeValue() {
		return offsetMode.getValue();
	}

	/**
	 * Divides the stored pixel width by FMDevice.getDeviceDensity() and truncates. For example, 64
	 * at density 2.0 gives 32, and at density 3.0 gives 21.
	 */
	protected int getW() {
		return (int) (markerWidth / FMDevice.getDeviceDensity());
	}

	protected int getH() {
		return (int) (markerHeight / FMDevice.getDeviceDensity());
	}

	public FMMapCoord getPosition() {
		return position;
	}

	public int getGroupId() {
		return this.groupId;
	}

	/**
	 * 获取标注的宽度，Device Pixel 单位
	 */
	public int getMarkerWidth() {
		return markerWidth;
	}

	/**
	 * 获取标注的高度，Device Pixel 单位
	 */
	public int getMarkerHeight() {
		return markerHeight;
	}

	/**
	 * 设置标注的宽度，Device Pixel 单位
	 */
	public void setMarkerWidth(int pMarkerWidth) {
		this.markerWidth = pMarkerWidth;
	}

	/**
	 * 设置标注的高度，Device Pixel 单位
	 */
	public void setMarkerHeight(int pMarkerHeight) {
		this.markerHeight = pMarkerHeight;
	}

	/**
	 * 设置指定高度值偏移高度，需要FMImageMarkerOffsetMode为FMNODE_CUSTOM_HEIGHT
	 */
	public void setCustomOffsetHeight(float pOffsetHeight) {
		// Only rewrites z on the position object, which is shared with any caller holding the same
		// FMMapCoord. Nothing is sent to the native marker and no redraw is requested here.
		if (offsetMode != FMImageMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT) {
			throw new UnsupportedOperationException(
					"The FMImageMarkerOffsetMode must be FMNODE_CUSTOM_HEIGHT..");
		}
		this.position.z = pOffsetHeight;
	}

	/***
	 * 设置偏移模式，默认模型表面
	 * 
	 * @param mode
	 *            模式选择
	 * 
	 */
	public void setFMImageMarkerOffsetMode(FMImageMarkerOffsetMode mode) {
		this.offsetMode = mode;
	}

	/**
	 * 获取偏移模式结果
	 * 
	 * @return 偏移模式
	 */
	public FMImageMarkerOffsetMode getFMImageMarkerOffsetMode() {
		return offsetMode;
	}

	/**
	 * 设置图片标注的组ID，默认值为 1
	 * 
	 * @param pGroupId
	 *            标注组ID
	 */
	public void setGroupId(int pGroupId) {
		this.groupId = pGroupId;
	}

	/**
	 * 设置标注的渲染模式 ，默认{@link FMImageMarkerRenderMode#BILLBOARD}
	 */
	public void setRenderMode(FMImageMarkerRenderMode pRenderMode) {
		this.imageStyle.setRenderMode(pRenderMode);
	}

	/**
	 * 设置标注的锚点模式 ，默认{@link FMImageMarkerAnchorMode#BOTTTOM_CENTER}
	 */
	public void setAnchorMode(FMImageMarkerAnchorMode pAnchorMode) {
		this.imageStyle.setAnchorMode(pAnchorMode);
	}

	/**
	 * 更新高度
	 * 
	 * @param height
	 *            高度
	 */
	private void updateHeight(final float height) {
		// Called from this class only by the float animation's frame callback. It sends the height
		// to the native marker but leaves position.z unchanged.
		map.batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				// Spins until the native marker exists, because the JniMarker call needs a real
				// handle. This Runnable does not return while handle stays 0.
				while (handle == 0)
					;
				JniMarker.updateHeightImageMarker(handle, height);
			}
		});
		map.updateMap();
	}

	/**
	 * 更新位置
	 * 
	 * @param newPos
	 *            新位置
	 */
	public void updatePosition(final FMMapCoord newPos) {
		map.batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				while (handle == 0)
					;
				JniMarker.updatePositionImageMarker(handle, newPos);
			}
		});
		// Position is updated right after the Runnable is handed over, not when the native update
		// runs, so getPosition reports the new value at once.
		this.position = newPos;
		map.updateMap();
	}

	/**
	 * 更新角度
	 * 
	 * @param angle
	 *            角度
	 */
	public void updateAngle(final float angle) {
		map.batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				while (handle == 0)
					;
				JniMarker.updateAngleImageMarker(handle, angle);
			}
		});
		map.updateMap();
	}

	/**
	 * 更新坐标和角度
	 * 
	 * @param newPos
	 *            新位置
	 * @param angle
	 *            角度
	 */
	public void updatePositionAndOrientation(final FMMapCoord newPos,
			final float angle) {
		map.batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				while (handle == 0)
					;
				JniMarker.updateImageMarkerPO(handle, newPos, angle);
			}
		});
		this.position = newPos;
		map.updateMap();
	}

	/**
	 * 更新图片（位图）
	 * 
	 * @param pBitmap
	 *            位图
	 */
	public void updateImage(Bitmap pBitmap) {
		// The Runnable reads the bitmap field when it runs, so after two quick calls both
		// Runnables send the later bitmap. A null bitmap fails inside the Runnable at getWidth.
		this.bitmap = pBitmap;
		map.batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				while (handle == 0)
					;
				JniMarker.updateImageForImageMarker(handle, bitmap,
						bitmap.getWidth(), bitmap.getHeight());
			}
		});
		map.updateMap();
	}

	/** 更新图标的尺寸大小 ,参数单位是px(像素) **/
	public void updateSize(int pWidth, int pHeight) {
		// Stores pixel values. The Runnable divides them by device density when it runs, like getW
		// and getH do, but keeps the result as a float instead of truncating it.
		this.markerWidth = pWidth;
		this.markerHeight = pHeight;
		map.batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				while (handle == 0)
					;
				JniMarker.updateImageMarkerSize(handle, markerWidth
						/ FMDevice.getDeviceDensity(), markerHeight
						/ FMDevice.getDeviceDensity());
			}
		});
		map.updateMap();
	}

	/**
	 * 启动上下浮动动画
	 * 
	 * @param pAnimaName
	 *            动画名称
	 * @param endHeight
	 *            结束高度
	 */
	public void startFloatAnimation(String pAnimaName, float endHeight) {
		// The check comes first because the animation starts from position.z and is meant to drive
		// a custom height.
		if (offsetMode != FMImageMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT) {
			throw new UnsupportedOperationException(
					"The FMImageMarkerOffsetMode must be FMNODE_CUSTOM_HEIGHT...");
		}
		FMAnimationFactory animationFactory = map.getAnimationFactory();
		FMValueAnimation fmValueAnimation = animationFactory
				.getFMValueAnimation(pAnimaName);
		// An animation already registered under this name is reused with its existing listener,
		// which keeps updating the marker that first created it.
		if (fmValueAnimation == null) {
			fmValueAnimation = animationFactory.createFMValueAnimation(pAnimaName);
			fmValueAnimation
					.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {

						@Override
						public void updateAnimationFrame(String pName,
								Object pLastValue, Object pCurrentValue) {
							// Frame values arrive as Double because the animation is built with
							// ofDouble below.
							updateHeight(((Double) pCurrentValue).floatValue());

						}

						@Override
						public void beforeAnimation(String pName) {

						}

						@Override
						public void afterAnimation(String pName) {

						}

					});
		}
		// 往返重复，无限次
		fmValueAnimation.ofDouble(position.z, endHeight)
				.setRepeatMode(2)
				.setRepeatCount(-1).start();
	}

	/**
	 * 停止上下浮动动画
	 * 
	 * @param pAnimaName
	 *            动画名称
	 */
	public void stopFloatAnimation(String pAnimaName) {
		// The marker keeps the last height sent by a frame, because the animation never changes
		// position.z.
		map.getAnimationFactory().destroyFMValueAnimation(pAnimaName);
	}

	@Override
	public String toString() {
		// Throws if position is null.
		return position.toString();
	}

}
