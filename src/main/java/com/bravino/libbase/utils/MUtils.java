/*
 * Collects small static helpers that share no state: JSON and Handler message packing, URL and
 * email checks, digit-to-Chinese conversion, a text watcher that keeps an EditText a valid price,
 * bitmap-to-Base64 encoding, random digit codes and many formatters that mask card numbers, ID
 * numbers, phone numbers and names with asterisks. Each method is independent and can be called in
 * any order. Most masking helpers take fixed substrings, so their input must be at least as long
 * as the pieces they cut.
 */
package com.bravino.libbase.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MUtils {
	private static final String TAG = MUtils.class.getSimpleName();


	/**
	 * json转String
	 */
	public static String jsonToString(JSONObject json) {
		// Builds the JSON text by hand: i flags whether a comma is needed, so the first key goes
		// in bare and every later key is prefixed with ",".
		Iterator<String> iterator = json.keys();
		int i = 0;
		StringBuffer buffer = new StringBuffer();
		buffer.append("{");
		while (iterator.hasNext()) {
			try {
				String key = iterator.next();
				if (i != 0) {
					buffer.append(",\"" + key + "\"");
				} else {
					buffer.append("\"" + key + "\"");
					i = 1;
				}
				//json类型拼接的参数
				buffer.append(":");
				String value = (String) json.get(key);
				// A value that already starts with "{" is treated as nested JSON and copied as is;
				// any other value is wrapped in quotes.
				if (!value.startsWith("{")) {
					buffer.append("\"" + value + "\"");
				} else {
					buffer.append(value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		buffer.append("}");
		return buffer.toString();
	}

	//判断url是否合法
	public static Boolean isAvailableUrl(String url) {

		// matches() requires the whole string to fit Android's WEB_URL pattern, not just a
		// substring of it.
		Pattern pat = Patterns.WEB_URL; //设置正则表达式
		Matcher mat = pat.matcher(url);
		return mat.matches();
	}
	
	/**
	 *  将数字转换成中文，目前只能达到99
	 * @param number 数字
	 * @return 中文汉字
	 */
	public static String numToText(int number){
		// Index 0 is empty so that tens such as 10 give "十" and 20 give "二十" with no trailing zero
		// digit; a lone 0 gives "".
		final String[] digits = new String[]{"", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
		String result = "";
		String numStr = number+"";
		int len = numStr.length();
		// Only one- and two-digit strings are handled; any other length leaves result as "".
		switch (len){
			case 1:
				result = digits[number];
				break;
			case 2:
				// Values 10 to 19 drop the leading "一", so 13 gives "十三", while 35 goes to the
				// else branch and gives "三十五".
				if(number <= 19){
					result = "十"+digits[Integer.parseInt(numStr.charAt(1)+"")];
				}else{
					result = digits[Integer.parseInt(numStr.charAt(0)+"")]+"十"+
							digits[Integer.parseInt(numStr.charAt(1)+"")];
				}
				break;
		}
		
		return result;
	}
	
	/**
	 *  EditText内容计算
	 * @param et
	 */
	public static void setPricePoint(final EditText et) {
		// Corrects the text inside onTextChanged; each setText fires the watcher again, and the
		// repeat stops because the corrected text no longer matches any rule.
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.toString().contains(".")) {
					// Counts the characters after the point; more than two cuts the text to two
					// decimals, so "1.234" becomes "1.23" with the cursor at the end.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						et.setText(s);
						et.setSelection(s.length());
					}
				}
				// A lone "." is turned into "0.", and the cursor goes after the point at index 2.
				if (s.toString().trim().equals(".")) {
					s = "0" + s;
					et.setText(s);
					et.setSelection(2);
				}

				// A leading zero followed by anything but a point is cut back to "0", so "05"
				// becomes "0", while "0.5" is kept.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						et.setText(s.subSequence(0, 1));
						et.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}
	
	/**
	 *   edittext获取焦点
	 * @param et
	 */
	public static void getFocus(View et) {
		// Focusable-in-touch-mode is set as well, so requestFocus can succeed while the device is
		// in touch mode.
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();
	}

	/**
	 * 发送带字符串的消息
	 * @param handler .
	 * @param what .
	 * @param key .
	 * @param value .
	 */
	public static void sendMsg(Handler handler, int what, String key, String value) {
		// The string travels in the message's data Bundle under key, which is where getMsg reads
		// it back.
		Message message = new Message();
		message.what = what;
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		message.setData(bundle);
		handler.sendMessage(message);
	}
	/**
	 * 获取字符串消息信息
	 * @param message .
	 * @param key .
	 * @return 字符串
	 */
	public static String getMsg(Message message, String key) {
		return message.getData().getString(key);
	}

	/**
	 * 判断是否是邮箱
	 */
	public static boolean isEmail(String strEmail) {
		// Accepts a local part of letters, digits, "_", "-" and ".", then either dotted domain
		// labels or a bracketed run of three numeric octets, ending in a 2 to 4 letter suffix or 1
		// to 3 digits with an optional "]".
		String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]" +
				"{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}" +
				"|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	//设置某段文字的颜色
	public static CharSequence  setSingleFontColor(String text, String coloredText, String color) {
		// text and coloredText are parsed as HTML too, so any tags inside them take effect.
		String html = text + "<font color=" + color + ">" + coloredText + "</font>" + "";
		return Html.fromHtml(html);
	}

	/**
	 * Returns only the leading run of digits and stops at the first other character: "123abc45"
	 * gives "123", "abc" gives "", and null gives "".
	 */
	public static String  getNumbers(String  content)  {
        String num = "";
		if(content!=null){
			for  ( int  i =  0 ; i < content.length(); i ++)  {
				if (content.charAt(i) >= '0'  && content.charAt(i) <= '9'){
					num+=(content.charAt(i));
				}else {
					return num;
				}
			}
		}

		return  num ;
	}

	public static String convertIconToString(Bitmap bitmap)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();// 转为byte数组
		// Base64.DEFAULT inserts line breaks into long output, so the string is not one unbroken
		// line.
		return Base64.encodeToString(appicon, Base64.DEFAULT);

	}

	//随机6位数
	public static String getRandomNum(){
		// Each of the six positions is an independent digit from 0 to 9, so the code can start
		// with "0", e.g. "042917".
		int randomCount = 6;
		Random random = new Random();
		String random_num = "";
		for (int i = 0; i < randomCount; i++) {
			random_num += random.nextInt(10);
		}
		return random_num;
	}

	//补位
	public static String buWei(int number){
		String w="0";
		// Pads values below 10 with a leading zero, e.g. 7 gives "07", while 12 gives "12".
		if(number<10){
			w+=number;
		}else{
			w = number+"";
		}
		return w;
	}

	//银行卡号只显示后4位
	public static String invisibleIdentity(String id) {
		// Keeps only the last four characters, e.g. a card ending 1234 gives "**** **** ****
		// 1234"; id must have at least four characters.
		return "**** **** **** "+id.substring(id.length() - 4);
	}

	//身份证号隐藏
	public  static  String starIdNum(String idNum){
		// Keeps the first six and last four characters with eight stars between, so idNum needs at
		// least six characters.
		return  idNum.substring(0,6)+"********"+idNum.substring(idNum.length()-4);
	}

	//手机号后4位中间空格分开
	public  static  String starPhoneNum(String phoneNum){
		// "13812345678" gives "138 **** 5678"; the input needs at least four characters for both
		// substrings.
		return  phoneNum.substring(0,3)+" **** "+phoneNum.substring(phoneNum.length()-4);
	}

    //手机号后4位中间空格分开
    public  static  String starPhoneNum2(String phoneNum){
        // Only 11-character numbers are masked; any other length is returned unchanged.
        if(phoneNum.length()==11){
            return  "******* "+phoneNum.substring(phoneNum.length()-4);
        }
        return  phoneNum;
    }

	/**
	 * 姓名隐藏
	 * @param name
	 * @return 保留首尾字，中间用*代替
	 */
	public static String hideName(String name) {
		StringBuffer sb = new StringBuffer();
		// Two characters keep the first and star the second ("Al" gives "A*"); longer names keep
		// first and last ("Ann" gives "A*n"); one or zero characters give "".
		if(name.length()==2){
			sb.append(name.substring(0,1)+"*");
		}else if(name.length()>2){
			sb.append(name.substring(0,1)+"*"+name.substring(name.length()-1));
		}
		return sb.toString();
	}


	/**
	 * 姓名隐藏
	 * @param name
	 * @return 只显示最后一个字，其余用*代替
	 */
	public static String starName(String name) {
		StringBuffer sb = new StringBuffer();
		// Every character but the last becomes "*", so "abc" gives "**c" and an empty name gives
		// "".
		for(int i=0;i<name.length();i++){
			if(i!=name.length()-1){
				sb.append("*");
			}else {
				sb.append(name.substring(name.length()-1));
			}
		}
		return sb.toString();
	}



	/**
	 * 隐藏部分身份证号
	 * @param idNum
	 * @return
	 */
	public static String hidePartIdNo(String idNum) {
		StringBuffer sb = new StringBuffer();
		// Unlike starIdNum, the eight stars here are set off by spaces on both sides.
		sb.append(idNum.substring(0,6)+" ******** "+idNum.substring(idNum.length()-4));
		return sb.toString();
	}

	/**
	 * 隐藏部分银行卡号
	 * @param cardStr
	 * @return
	 */
	public static String hidePartNums(String cardStr) {
		StringBuffer sb = new StringBuffer();
		sb.append("**** **** **** "+cardStr.substring(cardStr.length()-4));
		return sb.toString();
	}

	/**
	 * 隐藏部分银行卡号,以4位为一组,用空格隔开
	 * @param cardStr
	 * @return
	 */
	public static String hideCardNums(String cardStr) {
		String cardNos =cardStr;
		// Card numbers of four characters or fewer are returned unchanged.
		if(cardStr.length()>4){
			StringBuffer sb = new StringBuffer();
			sb.append("");
			for(int i=0;i<cardNos.length();i++){
				if(i<cardNos.length()-4){
					// A space goes before every index that is a multiple of 4 except 0, so groups
					// of four form while only the last four stay visible; "1234567890" gives "****
					// **78 90".
					if(i%4==0&&i!=0){
						sb.append(" *");
					}else{
						sb.append("*");
					}
				}else{
					if(i%4==0&&i!=0){
						sb.append(" "+cardNos.charAt(i));
					}else {
						sb.append(cardNos.charAt(i));
					}
				}
			}
			cardNos = sb.toString();
		}
		return cardNos;
	}

	/**
	 * 隐藏部分手机号,只显示后3位
	 * @param phoneStr
	 * @return
	 */
	public static String hidePhoneNums(String phoneStr) {
		String phoneNos =phoneStr;
		if(phoneStr.length()>3){
			// Keeps the last three characters, so "13812345678" gives "*** **** *678"; strings of
			// three characters or fewer are returned as is.
			phoneNos="*** **** *"+phoneStr.substring(phoneStr.length()-3);
		}
		return phoneNos;
	}

	/**
	 * 显示手机号
	 * @param phoneNo
	 */
	public static String showPhoneNo(String phoneNo){
		StringBuffer sb = new StringBuffer();
		// Splits after the 3rd and 7th characters, so "13812345678" gives "138-1234-5678"; the
		// input needs at least seven characters.
		sb.append(phoneNo.substring(0,3)+"-"+phoneNo.substring(3,7)+"-"+phoneNo.substring(7));
		return sb.toString();
	}

	/**
	 * 隐藏部分手机号
	 * @param phoneStr
	 * @param isFormat 是否保留前3位和后4位
	 * @return
	 */
	public static String hidePhoneNums(String phoneStr,boolean isFormat) {
		String phoneNos =phoneStr;
		// With isFormat true the first three and last four characters are kept, as in
		// starPhoneNum; otherwise it behaves like the one-argument hidePhoneNums.
		if(isFormat){
			phoneNos =phoneStr.substring(0,3)+" **** "+phoneStr.substring(phoneStr.length()-4);
		}else{
			if(phoneStr.length()>3){
				phoneNos="*** **** *"+phoneStr.substring(phoneStr.length()-3);
			}
		}
		return phoneNos;
	}
}
