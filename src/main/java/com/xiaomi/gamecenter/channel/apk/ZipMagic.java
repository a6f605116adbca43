package com.xiaomi.gamecenter.channel.apk;

/**
 * Marker that ends a channel trailer in the EOCD comment; writer and reader share it.
 */
final class ZipMagic {

    static final byte[] MAGIC = {'!', 'Z', 'I', 'P', 'C', 'H', 'N', 'L'};

    private ZipMagic() {
    }
}
