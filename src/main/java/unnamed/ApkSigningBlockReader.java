/*
 * Reads the ID-value entries of an APK signing block from a file and returns one entry as bytes or
 * as a string. readSigningBlock opens the file with RandomAccessFile and asks SigningBlockUtils to
 * find the block on its channel and split it into a map keyed by integer ID. It then copies the
 * chosen entry's bytes into a new array, and readSigningBlockString decodes that array with a
 * charset name from Messages. I/O errors and missing signatures both give null rather than an
 * exception.
 */
package unnamed;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class ApkSigningBlockReader {

    private ApkSigningBlockReader() {
    }

    /**
     * 获取签名模块 Map
     */
    private static Map<Integer, ByteBuffer> readSigningBlocks(File apkFile) {
        RandomAccessFile apk = null;
        FileChannel channel = null;
        Map<Integer, ByteBuffer> signingBlocks = null;
        try {
            // The access mode comes from Messages.decode; the file and channel are closed in
            // finally whether or not the lookup succeeds.
            apk = new RandomAccessFile(apkFile, Messages.decode(""));
            channel = apk.getChannel();
            // findSigningBlock returns a pair whose first element goes to readIdValues; if either
            // call throws, signingBlocks stays null.
            signingBlocks = SigningBlockUtils.readIdValues(
                    SigningBlockUtils.findSigningBlock(channel).first());
        } catch (IOException e) {
            //ignore
        } catch (SignatureNotFoundException e) {
            //ignore
        } finally {
            // The channel is closed before the RandomAccessFile, and close failures are swallowed
            // so they cannot replace the result.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException ignored) {
                }
            }
        }

        return signingBlocks;
    }

    /**
     * 根据 key 获取 value
     *
     * @param apkFile File
     * @param blockID int
     * @return byte[]
     */
    public static byte[] readSigningBlock(File apkFile, int blockID) {
        Map<Integer, ByteBuffer> signingBlocks = readSigningBlocks(apkFile);
        // Null here covers both an unreadable file and a file with no signing block, so callers
        // cannot tell these apart from a missing ID.
        if (signingBlocks == null) {
            return null;
        }

        ByteBuffer inner = signingBlocks.get(blockID);
        if (inner == null) {
            return null;
        }

        return toByteArray(inner);
    }

    /**
     * 根据 key 获取对应字符串
     *
     * @param apkFile File
     * @param blockID int
     * @return String
     */
    public static String readSigningBlockString(File apkFile, int blockID) {
        byte[] innerByte = readSigningBlock(apkFile, blockID);
        if (innerByte == null) {
            return null;
        }
        try {
            // The charset name comes from Messages.decode; if it is unsupported, the stack trace
            // is printed and null is returned.
            return new String(innerByte, Messages.decode(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] toByteArray(ByteBuffer value) {
        byte[] array = value.array();
        int offset = value.arrayOffset();
        // Copies from position to limit, shifting both by arrayOffset so a slice of a larger array
        // maps correctly: offset 8, position 2, limit 10 copies array[10..18). The buffer must be
        // array-backed, and its position is not moved.
        return Arrays.copyOfRange(array, value.position() + offset, offset + value.limit());
    }

}
