package com.xiaomi.gamecenter.channel.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApkChannelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File apk(String comment, String... entries) throws Exception {
        File file = folder.newFile();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        for (String entry : entries) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(entry.getBytes("UTF-8"));
            out.closeEntry();
        }
        if (comment != null) {
            out.setComment(comment);
        }
        out.close();
        return file;
    }

    private static String md5(File file) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void writeReadDigestAndRemove() throws Exception {
        File file = apk(null, "classes.dex");
        String original = md5(file);
        assertNull(ApkChannel.computeDigest(file.getPath(), "MD5"));

        ApkChannel.writeChannel(file, "渠道googleplay");
        assertEquals("渠道googleplay", ApkChannel.readChannel(file));
        new ZipFile(file).close();
        assertEquals(original, ApkChannel.computeDigest(file.getPath(), "MD5"));

        ApkChannel.writeChannel(file, "tencentqq");
        assertEquals("渠道googleplay", ApkChannel.readChannel(file));

        assertTrue(ApkChannel.removeChannel(file));
        assertEquals(original, md5(file));
        try {
            ApkChannel.readChannel(file);
            fail("the channel was removed");
        } catch (Exception expected) {
            assertEquals("zip v1 magic not found", expected.getMessage());
        }
    }

    @Test
    public void writeKeepsAnEarlierComment() throws Exception {
        File file = apk("built by ci", "classes.dex");
        String original = md5(file);
        ApkChannel.writeChannel(file, "tencentqq");
        assertEquals("tencentqq", ApkChannel.readChannel(file));
        ZipFile zip = new ZipFile(file);
        assertTrue(zip.getComment().startsWith("built by ci"));
        zip.close();
        assertEquals(original, ApkChannel.computeDigest(file.getPath(), "MD5"));

        assertTrue(ApkChannel.removeChannel(file));
        assertEquals(original, md5(file));
        zip = new ZipFile(file);
        assertEquals("built by ci", zip.getComment());
        zip.close();
    }

    @Test
    public void rejectsBadInput() throws Exception {
        try {
            ApkChannel.writeChannel(apk(null, "a"), "");
            fail("an empty channel is refused");
        } catch (Exception expected) {
        }
        File notZip = folder.newFile();
        Files.write(notZip.toPath(), new byte[64]);
        try {
            ApkChannel.writeChannel(notZip, "x");
            fail("a file without EOCD is refused");
        } catch (Exception expected) {
        }
    }

    @Test
    public void jarSignedNeedsManifestAndSignatureFile() throws Exception {
        assertTrue(ApkChannel.isJarSigned(apk(null, "META-INF/MANIFEST.MF", "META-INF/CERT.SF")));
        assertFalse(ApkChannel.isJarSigned(apk(null, "META-INF/MANIFEST.MF")));
        assertFalse(ApkChannel.isJarSigned(folder.newFile()));
    }
}
