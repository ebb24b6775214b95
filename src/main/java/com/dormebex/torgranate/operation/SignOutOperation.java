/*
 * Operation that signs the user out by calling logout on the injected AuthenticationProvider when
 * it runs.
 */
package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.auth.AuthenticationProvider;

import javax.inject.Inject;

public class SignOutOperation extends Operation<Void>
{
    
    @Inject AuthenticationProvider _authenticationProvider;

    protected SignOutOperation()
    {
        super(true);
    }

    @Override
    protected void doWork() throws Throwable
    {
        _authenticationProvider.logout();
    }
}
