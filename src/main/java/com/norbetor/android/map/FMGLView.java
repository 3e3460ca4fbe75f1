/*
 * GLSurfaceView for the map that, during construction, installs its own EGL config chooser, an EGL
 * context factory and an FMGLRenderer, then switches to draw-on-request mode. When the surface is
 * created, GLSurfaceView asks the chooser for a config. The chooser scans every config that meets
 * a loose colour minimum and takes the first with exactly 8 bits per RGBA channel, at least 16
 * depth bits and enough stencil bits. GLSurfaceView then asks the factory for a client version 2
 * context.
 */
package com.norbetor.android.map;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class FMGLView extends GLSurfaceView {
	private FMGLRenderer renderer;
	private FMMap map;

	public FMGLView(Context context, FMMap map) {
		super(context);
		// Set before configure runs, because configure hands this field to the new renderer; the
		// AttributeSet constructor never sets it, so its renderer gets a null map.
		this.map = map;
		// A stencil of 0 lets any stencil size pass, and translucent false keeps the holder's
		// default pixel format.
		configure(context, false, 0, 0);
	}
	
	protected FMGLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		configure(context, false, 0, 0);
	}
	
	private void configure(Context context, boolean translucent, int depth, int stencil) {
		if (translucent) {
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}

		// RGBA8888 with a 16-bit depth buffer
		setEGLConfigChooser(translucent ?
				new RgbaConfigChooser(8, 8, 8, 8, 16, stencil) : 
				new RgbaConfigChooser(8, 8, 8, 8, 16, stencil));						

		// GLSurfaceView requires the chooser and the context factory to be set before setRenderer,
		// which starts its GL thread; setting them after it throws IllegalStateException.
		setEGLContextFactory(new ContextFactory());

		renderer = new FMGLRenderer(getContext(), map);
		setRenderer(renderer);
		// Must come after setRenderer; in this mode frames are drawn only when requestRender is
		// called or the surface changes, not continuously.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);		
	}
	
	public FMGLRenderer getRender() {
		return renderer;
	}

	/**
	 * Drains every pending error and logs each one as hex; it never throws, so failures around
	 * context creation show only in the log.
	 */
	private static void checkEglError(String prompt, EGL10 egl) {
		int error;
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			Log.e("GLView", String.format("%s: EGL error: 0x%x", prompt, error));
		}
	}

	private static class RgbaConfigChooser implements GLSurfaceView.EGLConfigChooser {
		public RgbaConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
			redSize = r;
			greenSize = g;
			blueSize = b;
			alphaSize = a;
			depthSize = depth;
			stencilSize = stencil;
		}

		/**
		 * This EGL config specification
		 * is used to specify 2.0 rendering. We use a minimum size of 4 bits for
		 * red/green/blue, but will perform actual matching in chooseConfig() below.
		 *
		 */
		private static int renderableType = 4; // GL2
		private static int[] configSpec = new int[] {
				EGL10.EGL_RED_SIZE, 4,
				EGL10.EGL_GREEN_SIZE, 4,
				EGL10.EGL_BLUE_SIZE, 4,
				EGL10.EGL_RENDERABLE_TYPE, renderableType,
				EGL10.EGL_NONE
		};

		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
			// Get the number of minimally matching EGL configurations
			int[] numConfig = new int[1];
			egl.eglChooseConfig(display, configSpec, null, 0, numConfig);

			int numConfigs = numConfig[0];

			if (numConfigs <= 0) {
				throw new IllegalArgumentException("No configs match configSpec");
			}

			// Allocate then read the array of minimally matching EGL configs
			EGLConfig[] configs = new EGLConfig[numConfigs];
			egl.eglChooseConfig(display, configSpec, configs, numConfigs, numConfig);

			// Now return the "best" one
			return chooseConfig(egl, display, configs);
		}

		/**
		 * Takes the first fit in EGL's order. For example, a config with 8/8/8/0 colour bits and
		 * 24 depth bits is skipped because alpha must equal 8; null is returned when nothing fits.
		 */
		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
			for (EGLConfig config : configs) {
				int d = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
				int s = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

				// We need at least depthSize and stencilSize bits
				if (d < depthSize || s < stencilSize)
					continue;

				// We want an *exact* match for red/green/blue/alpha
				int r = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
				int g = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
				int b = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
				int a = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);

				if (r == redSize && g == greenSize && b == blueSize && a == alphaSize)
					return config;
			}

			return null;
		}

		private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
			// Writes into the shared one-slot queryResult buffer. When the query fails the default
			// is returned, and a default of 0 fails the 16-bit depth test but still passes a
			// stencil minimum of 0.
			if (egl.eglGetConfigAttrib(display, config, attribute, queryResult))
				return queryResult[0];

			return defaultValue;
		}

		private int[] queryResult = new int[1];
		protected int redSize;
		protected int greenSize;
		protected int blueSize;
		protected int alphaSize;
		protected int depthSize;
		protected int stencilSize;
	}

	private static class ContextFactory implements GLSurfaceView.EGLContextFactory {
		public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
			Log.w("GLView", "creating OpenGL ES 2.0 context");
			// Clears errors left from earlier calls, so the check after eglCreateContext logs only
			// errors from that call.
			checkEglError("Before eglCreateContext", egl);
			int[] attrib_list = { contextClientVersion, 2, EGL10.EGL_NONE };
			// Passing EGL_NO_CONTEXT means the new context shares objects with no other context.
			EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
			checkEglError("After eglCreateContext", egl);
			return context;
		}

		public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
			egl.eglDestroyContext(display, context);
		}

		private static int contextClientVersion = 0x3098; // EGL_CONTEXT_CLIENT_VERSION
	}
}
