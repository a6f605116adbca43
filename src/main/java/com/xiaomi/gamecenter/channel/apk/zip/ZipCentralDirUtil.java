package com.xiaomi.gamecenter.channel.apk.zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads fields of the ZIP end-of-central-directory record.
 */
public final class ZipCentralDirUtil {

    private ZipCentralDirUtil() {
    }

    /**
     * The unsigned little-endian comment length at offset bytes past the record's start.
     */
    public static int readCommentLength(ByteBuffer eocd, int offset) {
        return eocd.duplicate().order(ByteOrder.LITTLE_ENDIAN)
                .getShort(eocd.position() + offset) & 0xffff;
    }
}
