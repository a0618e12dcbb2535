/*
 * Combines two string arrays, either keeping every element in order or dropping duplicates.
 */
package com.tendcloud.wd.mix.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class JavaUtils {
    /**
     * Keeps order and duplicates: {"a","b"} and {"b"} give {"a","b","b"}.
     */
    public static String[] mergeArrays(String[] arr1, String[] arr2){
        String[] result = new String[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, result, 0, arr1.length);
        System.arraycopy(arr2, 0, result, arr1.length, arr2.length);
        return result;
    }

    /**
     * The same input gives two elements, "a" and "b", in HashSet order rather than input order.
     */
    public static String[] distinctArrays(String[] arr1, String[] arr2){
        Set<String> set = new HashSet<>();

        // 添加第一个数组的元素
        set.addAll(Arrays.asList(arr1));

        // 添加第二个数组的元素
        set.addAll(Arrays.asList(arr2));

        // 将Set转换为String数组
        return set.toArray(new String[set.size()]);
    }
}
