/*
 * Callback for HttpUtil, receiving the response text or the failure on the worker thread.
 */
package Util;

public interface HttpCallbackListener {
	
	void OnFinish(String response);
	void OnError(final Exception e);

}
