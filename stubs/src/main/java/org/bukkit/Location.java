// Stand-in for org.bukkit.Location: a point in a world.
package org.bukkit;

public record Location(World world, double x, double y, double z) {

    public World getWorld() { return world; }

    public double distanceSquared(Location other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }
}
