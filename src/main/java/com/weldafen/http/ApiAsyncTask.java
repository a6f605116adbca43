/*
 * Abstract thread; subclasses supply run and a cancel(mayInterruptIfRunning) hook.
 */
package com.weldafen.http;

public abstract class ApiAsyncTask extends Thread {
    @Override
    public abstract void run();

    public abstract void cancel(boolean mayInterruptIfRunning);
}
