package com.Telmevio.pomaBets;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Inventory instance of casino game. One per bet
 */
public class BetsGui implements InventoryHolder {
    private final BetsType type;
    private final Player player;

    /**
     * Inventory of gui.
     * Recreated per game
     */
    private final Inventory inventory;

    /**
     * Values for gui.<br>
     * Source of truth per gui
     */
    private final ItemStack[] winItems;

    /**
     * Slots that were clicked.<br>
     * Key -> int slot<br>
     * Value -> Material clicked item
     */
    private final Map<Integer, Material> clicked = new HashMap<>();

    /**
     * Withdraws the bet as soon as the game is built. startBet checks the balance before it gets
     * here.
     */
    public BetsGui(BetsType type, Player player) {
        this.type = type;
        this.player = player;

        String title = PomaBets.INSTANCE.getCasinoConfig().getTitle().replace("{price}", type.getPrice());
        // A DROPPER inventory has 9 slots, matching the 9 entries of winItems, so a slot index is
        // also a winItems index.
        inventory = Bukkit.createInventory(this, InventoryType.DROPPER, Utils.toColor(title));

        ItemStack needOpenItem = PomaBets.INSTANCE.getCasinoConfig().getNeedOpenItem();
        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, needOpenItem);
        }

        // The result is fixed for the whole game. The player sees only needOpenItem until each
        // slot is opened.
        winItems = generateRandom();

        PomaBets.economy.withdrawPlayer(player, type.getAmount());
        player.openInventory(inventory);
    }

    /**
     * Called when player clicks
     *
     * @param slot slot that was clicked
     */
    public void onClick(int slot) {
        // Raw slots of 9 and above are the player's own inventory and are ignored.
        if (slot < 0 || slot >= winItems.length) {
            return;
        }

        if (isFinished() || clicked.containsKey(slot)) {
            return;
        }

        ItemStack itemStack = winItems[slot];
        // This changes the winItems entry itself. Opened items therefore keep their enchant glint,
        // with the enchant text hidden, in the full reveal below.
        itemStack.addUnsafeEnchantment(Enchantment.values()[0], 0);

        ItemMeta meta = itemStack.getItemMeta();
        if (meta != null) {
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            itemStack.setItemMeta(meta);
        }

        inventory.setItem(slot, itemStack);
        // Keying by slot, with the check above, keeps one slot from being counted twice.
        clicked.put(slot, itemStack.getType());

        if (isFinished()) {
            inventory.setContents(winItems);
            // The payout key is the largest count of one material among opened slots. For example,
            // DIAMOND, DIAMOND, STONE gives 2.
            this.type.give(Utils.getHighestNumber(Utils.countSame(clicked.values())), player);

            // auto close inventory after timeout, 20 ticks a second
            long delayMs = PomaBets.INSTANCE.getCasinoConfig().getAutoCloseMs();
            PomaBets.INSTANCE.getScheduler().runEntityTaskLater(player, () -> {
                // Skips the close if onClose has already removed this game, so another inventory,
                // such as the player's next game, is not shut.
                if (PomaBets.opened.remove(player, this)) {
                    player.closeInventory();
                }
            }, delayMs / 50);
        }
    }

    /**
     * @return {@code true} bet closed, {@code false} it's not
     */
    public boolean isFinished() {
        return clicked.size() >= type.getNeedOpen();
    }


    /**
     * @return new random {@link ItemStack} array of 9 items, three of them of the same material
     */
    private static ItemStack[] generateRandom() {
        List<Material> materials = PomaBets.INSTANCE.getCasinoConfig().getMaterials();
        ItemStack[] itemStacks = new ItemStack[9];

        // The materials list must not be empty, because nextInt(0) throws
        // IllegalArgumentException.
        ItemStack randomWin = new ItemStack(materials.get(ThreadLocalRandom.current().nextInt(materials.size())));
        // At least three slots always share one material. The other six may repeat it.
        for (int i = 0; i < 3; i++) itemStacks[i] = randomWin.clone();

        for (int i = 3; i < itemStacks.length; i++) {
            itemStacks[i] = new ItemStack(materials.get(ThreadLocalRandom.current().nextInt(materials.size())));
        }

        // Without the shuffle, the guaranteed match would always sit in slots 0 to 2.
        shuffle(itemStacks);

        return itemStacks;
    }

    /**
     * In-place Fisher-Yates shuffle
     */
    private static <T> void shuffle(T[] arr) {
        for (int i = arr.length - 1; i > 0; i--) {
            // j is drawn from 0 to i inclusive, so each ordering is equally likely.
            swap(arr, i, ThreadLocalRandom.current().nextInt(i + 1));
        }
    }

    private static <T> void swap(T[] arr, int i, int j) {
        T tmp = arr[i];
        arr[i] = arr[j];
        arr[j] = tmp;
    }


    public BetsType getType() {
        return type;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack[] getWinItems() {
        return winItems;
    }

    public Map<Integer, Material> getClicked() {
        return clicked;
    }
}
