// Part of the stand-in for the Windows side (see README): the one arena that stands in for the
// process memory of a 32-bit Windows process. An address is an int offset into a little-endian
// buffer, and 0 is NULL. Blocks are 8-byte aligned, their size is kept in the 4 bytes before them,
// and a freed block is reused for a block of its size.
package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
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
}
