package com.xiaomi.gamecenter.channel.apk.zip;

/**
 * An archive whose layout the channel code can't handle.
 */
public class ZipFormatException extends Exception {

    public ZipFormatException(String message) {
        super(message);
    }
}
