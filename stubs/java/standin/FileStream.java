// Part of the stand-in for the Windows side (see README): the IStream over a file that Windows'
// SHCreateStreamOnFile gives. grfMode is read as STGM flags; each stream, clones too, keeps its own
// position.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ISequentialStream;
import com.obtenex.comjni.IStream;
import com.obtenex.util.Guid;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import standin.comjni.Variant;

public class FileStream extends Com {
    public static final int STGM_WRITE = 1, STGM_READWRITE = 2, STGM_CREATE = 0x1000;
    public static final int STG_E_FILENOTFOUND = 0x80030002, STG_E_INVALIDFUNCTION = 0x80030001,
            STG_E_ACCESSDENIED = 0x80030005;
    final File file;
    final int mode;
    final RandomAccessFile raf;
    long pos;

    FileStream(File file, int mode) throws IOException {
        super(ISequentialStream.IID, IStream.IID);
        this.file = file;
        this.mode = mode;
        raf = new RandomAccessFile(file, (mode & 3) == 0 ? "r" : "rw");
    }

    public static FileStream open(String path, int grfMode) throws ComJniException {
        File f = new File(path);
        if (!f.exists() && (grfMode & STGM_CREATE) == 0)
            throw new ComJniException("File not found: " + path, "FileStream", STG_E_FILENOTFOUND, 1);
        try {
            FileStream s = new FileStream(f, grfMode);
            if ((grfMode & STGM_CREATE) != 0) s.raf.setLength(0);
            return s;
        } catch (IOException e) {
            throw new ComJniException(e.toString(), "FileStream", STG_E_ACCESSDENIED, 1);
        }
    }

    public byte[] read(int n) throws ComJniException {
        try {
            raf.seek(pos);
            byte[] b = new byte[(int) Math.max(0, Math.min(n, raf.length() - pos))];
            raf.readFully(b);
            pos += b.length;
            return b;
        } catch (IOException e) {
            throw fail(STG_E_ACCESSDENIED, e.toString(), IStream.IID);
        }
    }

    public void write(byte[] b) throws ComJniException {
        if ((mode & 3) == 0) throw fail(STG_E_ACCESSDENIED, "Stream is read-only", IStream.IID);
        try {
            raf.seek(pos);
            raf.write(b);
            pos += b.length;
        } catch (IOException e) {
            throw fail(STG_E_ACCESSDENIED, e.toString(), IStream.IID);
        }
    }

    // the rest of the stream from its position, for the stand-in's own readers
    public InputStream input() {
        return new InputStream() {
            public int read() throws IOException {
                try {
                    byte[] b = FileStream.this.read(1);
                    return b.length == 0 ? -1 : b[0] & 0xFF;
                } catch (ComJniException e) {
                    throw new IOException(e);
                }
            }
        };
    }

    // FILETIME: 100-nanosecond intervals since 1601
    static long filetime(long millis) {
        return (millis + 11644473600000L) * 10000;
    }

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        try {
            switch (offset) {
                case 12:
                case 16:
                    int p = Variant.data(args[0]), n = (Integer) in(args[1], 19);
                    if (offset == 12) {
                        byte[] b = read(n);
                        Arena.put(p, b);
                        n = b.length;
                    } else write(Arena.get(p, n));
                    if (Variant.data(args[2]) != 0) out(args[2], n);
                    return 0;
                case 20:
                    // An origin other than 0, 1 or 2 is not checked here and ends in an array
                    // index exception, where IStream::Seek answers STG_E_INVALIDFUNCTION for an
                    // invalid origin.
                    long base = new long[] { 0, pos, raf.length() }[(Integer) in(args[1], 19)];
                    pos = base + (Long) in(args[0], 20);
                    out(args[2], pos);
                    return 0;
                case 24: raf.setLength((Long) in(args[0], 21)); return 0;
                case 28:
                    byte[] b = read((int) Math.min(Integer.MAX_VALUE, (Long) in(args[1], 21)));
                    // Only another stream of this class is taken as the target, where the CopyTo
                    // of IStream writes to any IStream that it is given.
                    of((Integer) in(args[0], 13), FileStream.class, IStream.IID).write(b);
                    out(args[2], (long) b.length);
                    out(args[3], (long) b.length);
                    return 0;
                case 32: raf.getFD().sync(); return 0;
                case 36: return 0;
                case 40: case 44: return STG_E_INVALIDFUNCTION;
                case 48:
                    int st = Variant.data(args[0]);
                    BasicFileAttributes a = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
                    Arena.putInt(st, ((Integer) in(args[1], 19) & 1) != 0 ? 0 : Arena.newString(file.getPath(), 31));
                    Arena.putInt(st + 4, 2);
                    Arena.putLong(st + 8, raf.length());
                    Arena.putLong(st + 16, filetime(a.lastModifiedTime().toMillis()));
                    Arena.putLong(st + 24, filetime(a.creationTime().toMillis()));
                    Arena.putLong(st + 32, filetime(a.lastAccessTime().toMillis()));
                    Arena.putInt(st + 40, mode);
                    return 0;
                case 52:
                    FileStream clone = new FileStream(file, mode);
                    clone.pos = pos;
                    out(args[0], clone.addr);
                    return 0;
            }
        } catch (IOException e) {
            throw fail(STG_E_ACCESSDENIED, e.toString(), iid);
        }
        return super.call(iid, offset, args);
    }

    protected void finalRelease() {
        try {
            raf.close();
        } catch (IOException e) {
        }
    }
}
