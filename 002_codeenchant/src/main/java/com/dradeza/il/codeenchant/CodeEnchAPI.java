package com.dradeza.il.codeenchant;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * Main.getInstance() is read once when this object is built, so create the API only once that call
 * returns the plugin.
 */
public class CodeEnchAPI {

  //An instance of the main class so we can reference it
  Main main = Main.getInstance();

  public CodeEnchAPI(){

  }

  /**
   * Gets a HashMap of registered Enchants.
   * 
   * @return The HashMap of enchants. This is the value assigned to the field 'enchants' in the main class.
   */
  public HashMap<String, CustomEnch> getRegisteredEnchants(){
    // This is the live map itself, so entries put or removed through it skip the config writes
    // done by addEnchant and removeEnchant.
    return this.main.enchants;
  }

  /**
   * Adds an Enchant to the main HashMap with the @param enchantID as the key and writes it to the config.
   * Does nothing if the ID is already registered.
   * 
   * @param enchantID The ID of the enchant used in the config, this will also act as the key in the HashMap.
   * @param enchant The enchant you want to add.
   */
  public void addEnchant(String enchantID, CustomEnch enchant){
    // An ID already present leaves both the map and the config untouched, even when a different
    // enchant is passed.
    if(this.main.enchants.containsKey(enchantID)){
      //Do nothing
    } else {
      this.main.enchants.put(enchantID, enchant);
      main.getConfig().set("Enchants." + enchantID + ".Name", enchant.getName());
      main.getConfig().set("Enchants." + enchantID + ".Max-Lvl", enchant.getMaxLvl());
      // Type and event are stored by name(), so both must be non-null here or this throws.
      main.getConfig().set("Enchants." + enchantID + ".Type", enchant.getType().name());
      main.getConfig().set("Enchants." + enchantID + ".Event", enchant.getEvent().name());
      main.getConfig().set("Enchants." + enchantID + ".Commands", enchant.getCommands());
      // The default chance of -1, or 0, writes no "Table Chances" entry at all.
      if(enchant.getChance() > 0){
        main.getConfig().set("Table Chances." + enchantID, enchant.getChance());
      }
      // Save must come before reload, because reloading reads the file back and would drop values
      // that were set but not saved.
      main.saveConfig();
      main.reloadConfig();
    }
  }

  /**
   * Removes the enchant from the main HashMap with the key of @param enchantID, this will also set it as null in the config.
   * 
   * @param enchantID The ID for the enchant that will be erased from the main HashMap.
   */
  public void removeEnchant(String enchantID){
    if(this.main.enchants.containsKey(enchantID)){
      this.main.enchants.remove(enchantID);
      // Setting the path to null removes the whole section, including Name, Max-Lvl, Type, Event
      // and Commands.
      main.getConfig().set("Enchants." + enchantID, null);
      main.saveConfig();
      main.reloadConfig();
    } else {
      //Do nothing
    }
  }

  /**
   * Returns a direct reference to the plugin's config that holds the enchants.
   * 
   * @return FileConfiguration - The reference to the config.
   */
  public FileConfiguration getEnchantsFile(){
    return this.main.getConfig();
  }

  /**
   * Checks if a given ItemStack has item meta with a Lore.
   * 
   * @param item The item to be checked.
   * @return true - The item has a Lore.
   * @return false - The item has no Lore.
   */
  public boolean hasLore(ItemStack item){
    // A null item throws here, unlike hasEnchant, which returns false for it.
    if(item.getItemMeta() != null && item.getItemMeta().getLore() != null){
      return true;
    }
    return false;
  }

  /**
   * Checks if a given ItemStack has a Lore containing the named enchantment. This is used for all other Enchant checking functions.
   * 
   * @param item The item to be checked for the above requirements.
   * @param displayName The Display Name of the enchant you're checking for.
   * @return true - The item has the above requirements.
   * @return false - The item doesn't have the requirements.
   */
  public boolean hasEnchant(ItemStack item, String displayName){
    if(item != null && item.getItemMeta() != null && item.getItemMeta().getLore() != null){
      for(String line: item.getItemMeta().getLore()){
        // This is a substring match on gray plus the name, so a name held inside a longer gray
        // name also matches.
        if(line.contains(ChatColor.GRAY + displayName)){
          return true;
        }
      }
    } else {
      return false;
    }
    return false;
  }

  /**
   * Returns a String of the Lore for the given enchant on ItemStack if it exists.
   * 
   * @param item The item with the enchant.
   * @param displayName The Display Name of the enchant you're checking for.
   * @return String - The raw lore on the item with the enchantment.
   * @return "" - It does NOT have the enchant or the item you gave it didn't exist.
   */
  public String getEnchantLine(ItemStack item, String displayName){
    if(hasEnchant(item, displayName)){
      for(String line: item.getItemMeta().getLore()){
        if(line.contains(ChatColor.GRAY + displayName)){
          return line;
        }
      }
    } else {
      return "";
    }
    return "";
  }

  /**
   * Returns the int representation (i.e. 1, 2, 3, 4, 5) of the enchant's level on the ItemStack provided.
   * 
   * @param item The item to be checked.
   * @param displayName The Display Name of the enchant you're checking for.
   * @return int - The level of the enchant on the item.
   * @return 0 - The enchant line has no level.
   * @return -1 - The enchant wasn't found on the item.
   */
  public int getEnchantLevel(ItemStack item, String displayName){
    if(hasEnchant(item, displayName)){
      // For "§7Lifesteal III", removing "§7Lifesteal" leaves " III", and split gives ["", "III"].
      // A line with only the name leaves "", which splits to one element.
      String[] lvlBreak = getEnchantLine(item, displayName).replace(ChatColor.GRAY + displayName, "").split(" ");
      if(lvlBreak.length == 1){
        return 0;
      }
      return this.main.romanToInt(lvlBreak[1]);
    } else {
      return -1;
    }
  }
}
