// Stand-in for org.bukkit.inventory.Inventory: slots of items, with the holder and the title of its view.
package org.bukkit.inventory;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() { return holder; }

    public int getSize() { return items.length; }

    public String getTitle() { return title; }

    public ItemStack getItem(int index) { return items[index]; }

    public void setItem(int index, ItemStack item) { items[index] = item; }

    public void setContents(ItemStack[] contents) {
        // Items past the size are dropped here; Bukkit throws instead.
        for (int i = 0; i < items.length; i++) items[i] = i < contents.length ? contents[i] : null;
    }
}
