/*
 * Stand-in for Tencent push (XG): a clicked notification. The stand-in shows none, so none is
 * ever clicked.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
