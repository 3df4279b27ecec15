/*
 * Empty holder passed to IPay.pay; it declares no fields.
 */
package com.bribenex.sdk;

public class PayParams {
}
