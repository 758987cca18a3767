// Stand-in for org.bukkit.enchantments.Enchantment: an enchantment gives an item its glint.
package org.bukkit.enchantments;

public enum Enchantment {
    UNBREAKING
}
