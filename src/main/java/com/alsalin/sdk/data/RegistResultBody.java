/*
 * Reads a registration reply that is a bare integer into retCode and turns the negative codes -1
 * to -13 into Chinese error messages.
 */
package com.alsalin.sdk.data;

public class RegistResultBody extends BaseData {

	public int retCode;

	@Override
	public void parseData(String pData) {
		try {
			// Text that is not an integer, such as "ok", keeps the prior retCode, which is 0 for a
			// new object.
			retCode = Integer.parseInt(pData);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public String getErrString() {
		String retStr = null;
		// Codes outside -1..-13, including 0, match no case and return null, so callers must check
		// the result before showing it.
		switch (retCode) {
		case -1:
			retStr = "无效的用户名";
			break;
		case -2:
			retStr = "用户名包含不良信息 ";
			break;
		case -3:
			retStr = "用户名已被注册";
			break;
		case -4:
			retStr = "邮箱地址不正确";
			break;
		case -5:
			retStr = "邮箱不合法";
			break;
		case -6:
			retStr = "密码长度不合法（6-20）";
			break;
		case -7:
			retStr = "用户名长度不合法（4-15）";
			break;
		case -8:
			retStr = "接口使用项目被停用";
			break;
		case -9:
			retStr = "签名不正确";
			break;
		case -10:
			retStr = "接口使用项目编号不存在";
			break;
		case -11:
			retStr = "参数不完整 ";
			break;
		case -12:
			retStr = "客户端IP已被永久封禁";
			break;
		case -13:
			retStr = " 验证码错误或已失效";
			break;
		}
		return retStr;
	}

}
