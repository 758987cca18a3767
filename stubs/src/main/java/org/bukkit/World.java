// Stand-in for org.bukkit.World: a named world whose players are the server's players standing in it.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public record World(String name) {

    public List<Player> getPlayers() {
        return Bukkit.server.players.values().stream().filter(player -> player.getWorld() == this).toList();
    }
}
