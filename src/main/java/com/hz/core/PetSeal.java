package com.hz.core;

import com.hz.actor.MyPet;

/**
 * 宠物封印方案
 */
public class PetSeal
{
	public int type;// 编号
	public int moneyvalue;// 消费金额
	public byte moneytype;// 消费类型 11 黄金, 12 金叶, 13 铜币
	public int rate;// 成功率
	public String name;
	public MyPet pet;
}
