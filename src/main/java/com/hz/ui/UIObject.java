/*
 * Keeps the caller's own Vector of listed objects, so removals show in that Vector.
 * doRequestPageUpdate has the owning window relist them.
 */
package com.hz.ui;

import java.util.Vector;

/**
 * 窗口的页面: 窗口列出的对象
 */
public class UIObject
{
	private UIHandler handler;
	private Vector pageObjs;

	UIObject(UIHandler handler, Vector pageObjs)
	{
		this.handler = handler;
		this.pageObjs = pageObjs;
	}

	public Vector getPageObjs()
	{
		return pageObjs;
	}

	public void removePageObj(Object obj)
	{
		pageObjs.removeElement(obj);
	}

	/** 窗口重新列出页面 */
	public void doRequestPageUpdate()
	{
		handler.updatePage();
	}
}
