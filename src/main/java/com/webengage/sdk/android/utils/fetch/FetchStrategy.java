/*
 * Base for resolving a FetchRequest according to its cache policy. Subclasses supply the online
 * and expiry checks, the remote fetch, the cache and stored lookups, and the fallback. resolve
 * combines these per policy. The static validators list is filled by register and read by
 * FetchRequest.execute.
 */
package com.webengage.sdk.android.utils.fetch;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

abstract class FetchStrategy {

	/**
	 * Static and shared by all requests; every use shown synchronizes on the list itself.
	 */
	public static final List<RequestValidator> validators = new ArrayList<RequestValidator>();

	protected Context context;

	protected FetchRequest request;

	public FetchStrategy(Context context, FetchRequest request) {
		this.context = context.getApplicationContext();
		this.request = request;
	}

	public static void register(RequestValidator validator) {
		synchronized (validators) {
			validators.add(validator);
		}
	}

	/**
	 * Policies: 1 returns the cache, or the fallback if it is invalid. 3 loads the cache only. 4
	 * goes straight to the fallback. 6 uses the fallback online and the cache offline. For 2 and
	 * 5, an online expired request goes to the fallback, and offline loads the cache. An unknown
	 * policy, or any exception, returns null.
	 */
	protected FetchResponse resolve() {
		FetchResponse result = null;
		try {
			switch (request.getCachePolicy()) {
			case 1:
				FetchResponse response = loadCache();
				if (response.isValid()) {
					result = response;
				} else {
					result = fallback(response);
				}
				break;

			case 2:
				if (isOnline()) {
					if (isExpired() == true) {
						result = fallback(null);
						break;
					}
					FetchResponse remote = fetchRemote();
					if (!remote.isValid()) {
						result = fallback(remote);
					} else {
						clearStored();
						result = remote;
					}
				} else {
					result = loadCache();
				}
				break;
			case 4:
				result = fallback(null);
				break;
			case 3:
				result = loadCache();
				break;
			case 5:
				if (isOnline()) {
					if (isExpired()) {
						result = fallback(null);
						break;
					}
					FetchResponse remote = fetchRemote();
					if (!remote.isValid()) {
						// Under policy 5, an invalid remote response carrying an exception or
						// error response, or one marked resolved, is returned as is after the
						// stored copy is cleared. Only an invalid, unresolved response with
						// neither goes to the fallback.
						if (remote.getException() == null && remote.getErrorResponse() == null) {
							if (!remote.isResolved())
								result = fallback(remote);
							else {
								clearStored();
								result = remote;
							}
						} else {
							clearStored();
							result = remote;
						}
					} else {
						clearStored();
						result = remote;
					}
					break;
				} else {
					result = loadCache();
				}
				break;
			case 6:
				if (isOnline() == true)
					result = fallback(null);
				else
					result = loadCache();
				break;
			}
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Closes the stored response before deleting it; does nothing when nothing is stored.
	 */
	protected void clearStored() {
		FetchResponse response = loadStored();
		if (response != null) {
			response.close();
			response.delete();
		}
	}

	abstract boolean isExpired();

	abstract boolean isOnline();

	abstract FetchResponse fetchRemote();

	abstract FetchResponse loadStored();

	/**
	 * @param previous
	 *            response obtained so far, might be null
	 */
	abstract FetchResponse fallback(FetchResponse previous);

	abstract FetchResponse loadCache();

}
