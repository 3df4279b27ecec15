/*
 * Static helpers for the input dialogs: pattern checks for email, password and code, locale tag
 * building, and lookup of strings and drawables by resource name. etChangeColor wires an EditText
 * so typing restores white text, its left icon and a hidden hint. Losing focus runs the check for
 * its MAIL, PASSWORD or CODE flag and calls etError to show red text, the error icon and the hint.
 * Dialogs also call etError directly after their own checks.
 */
package com.alsalin.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class Utils {
    /**
     * 错误图标
     */
    public static final String ERROR_IMAGE = "hq_hw_error";
    /**
     * 账号图标
     */
    public static final String MAIL_IMAGE = "hq_hw_dialog_mail_icon";
    /**
     * 密码图标
     */
    public static final String PASSWORD_IMAGE = "hq_hw_dialog_psd_bg";

    /**
     * 验证帐号是否合法
     *
     * @param strEmail
     * @return
     */
    public static boolean isEmail(String strEmail) {
        boolean flag = false;
        if (TextUtils.isEmpty(strEmail)) {
            flag = false;
        } else {
            String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(strEmail);
            flag = m.matches();
        }
        return flag;
    }

    /**
     * 密码验证：至少6位
     */
    public static boolean psdLength(String psd) {
        // True for six or more characters of any kind; null or empty gives false.
        boolean flag = false;
        if (!TextUtils.isEmpty(psd) && psd.length() >= 6) {
            flag = true;
        }
        return flag;
    }

    /**
     * 密码只能由数字和字母组成（6-30位），但不能为纯字母或纯数字
     */
    public static boolean psdMatch(String psd) {
        // Requires 6 to 30 ASCII letters or digits with at least one of each; the two lookaheads
        // reject all-digit and all-letter strings. Examples: "abc123" passes; "123456", "abcdef"
        // and the too-short "abc12" fail.
        boolean flag = false;
        if (!TextUtils.isEmpty(psd)) {
            String strPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,30}$";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(psd);
            if (m.matches()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 组装国家和语言，中间用横杠连接
     *
     * @return
     */
    public static String getLanguage() {
        // Country comes first, so country US with language en gives "US-en"; a locale without a
        // country gives "-en".
        String country = Locale.getDefault().getCountry();
        String language = Locale.getDefault().getLanguage();
        return country + "-" + language;
    }

    /**
     * 能改变输入框的颜色 EditText（控件的判断）
     *
     * @param context
     * @param editText
     */
    public static void etChangeColor(final Context context, final EditText editText, final int flag, final TextView text) {
        //editText监听事件
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs before each edit, so any change clears an earlier error look: the text turns
            // white again, the left icon is set by flag with no right icon, and the hint is
            // hidden.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                //被改前   恢复文本颜色和图标

                editText.setTextColor(Color.parseColor("#ffffff"));
                if (flag == MAIL || flag == CODE) {
                    editText.setCompoundDrawablesWithIntrinsicBounds(
                            getMail(context), 0, 0, 0);
                } else if (flag == PASSWORD) {
                    editText.setCompoundDrawablesWithIntrinsicBounds(
                            getPsd(context), 0, 0, 0);
                }
                if (null != text) {
                    text.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks run only when focus leaves a non-empty field.
                if (!hasFocus) {
                    String str = editText.getEditableText().toString().trim();
                    if (!TextUtils.isEmpty(str)) {
                        if (flag == MAIL) {
                            if (!isEmail(str)) {
                                etError(context, editText, getMail(context), text);
                                text.setText(getStringById(context, "hq_hw_email_address_error"));
                            }
                        } else if (flag == PASSWORD) {
                            if (!psdLength(str)) {
                                etError(context, editText, getPsd(context), text);
                                text.setText(getStringById(context, "hq_hw_psd_length_6"));
                            }
                            // Both password checks run, so when both fail, as with "ab1", the
                            // pattern message replaces the length message.
                            if (!psdMatch(str)) {
                                etError(context, editText, getPsd(context), text);
                                text.setText(getStringById(context, "hq_hw_psd_invalid"));
                            }
                        } else if (flag == CODE) {
                            if (str.length() != 6) {
                                etError(context, editText, getMail(context), text);
                                text.setText(getStringById(context, "hq_hw_code_error"));
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * 根据名称获取string资源
     */
    public static String getStringById(Context mContext, String name) {
        // getIdentifier finds the string by name at run time, so the name must exist as a string
        // resource in the app's package.
        if (mContext == null) {
            return null;
        }
        int resId = mContext.getResources().getIdentifier(name,
                "string", mContext.getPackageName());
        return mContext.getString(resId);
    }

    /**
     * Email输入框标示
     */
    public static final int MAIL = 1;
    /**
     * 密码输入框标示
     */
    public static final int PASSWORD = 2;
    /**
     * 验证码
     */
    public static final int CODE = 3;

    /**
     * 不带提示文字的输入框颜色监听
     *
     * @param context
     * @param editText
     */
    public static void etChangeColor(Context context, EditText editText, int flag) {
        etChangeColor(context, editText, flag, null);
    }

    /**
     * 输入框出现错误时调用---无文字
     */
    public static void etError(Context context, EditText editText, int left) {
        etError(context, editText, left, null);
    }

    /**
     * 输入框出现错误时调用---含提示文字
     */
    public static void etError(Context context, EditText editText, int left, TextView text) {
        // Red text plus the given left icon and the error drawable on the right. A passed hint
        // becomes visible, but the caller sets its text.
        editText.setTextColor(Color.parseColor("#ff0000"));
        editText.setCompoundDrawablesWithIntrinsicBounds(left, 0, getDrawable(context, ERROR_IMAGE), 0);
        if (null != text) {
            text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the drawable id for the name in the app package, or 0 when no such drawable exists,
     * which leaves that side without an icon.
     */
    public static int getDrawable(Context context, String resName) {
        return context.getResources().getIdentifier(resName,
                "drawable", context.getPackageName());
    }

    public static int getMail(Context context) {
        return getDrawable(context, MAIL_IMAGE);
    }

    public static int getPsd(Context context) {
        return getDrawable(context, PASSWORD_IMAGE);
    }
}
