package com.xiaomi.gamecenter.channel.apk.zip;

import com.xiaomi.gamecenter.channel.apk.ObjectPair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Turns a channel into the bytes kept in the trailer and back, and finds the EOCD record the
 * trailer extends.
 */
public final class ChannelBytesCodec {

    public static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private ChannelBytesCodec() {
    }

    public static byte[] encode(String channel) {
        return channel.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] decode(byte[] data) {
        return data;
    }

    /**
     * Scans back from the end for the EOCD record whose comment reaches the end of the file.
     * Returns the record with its comment (position 0, little-endian) and the record's offset.
     */
    public static ObjectPair locateEocd(RandomAccessFile file) throws IOException, ZipFormatException {
        long length = file.length();
        int tail = (int) Math.min(length, EOCD_SIZE + 0xffff);
        byte[] bytes = new byte[tail];
        file.seek(length - tail);
        file.readFully(bytes);
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        for (int start = tail - EOCD_SIZE; start >= 0; start--) {
            if (buffer.getInt(start) == EOCD_SIGNATURE
                    && (buffer.getShort(start + 20) & 0xffff) == tail - start - EOCD_SIZE) {
                ByteBuffer eocd = ByteBuffer.wrap(bytes, start, tail - start).slice()
                        .order(ByteOrder.LITTLE_ENDIAN);
                return ObjectPair.of(eocd, length - tail + start);
            }
        }
        throw new ZipFormatException("zip end of central directory not found");
    }
}
