package com.pridezo.monstershave.inapp;

// The outcome of a billing step: the store's response code and a message.
public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/**
	 * Only response 0 succeeds; cancel (1) and the helper's -1002 are failures.
	 */
	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return message + " (response " + response + ")";
	}
}
