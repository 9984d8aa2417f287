/*
 * Null-tolerant list helpers: emptiness checks that treat null as empty, and duplicate removal in
 * place.
 */
package com.valririo.app.utilities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ListUtils {
    public static ArrayList<String> removeDuplicates(ArrayList<String> arrList) {
        // Removes duplicates in place through a HashSet, so element order is lost. Returns the
        // same list, or null for null.
        if (arrList != null) {
            HashSet<String> destinationsSet = new HashSet<>(arrList);
            arrList.clear();
            arrList.addAll(destinationsSet);
            return arrList;
        }
        return null;
    }

    public static boolean isEmpty(List<?> list) {
        return !isNotEmpty(list);
    }

    public static boolean isNotEmpty(List<?> list) {
        return (list != null && list.size() > 0);
    }

}
