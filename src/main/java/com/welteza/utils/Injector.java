/*
 * Uses reflection to set a target's @InjectView fields to the views found by id under a root view.
 */
package com.welteza.utils;

import android.app.Activity;
import android.view.View;

import com.welteza.annotation.InjectView;

import java.lang.reflect.Field;

/**
 * 按@InjectView注解为字段绑定控件
 */
public class Injector {
	private static final Injector INSTANCE = new Injector();

	public static Injector getInstance() {
		return INSTANCE;
	}

	public void injectView(Activity activity) {
		// For an activity the root is its window's decor view, which contains the content layout.
		inject(activity, activity.getWindow().getDecorView());
	}

	public void injectView(Object target, View root) {
		inject(target, root);
	}

	private void inject(Object target, View root) {
		if (root == null) {
			return;
		}
		// Only fields declared on the target's own class are scanned, not inherited ones. Fields
		// whose id is -1 are skipped. An id that matches no view sets the field to null.
		for (Field field : target.getClass().getDeclaredFields()) {
			InjectView inject = field.getAnnotation(InjectView.class);
			if (inject == null || inject.id() == -1) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(target, root.findViewById(inject.id()));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
