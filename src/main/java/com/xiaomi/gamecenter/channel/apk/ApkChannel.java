/*
 * Stores, reads, removes and fingerprints a channel string kept in the ZIP
 * end-of-central-directory (EOCD) comment of an APK. writeChannel encodes the string with
 * ChannelBytesCodec and appends three things at the file's end: the encoded bytes, their length as
 * a little-endian short, and the ZipMagic.MAGIC marker. It then enlarges the EOCD comment length
 * so that it covers them. readChannel, removeChannel and computeDigest all walk that trailer
 * backwards from the end of the file: marker first, then length, then bytes. isJarSigned
 * separately checks for a manifest and a .SF signature entry.
 */
package com.xiaomi.gamecenter.channel.apk;

import static com.xiaomi.gamecenter.channel.apk.zip.ChannelBytesCodec.EOCD_SIZE;

import com.xiaomi.gamecenter.channel.apk.zip.ChannelBytesCodec;
import com.xiaomi.gamecenter.channel.apk.zip.ZipCentralDirUtil;
import com.xiaomi.gamecenter.channel.apk.zip.ZipFormatException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * @description apk渠道信息（比如 googleplay、tecentqq）
 */
public final class ApkChannel {

    /**
     * Lowercase hex alphabet that toHex indexes by a 4-bit nibble value.
     */
    private static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // 从zip备注中读取渠道信息
    public static String readChannel(File apk) throws Exception {
        RandomAccessFile apkFile = null;
        try {
            apkFile = new RandomAccessFile(apk, "r");
            long fileLength = apkFile.length();
            // 检查文件尾
            byte[] magic = new byte[ZipMagic.MAGIC.length];
            // Reading from the end, the trailer is MAGIC, then a 2-byte channel length, then that
            // many encoded bytes. A file shorter than MAGIC gives a negative offset, and the seek
            // fails with an IOException.
            long offset = fileLength - ZipMagic.MAGIC.length;
            apkFile.seek(offset);
            apkFile.readFully(magic);
            if (!hasZipMagic(magic)) {
                throw new Exception("zip v1 magic not found");
            }
            // 获取渠道信息
            offset -= 2;
            apkFile.seek(offset);
            // The length is read as a signed short, so values above 32767 come back negative and
            // are rejected here just like 0.
            short channelLen = readShortLe(apkFile);
            if (channelLen <= 0) {
                throw new Exception("zip channel info not found");
            }
            offset -= channelLen;
            apkFile.seek(offset);
            byte[] channelBytes = new byte[channelLen];
            apkFile.readFully(channelBytes);
            // Only the encoded channel bytes go to the codec, and its output is read as UTF-8.
            byte[] data = ChannelBytesCodec.decode(channelBytes);
            String channel = new String(data, "UTF-8");
            return channel;
        } finally {
            if (apkFile != null) {
                apkFile.close();
            }
        }
    }

    /**
     * Returns the hex digest of the APK as it would be without the channel trailer, or null when
     * the marker is absent or the stored length is not positive. It hashes every byte before the
     * EOCD comment-length field, then the length of the comment before the channel bytes (two
     * zero bytes when the trailer is the whole comment) and that comment itself.
     */
    public static String computeDigest(String filePath, String algorithm)
            throws IOException, NoSuchAlgorithmException, ZipFormatException {
        RandomAccessFile apkFile = new RandomAccessFile(filePath, "r");
        try {
            long fileLength = apkFile.length();
            byte[] magic = new byte[ZipMagic.MAGIC.length];
            long offset = fileLength - ZipMagic.MAGIC.length;
            apkFile.seek(offset);
            apkFile.readFully(magic);
            if (hasZipMagic(magic)) {
                offset -= 2;
                apkFile.seek(offset);
                short channelLen = readShortLe(apkFile);
                if (channelLen > 0) {
                    long eocdPos = (Long) ChannelBytesCodec.locateEocd(apkFile).getSecond();
                    long position = 0;
                    apkFile.seek(position);
                    MessageDigest digest = MessageDigest.getInstance(algorithm);
                    byte[] buf = new byte[8192];
                    // compute until the begin of comment and exclude the comment length value
                    long byteCount = eocdPos + EOCD_SIZE - 2;
                    while (position < byteCount) {
                        long remain = byteCount - position;
                        int toRead = remain > 8192 ? 8192 : (int) remain;
                        // read may return fewer bytes than asked for, so position advances only by
                        // the count actually read, and -1 ends the loop early.
                        int read = apkFile.read(buf, 0, toRead);
                        if (read == -1) {
                            break;
                        }
                        position += read;
                        digest.update(buf, 0, read);
                    }
                    // add the old comment length instead of real length value, then the comment.
                    byte[] comment = new byte[(int) (apkFile.length()
                            - (channelLen + ZipMagic.MAGIC.length + 2) - (eocdPos + EOCD_SIZE))];
                    digest.update((byte) comment.length);
                    digest.update((byte) (comment.length >> 8));
                    apkFile.seek(eocdPos + EOCD_SIZE);
                    apkFile.readFully(comment);
                    digest.update(comment);
                    return toHex(digest.digest());
                }
            }
            return null;
        } finally {
            apkFile.close();
        }
    }

    /**
     * Decodes two bytes little-endian, as ZIP fields are stored, so bytes 0x05 0x00 give 5.
     */
    private static short readShortLe(DataInput is) throws IOException {
        byte[] shortBuf = new byte[2];
        is.readFully(shortBuf);
        return ByteBuffer.wrap(shortBuf).order(ByteOrder.LITTLE_ENDIAN)
                .getShort(0);
    }

    /**
     * Writes only the low 16 bits of i, low byte first; the short cast drops anything above 65535.
     */
    private static void writeShortLe(int i, DataOutput os) throws IOException {
        ByteBuffer bf = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        bf.putShort((short) i);
        os.write(bf.array());
    }

    /**
     * Rejects a missing file or an empty channel before any I/O. The result of
     * ChannelBytesCodec.locateEocd is used as a pair: the EOCD record's ByteBuffer and the
     * record's file offset.
     */
    public static void writeChannel(File file, String channel) throws Exception {
        if (file == null || !file.exists() || !file.isFile()
                || channel == null || channel.isEmpty()) {
            throw new Exception("param error , file : " + file
                    + " , channel : " + channel);
        }
        // 编码channel
        byte[] chnlBytes = ChannelBytesCodec.encode(channel);

        ObjectPair eocd;
        if (file != null && file.exists() && file.isFile()) {
            RandomAccessFile apkFile = new RandomAccessFile(file, "r");
            try {
                eocd = ChannelBytesCodec.locateEocd(apkFile);
                // 不支持ZIP64：检查EOCD之前是否有ZIP64 EOCD locator签名
                long locatorPos = (Long) eocd.getSecond() - 20;
                boolean isZip64;
                if (locatorPos >= 0) {
                    apkFile.seek(locatorPos);
                    isZip64 = apkFile.readInt() == 1347094023;
                } else {
                    isZip64 = false;
                }
                if (isZip64) {
                    throw new ZipFormatException("ZIP64 APK not supported");
                }
            } finally {
                apkFile.close();
            }
        } else {
            eocd = null;
        }
        // Exactly 22 remaining bytes means the EOCD record has no comment. In that case its
        // comment-length field is the last two bytes of the file, and the trailer is simply
        // appended after it.
        if (((ByteBuffer) eocd.getFirst()).remaining() == EOCD_SIZE) {
            // 无备注节点
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            long stopPos = file.length();
            raf.seek(stopPos - 2);
            // The new comment length covers the channel bytes, their 2-byte length and the marker,
            // so a 10-byte channel gives 12 + MAGIC.length.
            int remark = ZipMagic.MAGIC.length + chnlBytes.length + 2;
            writeShortLe(remark, raf);
            raf.write(chnlBytes);
            // 写入渠道信息长度
            writeShortLe(chnlBytes.length, raf);
            // 写入zip v1幻数
            raf.write(ZipMagic.MAGIC);
            raf.close();
            return;
        }
        // 已有备注节点
        if (!endsWithZipMagic(file)) {
            // 文件尾不是zip文件魔法字节
            int oldCommentLen = ZipCentralDirUtil.readCommentLength((ByteBuffer) eocd.getFirst(),
                    20);
            // The old comment is kept and the trailer is placed after it. For an old comment of 5
            // bytes and a channel of 10 bytes, the comment grows to 5 + 10 + 2 + MAGIC.length.
            int newZipCommentLen = oldCommentLen + chnlBytes.length + 2;
            int newRemarkLen = ZipMagic.MAGIC.length + newZipCommentLen;
            RandomAccessFile raf = new RandomAccessFile(file, "rw");

            long oldRemarkStartPos = (Long) eocd.getSecond()
                    + EOCD_SIZE;

            // 修复备注节点大小
            raf.seek((Long) eocd.getSecond() + EOCD_SIZE - 2);
            writeShortLe(newRemarkLen, raf);

            // 写入渠道信息
            raf.seek(oldRemarkStartPos + oldCommentLen);
            raf.write(chnlBytes);
            writeShortLe(chnlBytes.length, raf);
            raf.write(ZipMagic.MAGIC);
            raf.close();
        }
    }

    /**
     * True only for an array of exactly MAGIC.length bytes that matches the marker byte for byte.
     */
    private static boolean hasZipMagic(byte[] bytes) {
        if (bytes.length != ZipMagic.MAGIC.length) {
            return false;
        }
        for (int i = 0; i < ZipMagic.MAGIC.length; i++) {
            if (bytes[i] != ZipMagic.MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each byte becomes two lowercase hex characters, high nibble first: 0x3A gives "3a". The
     * output is twice as long as the input.
     */
    private static String toHex(byte[] md5) {
        StringBuilder sb = new StringBuilder(md5.length << 1);
        for (int i = 0; i < md5.length; i++) {
            sb.append(HEX_DIGITS[(md5[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[md5[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Checks the marker and a positive length the same way readChannel does. It then sets the EOCD
     * comment-length field back to the length of the comment before the channel bytes (0 when the
     * trailer is the whole comment) and cuts channelLen + MAGIC.length + 2 bytes off the end.
     * Returns true on success; every failure throws instead.
     */
    public static boolean removeChannel(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new Exception("param error , file : " + file);
        }

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            long fileLength = raf.length();
            // 读取zip尾
            byte[] magic = new byte[ZipMagic.MAGIC.length];
            long offset = fileLength - ZipMagic.MAGIC.length;
            raf.seek(offset);
            raf.readFully(magic);
            if (!hasZipMagic(magic)) {
                throw new Exception("zip v1 magic not found");
            }
            // 获取渠道信息
            offset -= 2;
            raf.seek(offset);
            short channelLen = readShortLe(raf);
            if (channelLen <= 0) {
                throw new Exception("zip channel info not found");
            }
            offset -= channelLen;
            // 重置zip尾大小为原有备注的长度
            long eocdPos = (Long) ChannelBytesCodec.locateEocd(raf).getSecond();
            raf.seek(eocdPos + EOCD_SIZE - 2);
            writeShortLe((int) (offset - (eocdPos + EOCD_SIZE)), raf);
            // 去掉渠道信息
            long stopPos = file.length() -
                    (channelLen + ZipMagic.MAGIC.length + 2);
            raf.setLength(stopPos);
            return true;
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

    /**
     * True when the archive has a manifest and at least one entry such as META-INF/CERT.SF, whose
     * base name contains only \w characters. An IOException, for example on a file that is not a
     * ZIP, yields false.
     */
    public static boolean isJarSigned(File file) {
        try (JarFile jarFile = new JarFile(file)) {
            // 获得MANIFEST.MF这个条目
            JarEntry manifestEntry = jarFile.getJarEntry(JarFile.MANIFEST_NAME);

            // 遍历一边，获得*.SF文件
            JarEntry signatureEntry = null;
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.matches("META-INF/\\w+\\.SF")) {
                    signatureEntry = jarFile.getJarEntry(entry.getName());
                    break;
                }
            }
            // 若*.SF文件与MANIFEST.MF这个条目都存在，则说明已经签名过了
            if (manifestEntry != null && signatureEntry != null) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reports whether the last MAGIC.length bytes equal the marker, using a handle it opens and
     * closes itself.
     */
    private static boolean endsWithZipMagic(File file) throws IOException {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long fileLength = raf.length();
            // 读取zip尾幻数
            byte[] magic = new byte[ZipMagic.MAGIC.length];
            long offset = fileLength - ZipMagic.MAGIC.length;
            raf.seek(offset);
            raf.readFully(magic);
            return hasZipMagic(magic);
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

}
