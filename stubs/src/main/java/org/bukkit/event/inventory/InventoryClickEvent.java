// Stand-in for the Bukkit API: a click on a slot of an inventory with an item, or none, on the cursor.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private final HumanEntity whoClicked;
	private final Inventory clickedInventory;
	private final int slot;
	private ItemStack cursor;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int slot, ItemStack cursor) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.slot = slot;
		this.cursor = cursor;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return clickedInventory.getItem(slot);
	}

	public ItemStack getCursor() {
		return cursor;
	}

	/**
	 * Bukkit sets the view's cursor directly; here only this event's field changes until a caller
	 * reads it back.
	 */
	public void setCursor(ItemStack cursor) {
		this.cursor = cursor;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
