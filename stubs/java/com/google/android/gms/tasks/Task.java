// Stand-in for Play services' Task: complete from the start, listeners are called at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
	private final T result;
	private final Exception exception;

	public Task(T result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	public boolean isSuccessful() {
		return exception == null;
	}

	public T getResult() {
		// A failed task throws IllegalStateException here; the library throws
		// RuntimeExecutionException.
		if (exception != null)
			throw new IllegalStateException(exception);
		return result;
	}

	public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
		if (exceptionType.isInstance(exception))
			throw exceptionType.cast(exception);
		return getResult();
	}

	public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
		if (exception == null)
			listener.onSuccess(result);
		return this;
	}

	public Task<T> addOnFailureListener(OnFailureListener listener) {
		if (exception != null)
			listener.onFailure(exception);
		return this;
	}

	public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
		listener.onComplete(this);
		return this;
	}
}
