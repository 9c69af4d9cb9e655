package com.lorrono.bszr.uc;

/**
 * Interface definition for a callback to be invoked when HTTP request finished.
 */
public interface SdkHttpListener {
	/**
	 * Called when the HTTP request succeeded.
	 */
    public void onResponse(String response);
    /**
	 * Called when the HTTP request cancelled.
	 */
    public void onCancelled();
}
