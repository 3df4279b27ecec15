/*
 * Empty holder passed to IUser's role-reporting methods; it declares no fields.
 */
package com.bribenex.sdk;

public class PlayerParams {
}
