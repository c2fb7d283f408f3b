package com.install4j.runtime.util;

/**
 * Stand-in for the installer runtime's (install4j's) wrapper of primitive
 * results, which is not served here.
 */
public class PrimitiveWrapper {

	public static Object wrap(boolean value) {
		return Boolean.valueOf(value);
	}
}
