/*
 * Wraps text in the colour markup that UIHandler strips; for example, 0xFF gives /c0000FF, then
 * the text, then /p.
 */
package com.hz.string;

/**
 * 彩色文字: "/cRRGGBB" 文字 "/p"
 */
public class PowerString
{
	public static String makeColorString(String text, int rgb)
	{
		String hex = Integer.toHexString((rgb & 0xFFFFFF) | 0x1000000).substring(1).toUpperCase();
		return "/c" + hex + text + "/p";
	}
}
