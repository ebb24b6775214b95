/*
 * Keeps a running estimate of the memory that content reserves, capped at 40% of device memory,
 * and adjusts WindowLocation states in response to out-of-memory reports and accessibility
 * changes. A pass opens with startMemoryPass, which zeroes the total, and closes with
 * endMemoryPass; addContent and removeContent move the total in between. Out-of-memory handling
 * and window invalidation share a set of content that has already failed and a flag recording
 * whether the windows have been shrunk. Both send their results through signals that are
 * dispatched on the UI thread.
 */
package com.dormebex.torgranate.content;

import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.collectionview.controller.WindowLocation;
import com.dormebex.torgranate.content.delegates.IContentLifecycle.LifecycleState;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.signal.SignalFactory.SignalImpl;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tracks the available memory and content outside the default lifecycle boundaries.
 *
 */
@Singleton
public class MemoryManager {

	/** Disables every window location except IN_VIEW while accessibility is enabled. */
	private static final AccessibilityStateChangeListener _accessibilityStateChangeListener = new AccessibilityStateChangeListener() {
		// Because the listener is static, every instance registers the same object.
		@Override
		public void onAccessibilityStateChanged(boolean isEnabled) {
			for (WindowLocation location : WindowLocation.values()) {
				if (location != WindowLocation.IN_VIEW) {
					// Turning accessibility on disables every location other than IN_VIEW, and
					// turning it off enables them again.
					location.setEnabled(!isEnabled);
				}
			}
		}
	};

	@Inject DeviceUtils _deviceUtils;
	@Inject ThreadUtils _threadUtils;

	private boolean _memoryUpdateActive = false;
	private boolean _loadWindowsDecreased = false;

	private int _reservedMemory = 0;
	private boolean _inViewContentCanFit = true;

	/**
	 * Holds content that has already reported out of memory, so repeat reports are ignored until
	 * onLifecycleWindowsInvalidated clears the set.
	 */
	private final Set<Object> _outOfMemoryContent = new HashSet<Object>();

	/**
	 * These runnables let a posted task dispatch the signal on the UI thread with a null payload.
	 */
	private final Runnable _invalidateReservedMemoryRunnable = new Runnable() {
		@Override
		public void run() {
			_invalidateReservedMemorySignal.dispatch(null);
		}
	};

	private final Runnable _outOfMemoryRunnable = new Runnable() {
		@Override
		public void run() {
			_outOfMemorySignal.dispatch(null);
		}
	};

	private final SignalImpl<Void> _invalidateReservedMemorySignal;
	private final SignalImpl<Void> _outOfMemorySignal;
	private final int _maxDeviceMemory;
	private final int _maxReservedMemory;

	@Inject
	public MemoryManager(SignalFactory signalFactory) {
		// Injection must happen before the next lines, because _deviceUtils is read below and
		// would otherwise be null.
		MainApplication.getApplication().getApplicationGraph().inject(this);

		_invalidateReservedMemorySignal = signalFactory.createSignal();
		_outOfMemorySignal = signalFactory.createSignal();

		// The 1024*1024 factor scales the device value: 256 becomes 268,435,456, and 40% of that,
		// truncated, is 107,374,182.
		_maxDeviceMemory = (_deviceUtils.getMaxMemory() * 1024 * 1024);
		// Content may reserve at most 40% of the device memory
		_maxReservedMemory = (int) (_maxDeviceMemory * 0.4f);

		AccessibilityManager am = _deviceUtils.getAccessibilityManager();
		if (am != null) {
			am.addAccessibilityStateChangeListener(_accessibilityStateChangeListener);
			// The listener fires only on changes, so calling it once here applies the current
			// state straight away.
			_accessibilityStateChangeListener.onAccessibilityStateChanged(am.isEnabled());
		}
	}

	public Signal<Void> getInvalidateReservedMemorySignal() {
		return _invalidateReservedMemorySignal;
	}

	public Signal<Void> getOutOfMemorySignal() {
		return _outOfMemorySignal;
	}

	/** Start a pass for adding content or updating the lifecycle of content. */
	public synchronized void startMemoryPass() {
		// Passes cannot nest, so a second start without an end throws.
		if (_memoryUpdateActive) {
			throw new IllegalStateException("Cannot start a memory pass until the previous pass completes");
		}

		DpsLog.d(DpsLogCategory.MEMORY, "### Beginning memory update pass ###");

		_reservedMemory = 0;
		_inViewContentCanFit = true;

		_memoryUpdateActive = true;
	}

	/**
	 * Attempt to add content at a specific location and lifecycle state. This will fail if there is insufficient
	 * memory. It will also reset the IN_VIEW eligibility if the IN_VIEW content cannot fit.
	 */
	public boolean addContent(IContent content, WindowLocation location, LifecycleState requestedState) {
		// Once IN_VIEW content has overflowed, only IN_VIEW requests are accepted for the rest of
		// the pass.
		if (!_inViewContentCanFit && requestedState != LifecycleState.IN_VIEW) {
			throw new IllegalStateException("We should not be adding additional content when the IN_VIEW content "
					+ "could not fit");
		}

		boolean fits = false;

		int memory = content.getMemoryEstimate(requestedState);
		// The estimate is added even when false is returned, so it stays in the total until
		// removeContent subtracts it.
		_reservedMemory += memory;

		DpsLog.v(DpsLogCategory.MEMORY, "Estimate %d/%d - %s:%s %s - Added %d", _reservedMemory, _maxReservedMemory,
				location, requestedState, content.getClass().getSimpleName(), memory);

		// The test is strictly greater than: with a cap of 100 and 90 reserved, adding 10 fits,
		// but adding 20 gives 110 and fails, and an IN_VIEW request also clears
		// _inViewContentCanFit.
		if (_reservedMemory > _maxReservedMemory) {
			if (requestedState == LifecycleState.IN_VIEW) {
				_inViewContentCanFit = false;
			}
		} else {
			fits = true;
		}

		return fits;
	}

	/** Remove/Evict content at the specified location and requested lifecycle state. */
	public void removeContent(IContent content, WindowLocation location, LifecycleState requestedState) {
		int memory = content.getMemoryEstimate(requestedState);
		// The caller must pass the same requestedState used in addContent, or the subtracted
		// estimate will not match what was added.
		_reservedMemory -= memory;

		DpsLog.v(DpsLogCategory.MEMORY, "Estimate %d/%d - %s:%s %s - Removed %d", _reservedMemory, _maxReservedMemory,
				location, requestedState, content.getClass().getSimpleName(), memory);
	}

	/** Complete the pass for adding content or updating the lifecycle of content. */
	public synchronized void endMemoryPass() {
		if (!_memoryUpdateActive) {
			throw new IllegalStateException("Cannot end memory pass. Memory pass was not started.");
		}

		DpsLog.d(DpsLogCategory.MEMORY, "### Completed memory update pass ### Estimate %d/%d", _reservedMemory,
				_maxReservedMemory);

		_memoryUpdateActive = false;
	}

	public synchronized boolean isMemoryPassActive() {
		return _memoryUpdateActive;
	}

	/**
	 * Handles an out of memory error for the given content. The first error shrinks the loading windows; later
	 * errors on IN_VIEW content schedule a retry.
	 */
	public synchronized void onOutOfMemory(Object content, LifecycleState requestedState) {
		// Duplicates are detected with equals and hashCode on the content object.
		if (_outOfMemoryContent.contains(content)) {
			DpsLog.d(DpsLogCategory.MEMORY, "OutOfMemory encountered on %s %s. "
					+ "Ignoring because we already receive an out of memory for this content.", requestedState, content);
		} else {
			_outOfMemoryContent.add(content);

			// The first new failure since the last invalidation moves every non-IN_VIEW location
			// to OUTSIDE and posts the out-of-memory signal with no delay.
			if (!_loadWindowsDecreased) {
				_loadWindowsDecreased = true;

				DpsLog.w(DpsLogCategory.MEMORY, "OutOfMemory error encountered on %s %s. "
						+ "Decreasing the loading windows.", requestedState, content);

				for (WindowLocation location : WindowLocation.values()) {
					if (location != WindowLocation.IN_VIEW) {
						location.setLifecycleState(LifecycleState.OUTSIDE);
					}
				}

				_threadUtils.postOnUiThread(_outOfMemoryRunnable, 0, true);
			} else if (requestedState == LifecycleState.IN_VIEW) {
				DpsLog.w(DpsLogCategory.MEMORY, "OutOfMemory error encountered on %s %s. Retrying load in %d "
						+ "milliseconds.", requestedState, content.getClass().getSimpleName(), 3000L);

				_threadUtils.postOnUiThread(_outOfMemoryRunnable, 3000, true);
			} else {
				DpsLog.d(DpsLogCategory.MEMORY, "OutOfMemory encountered on %s %s. "
						+ "Ignoring because not IN_VIEW", requestedState, content);
			}
		}
	}

	/**
	 * Resets every location, clears the shrink flag and the failed set so a later failure can
	 * shrink the windows again, and then posts the invalidate signal.
	 */
	public synchronized void onLifecycleWindowsInvalidated() {
		for (WindowLocation location : WindowLocation.values()) {
			location.reset();
		}

		_loadWindowsDecreased = false;
		_outOfMemoryContent.clear();
		_threadUtils.postOnUiThread(_invalidateReservedMemoryRunnable, 0, true);
	}
}
