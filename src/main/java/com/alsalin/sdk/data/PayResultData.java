/*
 * Holds payment result fields for the order number, amount, payment name and type; parseData
 * leaves them all unchanged.
 */
package com.alsalin.sdk.data;

/**
 * 支付返回数据
 */
public class PayResultData extends BaseData {
	public String strOrderNo;
	public String strAmount;
	public String strPayName;
	public int iPayType;

	@Override
	public void parseData(String pData) {
	}
}
