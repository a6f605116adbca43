/*
 * Empty abstract Thread subclass; subclasses define the work in run.
 */
package com.weldafen.http;

public abstract class ApiThread extends Thread {
}
