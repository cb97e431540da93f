package com.norredor.app.mvc.global.controller.utils;

public class ArrayUtils {
	/**
	 * 比较两个Array是否相等
	 * 
	 * @param originValues
	 * @param targetValues
	 * @return true:相等。false:不相等
	 */
	public static final boolean compareToArray(Object[] originValues, Object[] targetValues) {
		// Despite its name, this flag is true when the arrays are equal. Both null gives true, and
		// one null or a length mismatch gives false.
		boolean isDifferentData = false;
		if (originValues != null && targetValues != null && originValues.length == targetValues.length) { // 确保两个数组既不为null，而且长度相等
			isDifferentData = true;
			for (int i = 0; i < originValues.length; i++) {
				// Elements are compared with equals; a null element only matches a null element.
				if (originValues[i] == null ? targetValues[i] == null : originValues[i].equals(targetValues[i])){
					isDifferentData = true;
				} else {
					isDifferentData = false;
					break;
				}
			}
		} else if(originValues == null && targetValues == null){
			isDifferentData = true;
		}
		return isDifferentData;
	}
	
	
}
