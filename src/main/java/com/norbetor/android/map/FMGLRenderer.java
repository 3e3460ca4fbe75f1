/*
 * Routes GLSurfaceView's renderer callbacks to the FMMapRenderer base: a new surface builds the
 * view, a resize sets the viewport, and each draw renders one frame, all on GLSurfaceView's GL
 * thread.
 */
package com.norbetor.android.map;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FMGLRenderer extends FMMapRenderer implements GLSurfaceView.Renderer {

	public FMGLRenderer(Context context, FMMap map) {
		super(context, map);
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.createView();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		super.setViewport(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		super.renderFrame();
	}
}
