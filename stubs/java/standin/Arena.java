// Part of the stand-in for the Windows side (see README): the one arena that stands in for the
// process memory of a 32-bit Windows process. An address is an int offset into a little-endian
// buffer, and 0 is NULL. Blocks are 8-byte aligned, their size is kept in the 4 bytes before them,
// and a freed block is reused for a block of its size.
package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class Arena {
    static ByteBuffer mem = ByteBuffer.allocate(1 << 20).order(ByteOrder.LITTLE_ENDIAN);
    static int top = 8;
    // free blocks by size: each size with a chain of addresses linked through the block's first word
    static final HashMap<Integer, Integer> free = new HashMap<Integer, Integer>();

    public static synchronized int alloc(int size, boolean zero) {
        int need = (Math.max(size, 4) + 7) & ~7;
        Integer reuse = free.get(need);
        int addr;
        if (reuse != null) {
            addr = reuse;
            int next = mem.getInt(addr);
            if (next == 0) free.remove(need); else free.put(need, next);
        } else {
            addr = top + 8;
            top = addr + need;
            while (top > mem.capacity()) {
                ByteBuffer bigger = ByteBuffer.allocate(mem.capacity() * 2).order(ByteOrder.LITTLE_ENDIAN);
                bigger.put((ByteBuffer) mem.duplicate().clear());
                mem = bigger;
            }
            mem.putInt(addr - 4, need);
        }
        if (zero)
            for (int i = 0; i < need; i++) mem.put(addr + i, (byte) 0);
        return addr;
    }

    public static synchronized void free(int addr) {
        if (addr == 0) return;
        int size = mem.getInt(addr - 4);
        Integer next = free.get(size);
        mem.putInt(addr, next == null ? 0 : next);
        free.put(size, addr);
    }

    public static synchronized int size(int addr) {
        return mem.getInt(addr - 4);
    }

    public static synchronized byte[] get(int addr, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = mem.get(addr + i);
        return b;
    }

    public static synchronized void put(int addr, byte[] b) {
        for (int i = 0; i < b.length; i++) mem.put(addr + i, b[i]);
    }

    public static synchronized int getInt(int addr) {
        return mem.getInt(addr);
    }

    public static synchronized void putInt(int addr, int v) {
        mem.putInt(addr, v);
    }

    public static synchronized short getShort(int addr) {
        return mem.getShort(addr);
    }

    public static synchronized void putShort(int addr, int v) {
        mem.putShort(addr, (short) v);
    }

    public static synchronized long getLong(int addr) {
        return mem.getLong(addr);
    }

    public static synchronized void putLong(int addr, long v) {
        mem.putLong(addr, v);
    }

    public static synchronized double getDouble(int addr) {
        return mem.getDouble(addr);
    }

    public static synchronized void putDouble(int addr, double v) {
        mem.putDouble(addr, v);
    }

    public static synchronized float getFloat(int addr) {
        return mem.getFloat(addr);
    }

    public static synchronized void putFloat(int addr, float v) {
        mem.putFloat(addr, v);
    }

    // Strings by vt: 8 BSTR (byte length in the 4 bytes before the text), 31 LPWSTR, 30 LPSTR.
    // The two last are task memory; all end in a NUL. A null String is address 0 and back.
    public static synchronized int newString(String s, int vt) {
        if (s == null) return 0;
        // LPSTR text is encoded as ISO-8859-1 here, where Windows uses the process's ANSI code
        // page; Java turns each character outside Latin-1 into '?'.
        byte[] b = s.getBytes(vt == 30 ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_16LE);
        int nul = vt == 30 ? 1 : 2;
        if (vt != 8) {
            int a = alloc(b.length + nul, true);
            put(a, b);
            return a;
        }
        int a = alloc(4 + b.length + nul, true) + 4;
        mem.putInt(a - 4, b.length);
        put(a, b);
        return a;
    }

    public static synchronized String getString(int addr, int vt) {
        if (addr == 0) return null;
        if (vt == 8) return new String(get(addr, mem.getInt(addr - 4)), StandardCharsets.UTF_16LE);
        int n = 0;
        if (vt == 30) {
            while (mem.get(addr + n) != 0) n++;
            return new String(get(addr, n), StandardCharsets.ISO_8859_1);
        }
        while (mem.getShort(addr + n) != 0) n += 2;
        return new String(get(addr, n), StandardCharsets.UTF_16LE);
    }

    public static synchronized void freeString(int addr, int vt) {
        if (addr != 0) free(vt == 8 ? addr - 4 : addr);
    }
}
