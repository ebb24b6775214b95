/*
 * Tests the Operation lifecycle (start, pause, resume, cancel, completion, failure), how an
 * OperationList runs its items, and Signal dispatch. GatedOperation counts down entered as doWork
 * begins and then blocks on gate, so a test can pause or cancel it while it is in the middle of
 * its work. Once the gate opens, it checks for interruption, appends its name to a shared log and
 * throws any failure it was given. The log therefore shows which operations actually got past the
 * interruption check.
 */
package com.dormebex.torgranate.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dormebex.torgranate.signal.Signal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class OperationTest
{
	/**
	 * Waits at a gate inside doWork, checking for interruption before and after it.
	 */
	private static class GatedOperation extends Operation<OperationProgress>
	{
		/**
		 * Tests await this latch to know the worker thread is inside doWork before they pause or
		 * cancel.
		 */
		final CountDownLatch entered = new CountDownLatch(1);
		/**
		 * Stays closed until the test counts it down; doWork waits on it.
		 */
		final CountDownLatch gate = new CountDownLatch(1);
		final List<String> log;
		final String name;
		/**
		 * If null, the operation completes. Otherwise it is thrown after the name is logged, so a
		 * failed operation still appears in the log.
		 */
		final Throwable failure;

		GatedOperation(String name, List<String> log, Throwable failure, boolean interruptible)
		{
			super(true);
			this.name = name;
			this.log = log;
			this.failure = failure;
			// Pause and cancel are allowed only when interruptible is true. That is why they
			// return false for the operation in the first test.
			_isPausable = interruptible;
			_isCancelable = interruptible;
		}

		@Override
		protected void doWork() throws Throwable
		{
			entered.countDown();
			gate.await();
			// A pause or cancel requested while the worker waited at the gate takes effect here,
			// before anything is logged.
			checkForInterruption();
			log.add(name);
			if (failure != null)
			{
				throw failure;
			}
		}
	}

	@Test
	public void completesOnceAndSignalsRemovalAfterItIsDone() throws Exception
	{
		final GatedOperation operation = new GatedOperation("a", new ArrayList<String>(), null, false);
		final List<OperationState> removedStates = new ArrayList<OperationState>();
		operation.getRemovedSignal().add(new Signal.Handler<Operation<OperationProgress>>()
		{
			@Override
			public void onDispatch(Operation<OperationProgress> op)
			{
				removedStates.add(op.getState());
			}
		});

		operation.start();
		// Right after start the state is already ACTIVE, because the closed gate holds doWork.
		assertEquals(OperationState.ACTIVE, operation.getState());
		assertFalse(operation.pause());
		assertFalse(operation.cancel());
		try
		{
			// A second start on the same operation must throw DoubleStartException.
			operation.start();
			fail("a second start must be refused");
		}
		catch (Operation.DoubleStartException expected)
		{
		}
		operation.gate.countDown();
		operation.waitForCompletion();

		assertEquals(OperationState.COMPLETED, operation.getState());
		assertTrue(operation.isDone());
		// The removed signal fires exactly once, and by then the state is already COMPLETED.
		assertEquals(1, removedStates.size());
		assertEquals(OperationState.COMPLETED, removedStates.get(0));
	}

	@Test
	public void failureKeepsItsThrowable() throws Exception
	{
		final IllegalStateException failure = new IllegalStateException("boom");
		final GatedOperation operation = new GatedOperation("a", new ArrayList<String>(), failure, false);
		// The gate is opened before start, so doWork runs straight through and throws. The same
		// failure instance is kept as the throwable.
		operation.gate.countDown();
		operation.start();
		operation.waitForCompletion();

		assertEquals(OperationState.FAILED, operation.getState());
		assertSame(failure, operation.getThrowable());
	}

	@Test
	public void pausedOperationWaitsUntilResumedAndCancelEndsIt() throws Exception
	{
		final List<String> log = new ArrayList<String>();
		final GatedOperation resumed = new GatedOperation("resumed", log, null, true);
		resumed.start();
		resumed.entered.await();
		assertTrue(resumed.pause());
		// Pausing an operation that is already paused returns false.
		assertFalse(resumed.pause());
		resumed.gate.countDown();
		// The sleep gives the worker time to pass the gate and reach checkForInterruption; an
		// empty log shows it is held there until resume.
		Thread.sleep(100);
		assertTrue("a paused operation must not go on", log.isEmpty());
		assertEquals(OperationState.PAUSED, resumed.getState());
		assertTrue(resumed.resume());
		resumed.waitForCompletion();
		assertEquals(OperationState.COMPLETED, resumed.getState());

		final GatedOperation cancelled = new GatedOperation("cancelled", log, null, true);
		cancelled.start();
		cancelled.entered.await();
		assertTrue(cancelled.pause());
		// Cancel is accepted while paused. After the gate opens, the operation ends CANCELLED
		// without logging, so the log holds only "resumed".
		assertTrue(cancelled.cancel());
		cancelled.gate.countDown();
		cancelled.waitForCompletion();
		assertEquals(OperationState.CANCELLED, cancelled.getState());
		assertEquals(1, log.size());
	}

	/**
	 * Opens the gate at once, so the operation runs straight through when the list submits it. The
	 * item reports fixed needed and terminal flags, and submitOperation starts the operation.
	 */
	private static OperationList.OperationListItem item(final GatedOperation operation, final boolean needed, final boolean terminal)
	{
		operation.gate.countDown();
		return new OperationList.OperationListItem()
		{
			@Override
			public boolean needsToPerformOperation()
			{
				return needed;
			}

			@Override
			public Operation<OperationProgress> submitOperation() throws Operation.DoubleStartException
			{
				operation.start();
				return operation;
			}

			@Override
			public boolean isFailureTerminal()
			{
				return terminal;
			}
		};
	}

	/**
	 * The list's items are exactly the given array, in the given order.
	 */
	private static OperationList list(final OperationList.OperationListItem... items)
	{
		return new OperationList()
		{
			@Override
			protected OperationListItem[] getItems()
			{
				return items;
			}
		};
	}

	@Test
	public void listRunsItemsInOrderPastNonTerminalFailures() throws Exception
	{
		final List<String> log = new ArrayList<String>();
		// Trace: first runs, logs and fails without being terminal; skipped is not needed and is
		// never submitted; second runs. The list ends COMPLETED with the log [first, second].
		final OperationList operationList = list(
				item(new GatedOperation("first", log, new Exception("not terminal"), false), true, false),
				item(new GatedOperation("skipped", log, null, false), false, true),
				item(new GatedOperation("second", log, null, false), true, true));
		operationList.start();
		operationList.waitForCompletion();

		assertEquals(OperationState.COMPLETED, operationList.getState());
		assertEquals(List.of("first", "second"), log);
	}

	@Test
	public void listStopsAtATerminalFailure() throws Exception
	{
		final List<String> log = new ArrayList<String>();
		final Exception failure = new Exception("terminal");
		// The first item fails and is terminal, so the list ends FAILED with that same exception,
		// and second is never started.
		final OperationList operationList = list(
				item(new GatedOperation("first", log, failure, false), true, true),
				item(new GatedOperation("second", log, null, false), true, true));
		operationList.start();
		operationList.waitForCompletion();

		assertEquals(OperationState.FAILED, operationList.getState());
		assertSame(failure, operationList.getThrowable());
		assertEquals(List.of("first"), log);
	}

	@Test
	public void signalCallsHandlersInOrderUntilRemoved()
	{
		// Handlers run in the order they were added. Dispatching 1 reaches both; after first is
		// removed, dispatching 2 reaches only second, so total is 1+2=3.
		final com.dormebex.torgranate.signal.SignalFactory.SignalImpl<Integer> signal =
				new com.dormebex.torgranate.signal.SignalFactory().createSignal();
		final List<String> calls = new ArrayList<String>();
		final AtomicInteger total = new AtomicInteger();
		final Signal.Handler<Integer> first = new Signal.Handler<Integer>()
		{
			@Override
			public void onDispatch(Integer data)
			{
				calls.add("first" + data);
			}
		};
		signal.add(first);
		signal.add(new Signal.Handler<Integer>()
		{
			@Override
			public void onDispatch(Integer data)
			{
				calls.add("second" + data);
				total.addAndGet(data);
			}
		});
		signal.dispatch(1);
		signal.remove(first);
		signal.dispatch(2);

		assertEquals(List.of("first1", "second1", "second2"), calls);
		assertEquals(3, total.get());
	}
}
