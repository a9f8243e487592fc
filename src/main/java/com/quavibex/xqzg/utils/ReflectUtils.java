/*
 * Calls methods by name through reflection, on an object or on a class named by string. The
 * overloads that take only arguments derive the parameter types from the arguments' runtime
 * classes, then delegate to the overloads that look the method up in the class or one superclass
 * level above, make it accessible and invoke it; the result, or any lookup or invocation
 * exception, reaches the caller.
 */
package com.quavibex.xqzg.utils;

import java.lang.reflect.Method;

public final class ReflectUtils {
	
	public static Object invokeMethod(Object instance, String methodName, Object[] arguments) throws Exception {
		// Stays null when arguments is null, which getDeclaredMethod treats as a method with no
		// parameters.
		Class<?>[] parameterTypes = null;
		if (arguments != null) {
			parameterTypes = new Class[arguments.length];
			int i = 0, j = arguments.length;
			for (; i < j; ++i) {
				if (arguments[i] != null) {
					parameterTypes[i] = arguments[i].getClass();
				} else {
					// A null argument carries no runtime class, so it is matched against a String
					// parameter.
					parameterTypes[i] = String.class;
				}
				// Integer, Boolean and Long arguments are matched against int, boolean and long
				// parameters; other wrapper classes keep their boxed type.
				if (parameterTypes[i] == Integer.class) {
					parameterTypes[i] = Integer.TYPE;
				} else if (parameterTypes[i] == Boolean.class) {
					parameterTypes[i] = Boolean.TYPE;
				} else if (parameterTypes[i] == Long.class) {
					parameterTypes[i] = Long.TYPE;
				}
			}
		}

		return invokeMethod(instance, methodName, parameterTypes, arguments);
	}

	public static Object invokeMethod(Object instance, String methodName) throws Exception {
		return invokeMethod(instance, methodName, null);
	}

	public static Object invokeMethod(Object instance, String methodName, Class<?>[] parameterTypes, Object[] arguments) throws Exception {
		Method method = null;
		Class<?> clazz = instance.getClass();
		try {
			// getDeclaredMethod finds private and protected methods too, but only those declared
			// by this exact class.
			method = clazz.getDeclaredMethod(methodName, parameterTypes);
		} catch (Exception ex) {
			boolean sameClazz = true;
			if (sameClazz && clazz.getSuperclass() != null) {
				// Only the direct superclass is searched; if it also lacks the method, its own
				// exception is thrown instead of the first one.
				method = clazz.getSuperclass().getDeclaredMethod(methodName, parameterTypes);
			}
			if (method == null) {
				// Reached when there is no superclass, rethrowing the original lookup failure.
				throw ex;
			}
		}
		// Lets private and protected methods be invoked from here.
		method.setAccessible(true);
		return method.invoke(instance, arguments);
	}

	public static Object invokeStaticMethod(String className, String methodName, Object[] arguments, Class<?>[] parameterTypes) throws Exception {
		Class clazz = Class.forName(className);
		Method method = null;
		try {
			method = clazz.getDeclaredMethod(methodName, parameterTypes);
		} catch (Exception ex) {
			boolean sameClazz = true;
			if (sameClazz && clazz.getSuperclass() != null) {
				method = clazz.getSuperclass().getDeclaredMethod(methodName, parameterTypes);
			}
			if (method == null) {
				throw ex;
			}
		}
		method.setAccessible(true);
		// For a static method, the object passed to invoke is ignored, so the Class itself works
		// as a placeholder.
		return method.invoke(clazz, arguments);
	}

	public static Object invokeStaticMethod(String className, String methodName, Object[] arguments) throws Exception {
		// Uses the same type mapping as the instance overload: null as String, and Integer,
		// Boolean and Long as their primitives.
		Class<?>[] parameterTypes = getParameterTypes(arguments);
		return invokeStaticMethod(className, methodName, arguments, parameterTypes);
	}

	public static Object invokeStaticMethod(String className, String methodName) throws Exception {
		return invokeStaticMethod(className, methodName, null);
	}

	private static Class<?>[] getParameterTypes(Object[] arguments) {
		Class<?>[] parameterTypes = null;
		if (arguments != null) {
			parameterTypes = new Class[arguments.length];
			int i = 0, j = arguments.length;
			for (; i < j; ++i) {
				if (arguments[i] != null) {
					parameterTypes[i] = arguments[i].getClass();
				} else {
					parameterTypes[i] = String.class;
				}
				if (parameterTypes[i] == Integer.class) {
					parameterTypes[i] = Integer.TYPE;
				} else if (parameterTypes[i] == Boolean.class) {
					parameterTypes[i] = Boolean.TYPE;
				} else if (parameterTypes[i] == Long.class) {
					parameterTypes[i] = Long.TYPE;
				}
			}
		}
		return parameterTypes;
	}
}
