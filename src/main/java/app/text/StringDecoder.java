/*
 * Resolves short keys to strings through a lazily created singleton whose caches and static tables
 * are filled from native configuration. decode calls getCachedString; on a miss, decodeEntry
 * splits the key into segments. Two segments are hashed as base-hashBase numbers over charIndex,
 * and one segment selects a byte block from loadBytes. Little-endian ints read from that block
 * locate a UTF-8 run, which TextCodec then converts. Native loading runs in the static
 * initializer, before the constructor reads the configuration.
 */
package app.text;

import app.bootstrap.NativeBridge;
import app.bootstrap.NativeLoader;
import app.codec.TextCodec;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class StringDecoder {
    /**
     * Byte blocks keyed by the block-key segment, each fetched once from
     * NativeBridge.newByteBlock.
     */
    private Map<String, byte[]> byteCache;
    /**
     * Final decoded strings keyed by the full key.
     */
    private Map<String, String> stringCache;
    
    private static int hashBase;
    private static int totalLength;
    private static int blockSize;
    private static int reserved;
    /**
     * Maps each configured alphabet character to its position, which hashString uses as a digit
     * value; the constructor replaces it with a fresh map.
     */
    private static Map<Character, Integer> charIndex = null;

    private final static String TAG = StringDecoder.class.getName();

    /**
     * The holder defers creation until the first decode call, and class-initialization rules
     * ensure the instance is created once.
     */
    private static class SingletonHolder {
        private static final StringDecoder instance = new StringDecoder();

        public static StringDecoder getInstance() {
            return instance;
        }
    }
    static {
        NativeLoader.init();
    }
    private StringDecoder() {
        // 先初始化缓存
        byteCache = Ops.MapOps.newConcurrentMap();
        stringCache = Ops.MapOps.newConcurrentMap();
        charIndex = Ops.MapOps.newConcurrentMap();
        // 再加载配置
        loadConfig();
    }

    private int readInt(String key, int pos, byte[] bytes) {
        // A null block returns pos itself instead of reading from it.
        if (bytes == null) return pos;
        int len = bytes.length;
        // Reads four bytes at pos as a little-endian int; for example, bytes 01 02 00 00 give 513.
        // A pos within three bytes of the end throws ArrayIndexOutOfBoundsException.
        return (((int)(bytes[pos+0]) & 0xFF) | (((int)bytes[pos+1] & 0xFF) << 8) | (((int)bytes[pos+2] & 0xFF) << 16) | ((int)bytes[pos+3] << 24));
    }

    private long hashString(String str) {
        int multiplier = hashBase;
        long hash = 0;
        for (char c : Ops.StringOps.toCharArray(str)) {
            // Each character is a digit in base hashBase; with base 10 and indices 1 then 2 the
            // result is 12. A character missing from charIndex yields null, and unboxing it throws
            // NullPointerException.
            hash = hash * multiplier + Ops.MapOps.mapGet(charIndex, c);
        }
        return hash;
    }

    private byte[] loadBytes(String key) {
        byte[] ret;
        if (!Ops.MapOps.mapContains(byteCache, key)) {
            ret = NativeBridge.newByteBlock();
            Ops.MapOps.mapPut(byteCache, key, ret);
        } else {
            ret = Ops.MapOps.mapGet(byteCache, key);
        }
        return ret;
    }

    private String getCachedString(String key) {
        String ret;
        if (Ops.MapOps.mapContains(stringCache, key)) {
            ret = Ops.MapOps.mapGet(stringCache, key);
        } else {
            // The decoded text is interned before caching, so repeated decodes of one key return
            // the same instance.
            ret = TextCodec.decodeText(decodeEntry(key)).intern();
            Ops.MapOps.mapPut(stringCache, key, ret);
        }
        return ret;
    }

    public static String decode(String key) {
        StringDecoder decoder = SingletonHolder.getInstance();
        return decoder.getCachedString(key);
    }

    private String decodeEntry(String key) {
        // keyPos is where the block-key segment starts; the hash of the segment before it gives
        // that segment's length. Example: with totalLength 10 and blockSize 4, keyPos is 4 and
        // key[0..4) is hashed. If that hash is 2, key[4..6) names the block and key[6..] is hashed
        // into keyIdx.
        int keyPos = totalLength - blockSize - 2;
        int blockKeyEnd = (int)hashString(Ops.StringOps.substring(key, blockSize/2 - 2, keyPos)) + keyPos;
        int keyIdx = (int)hashString(Ops.StringOps.substring(key, blockKeyEnd));
        byte[] bytes = loadBytes(Ops.StringOps.substring(key, keyPos, blockKeyEnd));
        int baseOffset = readInt(key, 0, bytes);
        // (keyIdx-1)*blockSize + blockSize equals keyIdx*blockSize; the int read at that slot is
        // added to baseOffset and totalLength-3 to locate the string record.
        int stringLen = readInt(key, (keyIdx-1)*blockSize + blockSize, bytes);
        int strPos = baseOffset + (totalLength-3) + stringLen;
        int slen = readInt(key, strPos, bytes);
        // The record starts with a 4-byte int, and slen-1 bytes after that prefix are decoded as
        // UTF-8.
        return new String(bytes, strPos + 4, slen - 1, StandardCharsets.UTF_8);
    }

    private void loadConfig() {
        // The native configuration is comma-separated: block size, total length, a reserved value,
        // the hash base, then an alphabet whose first hashBase characters are indexed. A missing
        // or non-numeric field throws during construction.
        String[] configValues = Ops.StringOps.split(NativeBridge.readConfig(), ",");
        blockSize = Integer.parseInt(configValues[Integer.parseInt("0")]);
        totalLength = Integer.parseInt(configValues[Integer.parseInt("1")]);
        reserved = Integer.parseInt(configValues[Integer.parseInt("2")]);
        hashBase = Integer.parseInt(configValues[Integer.parseInt("3")]);

        String chars = configValues[Integer.parseInt("4")];
        // Each character's position becomes its digit value; a repeated character keeps its last
        // position.
        for (int idx=0; idx < hashBase; idx++) {
            Ops.MapOps.mapPut(charIndex, chars.charAt(idx), idx);
        }
    }

}
