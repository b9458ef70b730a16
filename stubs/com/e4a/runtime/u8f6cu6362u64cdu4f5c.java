/* Stand-in for the host app runtime's conversion helpers (转换操作). */
package com.e4a.runtime;

public final class u8f6cu6362u64cdu4f5c {
    /** The integer the text holds. */
    public static int 到整数(String text) {
        return Integer.parseInt(text.trim());
    }
}
