/*
 * Routes a window's selection to the pet operations by event type. UIHandler calls it on a new
 * thread for each command.
 */
package com.hz.ui;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.core.PetSeal;

/**
 * 窗口中选择的处理
 */
public class UIAction
{
	public static final byte EVENT_PET_SEAL = 73;// 选择封印方案
	public static final byte EVENT_PET_WIN = 74;// 宠物窗口: 0 查看, 1 改名, 2 封印
	public static final byte EVENT_RAIDERS_PET = 75;// 其他玩家的宠物: 0 查看

	private static UIAction instance;

	public static UIAction getUIActionInstance()
	{
		if (instance == null)
			instance = new UIAction();
		return instance;
	}

	/** index: 菜单或命令的序号; event: 选中的事件或页面对象 */
	public void doUIAction(UIHandler ui, byte eventType, int index, Object event)
	{
		// An Integer event of -1 closes the window, whatever the event type.
		if (event instanceof Integer && ((Integer) event).intValue() == -1)
		{
			ui.close();
			return;
		}
		switch (eventType)
		{
			case EVENT_PET_SEAL:
				MyPet.doGetPetSealSelect((PetSeal) event, ui, ui.getParent());
				break;
			case EVENT_PET_WIN:
				MyPet pet = (MyPet) event;
				if (pet == null)
					return;
				// Index 0 alerts the description only when doPetSeeMsg returns true. Index 1
				// relists the page only after doPetChangeNameMsg succeeds. Other indexes do
				// nothing.
				if (index == 0 && MyPet.doPetSeeMsg(pet))
					UIHandler.alertMessage(pet.getDescribe());
				else if (index == 1 && MyPet.doPetChangeNameMsg(pet, ui))
					ui.getUIObject().doRequestPageUpdate();
				else if (index == 2)
					MyPet.doGetPetSealDetails(pet, ui);
				break;
			case EVENT_RAIDERS_PET:
				// A list page with nothing selected passes a null event.
				if (event == null)
					return;
				MyPet other = MyPet.doSeeRaidersPet(((Model) event).id);
				if (other != null)
					UIHandler.alertMessage(other.getDescribe());
				break;
		}
	}
}
