package com.dordavex.rh.listener;

public interface RHInitLisener {
    void Success(String message);

    void fail(String message);
}
