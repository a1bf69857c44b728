/*
 * Suspend-style interceptor: it takes a RequestContext plus a Continuation and returns a result
 * object.
 */
package net.garrobex;

import kotlin.coroutines.Continuation;

import requests.RequestContext;

public interface Interceptor {
    Object intercept(RequestContext requestContext, Continuation continuation);
}
