/*
 * Refreshes a layout. Before the layout itself is updated, each card template it links to is
 * saved, and any template that is only a shell is refreshed on the background executor.
 * processDependencies waits on a latch until every template has been handled, then rethrows the
 * failure recorded by a refresh task, if there was one.
 */
package com.dormebex.torgranate.operation.refresh;

import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.model.Layout;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.vo.CardTemplateDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.model.vo.LayoutDescriptor;
import com.dormebex.torgranate.model.vo.LinkDescriptor;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.operation.exceptions.OperationException;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

public class LayoutRefreshOperation extends EntityRefreshOperation {

	@Inject EntityFactory _entityFactory;
	@Inject BackgroundExecutor _executor;
	
	private final Layout _layout;
	/**
	 * Written by refresh tasks on executor threads and read after the latch wait; a later failure
	 * overwrites an earlier one.
	 */
	private Exception _exception;
	
	public LayoutRefreshOperation(Layout entity) {
		super(entity);
		
		_layout = entity;
	}

	@Override
	protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
		
		LayoutDescriptor desc = (LayoutDescriptor)newDesc;
		LinkDescriptor link = desc.links.get("cardTemplates");
		
		if (link != null) {
			
			@SuppressWarnings("unchecked")
			List<CardTemplateDescriptor> cardTemplateDescriptors = (List<CardTemplateDescriptor>)link.otherData.get("cardTemplates");

			// There is one count per template, and each template counts down exactly once, either
			// here or in its task's finally. With three templates of which one is a shell, two
			// count down in the loop and one in the task. An empty list gives a count of zero, so
			// await returns at once.
			CountDownLatch latch = new CountDownLatch(cardTemplateDescriptors.size());
			
			for (CardTemplateDescriptor cardTemplateDescriptor : cardTemplateDescriptors) {
			
				CardTemplate template = _entityFactory.getOrCreateCardTemplate(cardTemplateDescriptor);
				template.persist();
				
				if (template.isShell()) {
					_executor.execute(refreshCardTemplate(template, latch));
				} else {
					latch.countDown();
				}
			}
			
			// wait for all card template refreshes to finish
			latch.await();
			
			if (_exception != null) {
				// This is thrown only after every task has finished, so no template refresh is
				// still running when the layout refresh fails.
				throw _exception;
			}
			
		}
	}
	
	private Runnable refreshCardTemplate(final CardTemplate template, final CountDownLatch latch) {
		return new Runnable() {

			@Override
			public void run() {
				try {
					// Starts the template's own refresh and blocks this executor thread until it
					// ends; any final state other than COMPLETED is recorded as a failure.
					EntityRefreshOperation op = template.refresh();
					
					op.waitForCompletion();
					
					if (!op.getState().equals(OperationState.COMPLETED)) {
						_exception = new Exception("Failed to refresh CardTemplate");
					}
					
				} catch (InterruptedException e) {
					_exception = new Exception("CardTemplate update was interrupted", e);
				} catch (OperationException e) {
					_exception = new Exception("CardTemplate update didn't start correctly", e);
				} finally {
					// Counting down in finally releases the waiting thread even when the refresh
					// fails or throws.
					latch.countDown();
				}
			}
			
		};
	}
	
	@Override
	public String getThreadDescription() {
		return _layout.toString();
	}
	
}
