/*
 * Builds MemoryManager instances for the injection graph and fills their injected fields. attach
 * looks up bindings for the SignalFactory constructor argument and for the DeviceUtils and
 * ThreadUtils fields. getDependencies reports those bindings, and get constructs the object and
 * then calls injectMembers. attach must run before get or injectMembers, because the three binding
 * fields stay null until it does.
 */
package com.dormebex.torgranate.content;

import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link MemoryManager} to allow it to support injection.
 * <p>
 * This class is created by Dagger and should never need to be created manually.
 * 
 */
public final class MemoryManager$$InjectAdapter extends Binding<MemoryManager>
		implements MembersInjector<MemoryManager>, Provider<MemoryManager> {

	private Binding<SignalFactory> parameter_signalFactory;
	private Binding<DeviceUtils> field__deviceUtils;
	private Binding<ThreadUtils> field__threadUtils;

	public MemoryManager$$InjectAdapter() {
		// The two strings are the keys for providing instances and for injecting members, and true
		// marks the binding as a singleton, matching the @Singleton annotation on MemoryManager.
		super("com.dormebex.torgranate.content.MemoryManager", "members/com.dormebex.torgranate.content.MemoryManager", true,
				MemoryManager.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		parameter_signalFactory = (Binding<SignalFactory>) linker.requestBinding(
				"com.dormebex.torgranate.signal.SignalFactory", MemoryManager.class, getClass().getClassLoader());
		field__deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.dormebex.torgranate.utils.DeviceUtils",
				MemoryManager.class, getClass().getClassLoader());
		field__threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.dormebex.torgranate.utils.concurrent.ThreadUtils",
				MemoryManager.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// The constructor argument goes into getBindings, while the two field dependencies go into
		// injectMembersBindings, which mirrors how get and injectMembers use them.
		getBindings.add(parameter_signalFactory);
		injectMembersBindings.add(field__deviceUtils);
		injectMembersBindings.add(field__threadUtils);
	}

	@Override
	public MemoryManager get() {
		// The instance is fully constructed before its fields are assigned, so the constructor
		// cannot depend on this adapter having set them.
		MemoryManager result = new MemoryManager(parameter_signalFactory.get());
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(MemoryManager object) {
		object._deviceUtils = field__deviceUtils.get();
		object._threadUtils = field__threadUtils.get();
	}

}
