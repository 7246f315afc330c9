/*
 * findSigningBlock works back from the end of the file. It finds the zip end record and reads the
 * central directory offset from it. It then reads the 24-byte footer just before the central
 * directory and checks the magic. Finally it reads the whole block and checks that its leading
 * size matches the size in the footer. readIdValues then walks the pairs between the leading size
 * and the footer. All reads are little endian, and any layout that does not fit throws
 * SignatureNotFoundException.
 */
package unnamed;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The APK Signing Block as v2 signing lays it out, just before the zip central directory:
 * uint64 size, ID-value pairs (uint64 length, uint32 id, value), uint64 size, 16-byte magic.
 */
public final class SigningBlockUtils {

    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int MAX_COMMENT_SIZE = 0xffff;
    private static final int FOOTER_SIZE = 24;
    private static final byte[] MAGIC = {'A', 'P', 'K', ' ', 'S', 'i', 'g', ' ',
            'B', 'l', 'o', 'c', 'k', ' ', '4', '2'};

    private SigningBlockUtils() {
    }

    /**
     * @return the whole signing block (little endian) paired with its offset in the file
     */
    public static Pair<ByteBuffer, Long> findSigningBlock(FileChannel channel)
            throws IOException, SignatureNotFoundException {
        long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new SignatureNotFoundException("file too short for a zip end record");
        }
        // The end record is 22 bytes plus a comment of up to 65535 bytes, so it lies within this
        // tail; a 100-byte file gives a 100-byte tail.
        int tailSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        ByteBuffer tail = read(channel, fileSize - tailSize, tailSize);
        int eocd = -1;
        // Scanning backwards means the match nearest the end wins. A match counts only where the
        // comment length at offset 20 equals the bytes after the record: in a 65557-byte tail, a
        // record at 65535 needs a comment length of 0.
        for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE
                    && (tail.getShort(i + 20) & 0xffff) == tailSize - EOCD_MIN_SIZE - i) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            throw new SignatureNotFoundException("no zip end record");
        }
        // The offset is an unsigned 32-bit field, widened without sign.
        long centralDirOffset = tail.getInt(eocd + 16) & 0xffffffffL;
        // fileSize - tailSize + eocd is the end record's file position; the central directory
        // cannot start after it.
        if (centralDirOffset > fileSize - tailSize + eocd) {
            throw new SignatureNotFoundException("central directory offset past the end record: " + centralDirOffset);
        }
        // Room is needed for the 24-byte footer and the block's leading 8-byte size.
        if (centralDirOffset < FOOTER_SIZE + 8) {
            throw new SignatureNotFoundException("no room for a signing block before the central directory");
        }
        ByteBuffer footer = read(channel, centralDirOffset - FOOTER_SIZE, FOOTER_SIZE);
        byte[] magic = new byte[MAGIC.length];
        // The footer is an 8-byte size followed by the 16-byte magic.
        footer.position(8);
        footer.get(magic);
        if (!Arrays.equals(magic, MAGIC)) {
            throw new SignatureNotFoundException("no signing block magic before the central directory");
        }
        // The size counts the pairs and the footer but not the leading size field, hence the extra
        // 8 below.
        long blockSize = footer.getLong(0);
        // The upper bound keeps the block's offset from going below 0.
        if (blockSize < FOOTER_SIZE || blockSize > centralDirOffset - 8) {
            throw new SignatureNotFoundException("bad signing block size: " + blockSize);
        }
        // For example, a central directory at 4096 and a size of 1000 give an offset of 3088, and
        // 1008 bytes are read, ending at 4096.
        long blockOffset = centralDirOffset - blockSize - 8;
        ByteBuffer block = read(channel, blockOffset, (int) (blockSize + 8));
        if (block.getLong(0) != blockSize) {
            throw new SignatureNotFoundException("signing block head and foot sizes differ");
        }
        return new Pair<>(block, blockOffset);
    }

    /**
     * @return the block's ID-value pairs, each value a view of its bytes
     */
    public static Map<Integer, ByteBuffer> readIdValues(ByteBuffer block) throws SignatureNotFoundException {
        // duplicate keeps the caller's position and limit, but it resets the byte order to big
        // endian, so little endian is set again.
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        // Pairs run from after the leading size to just before the footer.
        pairs.limit(block.limit() - FOOTER_SIZE);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        int entry = 0;
        while (pairs.hasRemaining()) {
            entry++;
            if (pairs.remaining() < 8) {
                throw new SignatureNotFoundException("pair " + entry + " has no room for its length");
            }
            long length = pairs.getLong();
            // The length includes the 4-byte ID, so it cannot be below 4, and it must fit in what
            // is left.
            if (length < 4 || length > pairs.remaining()) {
                throw new SignatureNotFoundException("pair " + entry + " has a bad length: " + length);
            }
            int id = pairs.getInt();
            // The slice shares the block's bytes and is big endian, so callers reading numbers
            // from a value must set its order themselves.
            ByteBuffer value = pairs.slice();
            value.limit((int) length - 4);
            // A repeated ID replaces the earlier value but keeps the map position where that ID
            // first appeared.
            idValues.put(id, value);
            pairs.position(pairs.position() + (int) length - 4);
        }
        return idValues;
    }

    private static ByteBuffer read(FileChannel channel, long position, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        // A positional read can return fewer bytes than asked for and leaves the channel's
        // position alone, so this loops until the buffer is full; -1 means the file ended first.
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new EOFException("file ends at " + (position + buffer.position()));
            }
        }
        buffer.flip();
        return buffer;
    }
}
