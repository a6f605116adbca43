/*
 * Base for request tasks that run on their own thread and can be cancelled.
 */
package com.galrelor.http;

public abstract class ApiAsyncTask extends Thread {
	
	abstract public void cancel(boolean flag);

	abstract public void run();
	
}
