/*
 * Describes one fetch (tag, parser, headers, body, cache key, flags, cache policy), assembled
 * through the nested Builder. execute runs the validators registered in FetchStrategy.validators
 * and, only if all accept, resolves the request through DefaultFetchStrategy. A rejected request
 * or a null result becomes an empty FetchResponse, so callers never receive null. toBuilder copies
 * the fields back into a Builder so derived requests can be made.
 */
package com.webengage.sdk.android.utils.fetch;

import android.content.Context;

import java.util.Map;

public class FetchRequest {

	public static class Builder {

		private final String tag;

		private final ResponseParser parser;

		private Map<String, String> headers = null;

		private Object body = null;

		private String cacheKey = null;

		private Context context = null;

		private int flags = 0;

		/**
		 * Default 3, which FetchStrategy.resolve handles as a cache-only load.
		 */
		private int cachePolicy = 3;

		public Builder(String id, ResponseParser parser, Context context) {
			super();
			this.tag = id;
			this.parser = parser;
			// Keeps only the application context, so a request does not hold on to an activity.
			this.context = context.getApplicationContext();
		}

		public Builder cachePolicy(int cachePolicy) {
			this.cachePolicy = cachePolicy;
			return this;
		}

		public Builder body(Object body) {
			this.body = body;
			return this;
		}

		public Builder cacheKey(String key) {
			this.cacheKey = key;
			return this;
		}

		public Builder headers(Map<String, String> headers) {
			this.headers = headers;
			return this;
		}

		public FetchRequest build() {
			return new FetchRequest(this);
		}

		/**
		 * ORs into the existing bits, so flags(1).flags(2) leaves 3; bits can never be cleared.
		 */
		public Builder flags(int flags) {
			this.flags |= flags;
			return this;
		}

	}

	private final String tag;

	private final ResponseParser parser;

	private Map<String, String> headers;

	private final Object body;

	private final String cacheKey;

	private int flags;

	private final int cachePolicy;

	private Context context;

	private FetchRequest(Builder builder) {
		this.tag = builder.tag;
		this.parser = builder.parser;
		this.headers = builder.headers;
		this.body = builder.body;
		this.cacheKey = builder.cacheKey;
		this.flags = builder.flags;
		this.cachePolicy = builder.cachePolicy;
		context = builder.context;
	}

	public FetchResponse execute() {
		boolean goAhead = true;

		// Locks the same list that register locks, so no validator is added during the loop.
		synchronized (FetchStrategy.validators) {
			for (RequestValidator validator : FetchStrategy.validators) {
				// The non-short-circuit &= calls every validator even after one rejects; for
				// results true, false, true all three run and goAhead ends false.
				goAhead &= validator.validate(this, context);
			}
		}

		FetchResponse response = null;
		if (goAhead == true) {
			DefaultFetchStrategy callable = new DefaultFetchStrategy(context, this);
			response = callable.resolve();
		}

		if (response == null) {
			response = new FetchResponse.Builder().build();
		}

		return response;
	}

	public int getCachePolicy() {
		return cachePolicy;
	}

	public Builder toBuilder() {
		// Headers and body are passed by reference. OR-ing the flags into a fresh builder, which
		// starts at 0, reproduces the same bits.
		final Builder builder = new Builder(this.tag, this.parser, context).cacheKey(this.cacheKey).flags(this.flags)
				.cachePolicy(this.cachePolicy).headers(this.headers).body(this.body);
		return builder;
	}

	public int getFlags() {
		return this.flags;
	}

	public Map<String, String> getHeaders() {
		return this.headers;
	}

	public Object getBody() {
		return this.body;
	}

	public ResponseParser getParser() {
		return this.parser;
	}

	public String getCacheKey() {
		return this.cacheKey;
	}

	public String getTag() {
		return this.tag;
	}

}
