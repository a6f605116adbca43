package com.galrelor.utils;

import java.lang.reflect.Method;

/** Creates a class by name and calls a method on it, protected ones of its super classes too. */
public class ClazzUtil {
	public static Object newInstance(String className) {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			return null;
		}
	}

	public static Object invoke(Object target, String methodName, Class<?> paramType, Object arg) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(methodName, paramType);
				method.setAccessible(true);
				return method.invoke(target, arg);
			} catch (NoSuchMethodException e) {
				// look in the super class
			} catch (Exception e) {
				LogUtil.e("ejsdk", "invoke " + methodName + " failed: " + e);
				return null;
			}
		}
		return null;
	}
}
