package com.dordavex.rh.listener;

public interface RHExitListener {
    void success(String message);
}
