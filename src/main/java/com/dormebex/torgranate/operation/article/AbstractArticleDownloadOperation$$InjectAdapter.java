/*
 * Dagger members injector for the abstract AbstractArticleDownloadOperation. attach resolves the
 * LoggingService binding and the members binding of FileListDownloadOperation. getDependencies
 * reports both as members-injection dependencies. injectMembers sets _loggingService and then
 * passes the object up to the superclass binding so its injected fields are filled too. The linker
 * must call attach before injectMembers, since injectMembers reads the bindings that attach
 * stores.
 */
package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.logging.LoggingService;
import com.dormebex.torgranate.operation.FileListDownloadOperation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<AbstractArticleDownloadOperation>} implementation which satisfies
 * Dagger's infrastructure requirements including: 
 * <li>Implementing InjectMembers to satisfy member @Inject requests for the same class.
 * <li>Being a LinkedBinding for supertype FileListDownloadOperation.
 * 
 */
public final class AbstractArticleDownloadOperation$$InjectAdapter extends Binding<AbstractArticleDownloadOperation> implements MembersInjector<AbstractArticleDownloadOperation> {
  private Binding<LoggingService> _loggingService;
  private Binding<FileListDownloadOperation> supertype;

  public AbstractArticleDownloadOperation$$InjectAdapter() {
    // Only a members key is given, because an abstract class cannot be constructed; false marks
    // the binding as not a singleton.
    super(null, "members/com.dormebex.torgranate.operation.article.AbstractArticleDownloadOperation", false, AbstractArticleDownloadOperation.class);
  }

  @Override
  public void attach(Linker linker) {
    _loggingService = (Binding<LoggingService>)linker.requestBinding("com.dormebex.torgranate.logging.LoggingService", AbstractArticleDownloadOperation.class, getClass().getClassLoader());
    // The trailing false and true ask the linker not to require injectable members on the
    // supertype and to treat its binding as a library binding.
    supertype = (Binding<FileListDownloadOperation>)linker.requestBinding("members/com.dormebex.torgranate.operation.FileListDownloadOperation", AbstractArticleDownloadOperation.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_loggingService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AbstractArticleDownloadOperation object) {
    object._loggingService = _loggingService.get();
    supertype.injectMembers(object);
  }

}
