/*
 * Tests finding an APK Signing Block and reading its id-value pairs. Each case builds a real zip
 * in memory, splices a hand-made block in front of its central directory and shifts the directory
 * offset to match. It then checks the offset that is found and the decoded values, and that a
 * missing block or an overlong pair length raises SignatureNotFoundException.
 */
package unnamed;

import static java.nio.ByteOrder.LITTLE_ENDIAN;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.meituan.android.walle.SignatureNotFoundException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SigningBlockUtilsTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Offset at which the last apk call inserted its block, which is the central directory's old
     * start.
     */
    private int blockAt;

    /** A zip with the given bytes put just before its central directory. */
    private FileChannel apk(byte[] block) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[40]);
        }
        ByteBuffer z = ByteBuffer.wrap(zip.toByteArray()).order(LITTLE_ENDIAN);
        // The zip has no comment, so its end record is the last 22 bytes, and the field 16 bytes
        // in is the central directory offset. The directory is pushed back by the block length so
        // the zip still points at it.
        int eocd = z.capacity() - 22;
        blockAt = z.getInt(eocd + 16);
        z.putInt(eocd + 16, blockAt + block.length);
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        // Output is zip entries, then the block, then the original directory and end record.
        apk.write(z.array(), 0, blockAt);
        apk.write(block);
        apk.write(z.array(), blockAt, z.capacity() - blockAt);
        File f = tmp.newFile();
        Files.write(f.toPath(), apk.toByteArray());
        return FileChannel.open(f.toPath());
    }

    /** Signing block with ids 0x7109871a = "abc" and 2 = "hi". */
    private static byte[] block(long firstPairLength) {
        // Layout in 61 bytes: size 53 (everything after this field), pair 7 = 4-byte id plus
        // "abc", pair 6 = 4-byte id plus "hi", size 53 again, then the 16-byte magic. Passing a
        // pair length other than 7 corrupts only the first pair.
        return ByteBuffer.allocate(61).order(LITTLE_ENDIAN).putLong(53)
                .putLong(firstPairLength).putInt(0x7109871a).put("abc".getBytes(UTF_8))
                .putLong(6).putInt(2).put("hi".getBytes(UTF_8))
                .putLong(53).put("APK Sig Block 42".getBytes(UTF_8)).array();
    }

    @Test
    public void readsTheIdValuesOfTheBlockBeforeTheCentralDirectory() throws Exception {
        try (FileChannel ch = apk(block(7))) {
            Pair<ByteBuffer, Long> found = SigningBlockUtils.findSigningBlock(ch);
            // The returned offset must equal where apk put the block.
            assertEquals(blockAt, found.second().longValue());
            Map<Integer, ByteBuffer> values = SigningBlockUtils.readIdValues(found.first());
            assertEquals(2, values.size());
            assertEquals("abc", UTF_8.decode(values.get(0x7109871a)).toString());
            assertEquals("hi", UTF_8.decode(values.get(2)).toString());
        }
        // the reader opens the file with its hidden mode string, "" at run time
        File f = tmp.newFile();
        assertThrows(IllegalArgumentException.class, () -> ApkSigningBlockReader.readSigningBlock(f, 2));
    }

    @Test
    public void zipWithoutBlockOrWithBadPairLengthIsRejected() throws Exception {
        // An empty insert leaves a plain zip, so no block can be found.
        try (FileChannel ch = apk(new byte[0])) {
            assertThrows(SignatureNotFoundException.class, () -> SigningBlockUtils.findSigningBlock(ch));
        }
        // The block is still found, but a first pair claiming 100 bytes overruns its pairs, so
        // reading the values fails.
        try (FileChannel ch = apk(block(100))) {
            ByteBuffer found = SigningBlockUtils.findSigningBlock(ch).first();
            assertThrows(SignatureNotFoundException.class, () -> SigningBlockUtils.readIdValues(found));
        }
    }
}
