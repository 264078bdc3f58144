/*
 * Static pass-through helpers for String and Map calls. Each method forwards to the same-named
 * standard method and keeps its exceptions; for example, an out-of-range substring still throws
 * StringIndexOutOfBoundsException.
 */
package app.text;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Ops {
    // 字符串操作抽象
    public static class StringOps {
        public static int stringLength(String str) {
            return str.length();
        }

        public static String substring(String str, int start) {
            return str.substring(start);
        }

        public static String substring(String str, int start, int end) {
            return str.substring(start, end);
        }

        public static char charAt(String str, int index) {
            return str.charAt(index);
        }

        public static char[] toCharArray(String str) {
            return str.toCharArray();
        }

        public static String[] split(String str, String delimiter) {
            // The delimiter is treated as a regular expression, as in String.split, and trailing
            // empty strings are dropped.
            return str.split(delimiter);
        }
    }

    // Map操作抽象
    public static class MapOps {
        /**
         * Returns a raw Map, so callers can assign it to any typed map without a generic check;
         * the ConcurrentHashMap behind it rejects null keys and null values.
         */
        public static <K, V> Map newConcurrentMap() {
            return new ConcurrentHashMap<K, V>();
        }

        public static <K, V> V mapPut(Map<K, V> map, K key, V value) {
            return map.put(key, value);
        }

        public static <K, V> V mapGet(Map<K, V> map, K key) {
            // Returns null for an absent key; passing a null key to a ConcurrentHashMap throws
            // NullPointerException.
            return map.get(key);
        }

        public static <K, V> boolean mapContains(Map<K, V> map, K key) {
            return map.containsKey(key);
        }

        public static <K, V> int mapSize(Map<K, V> map) {
             return map.size();
        }
    }

}
