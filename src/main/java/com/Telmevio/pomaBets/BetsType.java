/*
 * Holds one bet tier: how many slots the player opens, what the bet costs, and a table from
 * "matching items opened" to payout multiplier. When a game ends, give pays out or reports a loss,
 * then sends a win or lose broadcast to everyone or to nearby players.
 */
package com.Telmevio.pomaBets;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class BetsType {
    /**
     * How many items the player has to open
     */
    private final int needOpen;

    /**
     * Multiply config section, parsed to Integer and Double
     */
    private final Map<Integer, Double> multiply = new HashMap<>();

    /** bet amount */
    private final int amount;

    /** Pretty price */
    private final String price;


    public BetsType(int needOpen, ConfigurationSection section, int amount, String price) {
        this.needOpen = needOpen;

        if (section != null) {
            // Each key of the section must be an integer count, or parseInt throws; a key of "3"
            // with value 2.0 maps three matching items to a doubled payout.
            section.getKeys(false).forEach(id -> this.multiply.put(Integer.parseInt(id), section.getDouble(id)));
        }

        this.amount = amount;
        // With no display price given, the raw amount is shown, so 500 shows as "500".
        this.price = price == null ? String.valueOf(amount) : price;
    }

    /**
     * Send messages to player and broadcast("bcWin" or "bcLose") to all players,
     * or only to players within the broadcast radius if it is set
     * @param theSame highest number of same items the player opened
     */
    public void give(int theSame, Player player) {
        // Any count with no configured multiplier, including 1 or 0, is a loss.
        Double mult = multiply.get(theSame);
        String bcMsg;

        if (mult == null) {
            PomaBets.INSTANCE.getMessages().send(player, "lose", v -> v.replace("{price}", price));

            bcMsg = PomaBets.INSTANCE.getMessages().get(
                    "bcLose",
                    v -> v.replace("{player}", player.getName()).replace("{price}", price)
            );
        } else {
            // Example: amount 1000 and mult 1.5 deposit 1500.0 and show "1,500$"; the long cast
            // drops fractions only from the text, so 4.5 shows "4$".
            double winAmount = amount * mult;
            PomaBets.economy.depositPlayer(player, winAmount);

            NumberFormat formatter = NumberFormat.getInstance(Locale.US);
            String winPrice = formatter.format((long) winAmount) + "$";

            PomaBets.INSTANCE.getMessages()
                    .send(
                            player,
                            "win",
                            v -> v.replace("{price}", winPrice).replace("{multiply}", mult.toString())
                    );

            bcMsg = PomaBets.INSTANCE.getMessages().get(
                    "bcWin",
                    v -> v
                            .replace("{player}", player.getName())
                            .replace("{price}", winPrice)
                            .replace("{multiply}", mult.toString())
            );
        }

        // An empty message turns the broadcast off.
        if (bcMsg.isEmpty()) return;

        int radius = PomaBets.INSTANCE.getCasinoConfig().getBroadcastRadius();
        // Zero or a negative radius means a server-wide broadcast; otherwise only players in the
        // same world within radius blocks hear it, compared squared to skip a square root.
        if (radius <= 0) {
            Bukkit.broadcastMessage(bcMsg);
        } else {
            for (Player p : player.getWorld().getPlayers()) {
                if (p.getLocation().distanceSquared(player.getLocation()) <= radius * radius) {
                    p.sendMessage(bcMsg);
                }
            }
        }
    }

    public int getNeedOpen() {
        return needOpen;
    }

    public Map<Integer, Double> getMultiply() {
        return multiply;
    }

    public int getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }
}
