/*
 * Empty holder passed to IUser.share together with a flag.
 */
package com.bribenex.sdk;

public class ShareParams {
}
