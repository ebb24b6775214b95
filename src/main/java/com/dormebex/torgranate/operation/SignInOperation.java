/*
 * Cancelable operation that signs in by passing the stored username, password and token unchanged
 * to the injected AuthenticationProvider when doWork runs.
 */
package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.auth.AuthenticationProvider;

import javax.inject.Inject;

public class SignInOperation extends Operation<Void>
{
    
    @Inject AuthenticationProvider _authenticationProvider;
    
    private final String _username;
    private final String _password;
    private final String _token;
    
    protected SignInOperation(final String username, final String password, final String token)
    {
        super(true);
        _username = username;
        _password = password;
        _token = token;
        
        // sign in operations are always cancelable
        _isCancelable = true;
    }

    @Override
    protected void doWork() throws Throwable
    {
        // Any exception thrown by authenticate propagates out of doWork; the provider field stays
        // null until member injection has run.
        _authenticationProvider.authenticate(_username, _password, _token);
    }
}
